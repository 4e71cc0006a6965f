/*
 * Wraps the "Extra" array of a reply as ParamsLotteryUser entries; the list is null when the key
 * is absent.
 */
package ir.ixrenex.fandoghestan.Lottery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseLotteryUser {

    @SerializedName("Extra")
    @Expose
    private List<ParamsLotteryUser> extra;

    public List<ParamsLotteryUser> getExtra() {
        return extra;
    }
}
