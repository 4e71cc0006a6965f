/*
 * Wraps the "Extra" array of a reply as ParamsMusics items; the list is null if the key is absent.
 */
package ir.ixrenex.fandoghestan.Music.story.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseMusics {

    @SerializedName("Extra")
    @Expose
    private List<ParamsMusics> extra;

    public List<ParamsMusics> getExtra() {
        return extra;
    }
}
