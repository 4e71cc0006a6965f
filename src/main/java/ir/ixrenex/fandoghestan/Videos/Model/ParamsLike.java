package ir.ixrenex.fandoghestan.Videos.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParamsLike {

    @SerializedName("MediaId")
    @Expose
    private int mediasId;
    @SerializedName("DeviceId")
    @Expose
    private String phoneNumber;
    @SerializedName("isLike")
    @Expose
    private boolean isLike;

    public int getMediasId() {
        return mediasId;
    }

    public void setMediasId(int mediasId) {
        this.mediasId = mediasId;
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
