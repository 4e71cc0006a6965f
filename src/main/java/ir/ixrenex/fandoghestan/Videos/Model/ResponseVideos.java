/*
 * Wraps the "Extra" array of a reply as ParamsVideos items; the list is null if the key is absent.
 */
package ir.ixrenex.fandoghestan.Videos.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseVideos {

    @SerializedName("Extra")
    @Expose
    private List<ParamsVideos> extra;

    public List<ParamsVideos> getExtra() {
        return extra;
    }
}
