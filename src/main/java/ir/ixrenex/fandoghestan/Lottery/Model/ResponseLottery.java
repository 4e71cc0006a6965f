/*
 * Wraps the "Extra" array of a reply as ParamsLottery items; a missing key leaves the list null.
 */
package ir.ixrenex.fandoghestan.Lottery.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseLottery {

    @SerializedName("Extra")
    @Expose
    private List<ParamsLottery> extra;

    public List<ParamsLottery> getExtra() {
        return extra;
    }
}
