/*
 * Gson model that pairs a mobile number with a hazelnut count. Only the number has a setter, so
 * the count comes solely from a parsed reply.
 */
package ir.ixrenex.fandoghestan.Lottery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParamsLotteryUser {

    @SerializedName("CountHazelnut")
    @Expose
    private int countHazelnut;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;

    public int getCountHazelnut() {
        return countHazelnut;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
