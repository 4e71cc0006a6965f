/*
 * Wraps a reply's "Extra" array as ParamsProduct items; the list is null when the key is absent.
 */
package ir.ixrenex.fandoghestan.Product.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseProduct {

    @SerializedName("Extra")
    @Expose
    private List<ParamsProduct> extra;

    public List<ParamsProduct> getExtra() {
        return extra;
    }
}
