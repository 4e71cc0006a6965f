/*
 * Gson model of one picture as two URLs, a thumbnail and the full image, both read-only after
 * parsing.
 */
package ir.ixrenex.fandoghestan.Pictures.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParamsPictures {

    @SerializedName("ThumbUrl")
    @Expose
    private String thumbUrl;
    @SerializedName("Url")
    @Expose
    private String url;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getUrl() {
        return url;
    }
}
