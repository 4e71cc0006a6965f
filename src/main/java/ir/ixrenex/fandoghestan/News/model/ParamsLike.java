/*
 * Holds a news id, a like flag and a device id, which Gson maps to and from the JSON keys NewsId,
 * isLike and DeviceId; @Expose matters only when Gson is built to skip fields without it.
 */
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

    @SerializedName("DeviceId")
    @Expose
    private String deviceId;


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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
