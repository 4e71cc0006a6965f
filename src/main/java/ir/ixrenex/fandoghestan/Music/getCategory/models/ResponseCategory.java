/*
 * Wraps a reply's "Extra" array as this package's Extra items; the list is null when the key is
 * missing.
 */
package ir.ixrenex.fandoghestan.Music.getCategory.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseCategory {

    @SerializedName("Extra")
    @Expose
    private List<Extra> extra;

    public List<Extra> getExtra() {
        return extra;
    }
}
