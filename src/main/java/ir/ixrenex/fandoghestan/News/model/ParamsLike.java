package ir.ixrenex.fandoghestan.News.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParamsLike {

    @SerializedName("NewsId")
    @Expose
    private int newsId;

    @SerializedName("isLike")
    @Expose
    private boolean isLike;

    /**
     * The JSON key is "DeviceId" even though the field and its accessors are named phoneNumber.
     */
    @SerializedName("DeviceId")
    @Expose
    private String phoneNumber;


    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
