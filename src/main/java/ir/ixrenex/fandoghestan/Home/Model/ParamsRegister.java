/*
 * Request body that is filled only through setters and then serialized by Gson under the
 * capitalized keys. It carries a name, mobile number, age, device id, push token and version, and
 * has no getters.
 */
package ir.ixrenex.fandoghestan.Home.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParamsRegister {

    @SerializedName("Fname")
    @Expose
    private String fname;
    @SerializedName("Lname")
    @Expose
    private String lname;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    /**
     * Age is sent as a string, not a number.
     */
    @SerializedName("Age")
    @Expose
    private String age;
    @SerializedName("DeviceId")
    @Expose
    private String deviceId;
    @SerializedName("FCMToken")
    @Expose
    private String fcmToken;
    /**
     * A primitive int, so an unset version is written as 0 instead of being left out the way a
     * null string is.
     */
    @SerializedName("Version")
    @Expose
    private int version;

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFCMToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
