/*
 * Data holder with setters only, covering brand, model, build fingerprint, API level, layout,
 * IMEI, network identity, MAC address and three long masks. With no getters, its values are read
 * only by whatever serializes its fields.
 */
package net.melsafen.jhub.json;

/**
 * Device details of a client request, filled by DeviceInfo.setDeviceInfo and sent as JSON.
 */
public class ReqClientData {

    private String brand;
    private String model;
    private String fingerprint;
    /**
     * Defaults to 0 until set, while the string fields stay null.
     */
    private int apiLevel;
    private String layout;
    private String imei;
    private String netIdent;
    /**
     * The masks are longs, so each can carry up to 64 flag bits.
     */
    private long nativeMask;
    private long densityMask;
    private long featureMask;
    private String macAddress;
    private long gpuMask;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setApiLevel(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setNetIdent(String netIdent) {
        this.netIdent = netIdent;
    }

    public void setNativeMask(long nativeMask) {
        this.nativeMask = nativeMask;
    }

    public void setDensityMask(long densityMask) {
        this.densityMask = densityMask;
    }

    public void setFeatureMask(long featureMask) {
        this.featureMask = featureMask;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setGpuMask(long gpuMask) {
        this.gpuMask = gpuMask;
    }
}
