/*
 * Gson model of one news post, holding its id, title, description, time string, image URL list,
 * visit count, like total and liked flag. Only the like total and the flag have setters, so they
 * are the only values that can change after parsing.
 */
package ir.ixrenex.fandoghestan.News.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParamsNews {

    @SerializedName("Id")
    @Expose
    private int id;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("Time")
    @Expose
    private String time;
    /**
     * Null when the key is missing; otherwise the URLs keep the order of the JSON array.
     */
    @SerializedName("Images")
    @Expose
    private List<String> images;
    /**
     * The visit count has no setter here, unlike the music and video models.
     */
    @SerializedName("VisitCount")
    @Expose
    private int visitCount;
    @SerializedName("TotalLikes")
    @Expose
    private int totalLikes;
    @SerializedName("IsLiked")
    @Expose
    private boolean isLiked;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTime() {
        return time;
    }

    public List<String> getImages() {
        return images;
    }

    public int getVisitCount() {
        return visitCount;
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
