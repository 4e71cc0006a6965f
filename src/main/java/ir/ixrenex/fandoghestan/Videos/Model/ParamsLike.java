/*
 * A Gson-mapped like request that carries the media id, device id and like flag under the JSON
 * keys MediaId, DeviceId and isLike, whatever the Java field names are.
 */
package ir.ixrenex.fandoghestan.Videos.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParamsLike {

    @SerializedName("MediaId")
    @Expose
    private int mediasId;
    @SerializedName("DeviceId")
    @Expose
    private String deviceId;
    @SerializedName("isLike")
    @Expose
    private boolean isLike;

    public int getMediasId() {
        return mediasId;
    }

    public void setMediasId(int mediasId) {
        this.mediasId = mediasId;
    }

    /**
     * Gson reads and writes the field itself and not this getter, so renaming accessors leaves the
     * JSON key unchanged.
     */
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
