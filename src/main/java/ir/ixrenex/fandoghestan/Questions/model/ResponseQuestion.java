/*
 * Wraps the "Extra" array of a reply as ParamsQuestion items; the list is null if the key is
 * absent.
 */
package ir.ixrenex.fandoghestan.Questions.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseQuestion {

    @SerializedName("Extra")
    @Expose
    private List<ParamsQuestion> extra;

    public List<ParamsQuestion> getExtra() {
        return extra;
    }
}
