/*
 * Read-only Gson model of one product, holding its title, description, picture and link strings.
 * Each is filled by deserialization and is null when its key is missing. The link is kept as
 * received, unparsed.
 */
package ir.ixrenex.fandoghestan.Product.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParamsProduct {

    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("Picture")
    @Expose
    private String picture;
    @SerializedName("Link")
    @Expose
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPicture() {
        return picture;
    }

    public String getLink() {
        return link;
    }
}
