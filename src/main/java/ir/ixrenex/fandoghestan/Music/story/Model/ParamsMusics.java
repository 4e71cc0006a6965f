/*
 * Gson model of one audio item, holding its media and picture URLs, text fields, visit count,
 * time, like total and liked flag. Because it is Serializable, it can be put in an Intent or
 * Bundle extra. Only the URLs, the visit count, the like total and the liked flag have setters, so
 * these are the only values that can change after parsing.
 */
package ir.ixrenex.fandoghestan.Music.story.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ParamsMusics implements Serializable {

    @SerializedName("Id")
    @Expose
    private int id;
    @SerializedName("Url")
    @Expose
    private String url;
    @SerializedName("UrlPic")
    @Expose
    private String urlPic;
    @SerializedName("Details")
    @Expose
    private String details;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("VisitCount")
    @Expose
    private int visitCount;
    /**
     * The time is kept as the raw string from the reply.
     */
    @SerializedName("Time")
    @Expose
    private String time;
    @SerializedName("TotalLikes")
    @Expose
    private int totalLikes;
    /**
     * A missing IsLiked key parses as false, and a missing count parses as 0, because Gson skips
     * absent keys and primitive fields start at zero.
     */
    @SerializedName("IsLiked")
    @Expose
    private boolean isLiked;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlPic() {
        return urlPic;
    }

    public void setUrlPic(String urlPic) {
        this.urlPic = urlPic;
    }

    public String getDetails() {
        return details;
    }

    public String getDescription() {
        return description;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public String getTime() {
        return time;
    }

    public int getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(int totalLikes) {
        this.totalLikes = totalLikes;
    }

    public boolean getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }
}
