/*
 * Gson reply whose "Extra" array becomes a list of Extra entries; the list is null if the key is
 * absent.
 */
package ir.ixrenex.fandoghestan.Home.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseIcon {

    @SerializedName("Extra")
    @Expose
    private List<Extra> extra;

    public List<Extra> getExtra() {
        return extra;
    }
}
