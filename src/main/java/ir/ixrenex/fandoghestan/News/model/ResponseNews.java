/*
 * Unlike the other replies, this one reads its list from a "News" key rather than "Extra".
 */
package ir.ixrenex.fandoghestan.News.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseNews {

    @SerializedName("News")
    @Expose
    private List<ParamsNews> news;

    public List<ParamsNews> getNews() {
        return news;
    }
}
