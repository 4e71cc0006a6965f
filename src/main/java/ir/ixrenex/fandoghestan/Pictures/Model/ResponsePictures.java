/*
 * Wraps a reply's "Extra" array as ParamsPictures items; the list is null if the key is missing.
 */
package ir.ixrenex.fandoghestan.Pictures.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponsePictures {

    @SerializedName("Extra")
    @Expose
    private List<ParamsPictures> extra;

    public List<ParamsPictures> getExtra() {
        return extra;
    }
}
