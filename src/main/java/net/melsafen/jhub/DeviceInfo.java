/*
 * Collects device identity and capability data and hands it out as a string map for request
 * headers or copies it into a ReqClientData. Telephony identifiers are loaded into static fields
 * by loadTelephonyInfo, which initSdk calls; getHeaderParams then builds and caches the map,
 * turning feature, ABI and density lists into bit masks through DeviceMasks. setDeviceInfo reads
 * the cached map back and parses the mask strings to longs. Everything goes through
 * CharkhoneSdkApp.getContext and so needs the SDK initialized first.
 */
package net.melsafen.jhub;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.melsafen.jhub.json.ReqClientData;
import net.melsafen.jhub.util.SystemInfo;

public class DeviceInfo {

    private static String imei;
    private static String netIdent;
    /**
     * Cache of the last built header map; every value put into it is a String, which setDeviceInfo
     * relies on when it casts them and parses the mask entries.
     */
    private static HashMap<String, Object> headerParams;

    public static Map<String, Object> getHeaderParams(boolean force) {
        // refresh reloads the identifiers and rebuilds the map itself, so the test below then
        // finds a fresh map; it still rebuilds when the gpuMask entry is absent or "0", as happens
        // when an exception stopped filling before that entry.
        if (imei == null || netIdent == null) {
            refresh();
        }

        if (force || headerParams == null || headerParams.get("gpuMask") == null || headerParams.get("gpuMask").equals("0")) {
            headerParams = new HashMap<String, Object>();
            // Entries go in one at a time, so an exception leaves the map holding only the entries
            // before it; gpuMask, put last, is then missing and the next call rebuilds.
            try {
                headerParams.put("layout", getLayoutName());
                headerParams.put("imei", imei);
                headerParams.put("netIdent", netIdent);
                headerParams.put("nativeMask", String.valueOf(getNativeMask()));
                headerParams.put("densityMask", String.valueOf(getDensityMask()));
                headerParams.put("featureMask", String.valueOf(getFeatureMask()));
                headerParams.put("macAddress", getMacAddress());
                headerParams.put("gpuMask", String.valueOf(getGpuMask()));

            } catch (Exception e) {
                Log.e(CharkhoneSdkApp.logTag, "unable to getHeaderParams", e);
            }
        }

        return headerParams;
    }

    public static void loadTelephonyInfo() {
        try {
            imei = SystemInfo.getDeviceId(CharkhoneSdkApp.getContext());

            TelephonyManager telephonyManager = (TelephonyManager) CharkhoneSdkApp.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            netIdent = telephonyManager.getNetworkOperatorName();
        } catch (Exception e) {
            Log.w(CharkhoneSdkApp.logTag, "unable to get info from telephonyManager", e);
        }

        // A null id, or one equal to this literal, is replaced by SystemInfo.getFallbackDeviceId;
        // a missing operator name becomes "Unknown".
        imei = imei == null || "000000000000000".equals(imei) ? SystemInfo.getFallbackDeviceId() : imei;
        netIdent = netIdent == null ? "Unknown" : netIdent;
    }

    public static void setDeviceInfo(ReqClientData reqClientData) {
        // Called for its side effect of building headerParams when needed; the fields below are
        // read from that static map rather than from the return value.
        getHeaderParams(false);

        try {
            reqClientData.setBrand(Build.BRAND);
            reqClientData.setModel(Build.MODEL);
            reqClientData.setFingerprint(Build.FINGERPRINT);
            reqClientData.setApiLevel(Build.VERSION.SDK_INT);

            reqClientData.setLayout((String) headerParams.get("layout"));
            reqClientData.setImei((String) headerParams.get("imei"));
            reqClientData.setNetIdent((String) headerParams.get("netIdent"));

            // A missing entry makes parseLong throw NumberFormatException, which the catch below
            // logs, leaving the remaining setters unapplied.
            reqClientData.setNativeMask(Long.parseLong((String) headerParams.get("nativeMask")));
            reqClientData.setDensityMask(Long.parseLong((String) headerParams.get("densityMask")));
            reqClientData.setFeatureMask(Long.parseLong((String) headerParams.get("featureMask")));
            reqClientData.setMacAddress((String) headerParams.get("macAddress"));
            reqClientData.setGpuMask(Long.parseLong((String) headerParams.get("gpuMask")));
        } catch (Exception e) {
            Log.e(CharkhoneSdkApp.logTag, "unable to setDeviceInfo", e);
        }
    }

    public static void refresh() {
        loadTelephonyInfo();
        getHeaderParams(true);
    }

    public static String getMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                // Only an interface named wlan0, in any letter case, is considered; the first one
                // found decides the result.
                if (!networkInterface.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] addr = networkInterface.getHardwareAddress();
                // The interface exists but reports no hardware address, so an empty string is
                // returned instead of the default below.
                if (addr == null)
                    return "";
                StringBuilder mac = new StringBuilder();
                // Each byte becomes two uppercase hex digits and a colon, e.g. bytes 0x02, 0xAB
                // give "02:AB:", and the trailing colon is removed next.
                for (byte b : addr)
                    mac.append(String.format(Locale.US, "%02X:", b));

                if (mac.length() > 0)
                    mac.deleteCharAt(mac.length() - 1);
                return mac.toString();
            }
        } catch (Exception e) {
            Log.w(CharkhoneSdkApp.logTag, "unable to getMacAddress", e);
        }

        // Returned when no wlan0 interface exists or the lookup throws.
        return "02:00:00:00:00:00";
    }

    private static String getDensityString() {
        int density = CharkhoneSdkApp.getContext().getResources().getDisplayMetrics().densityDpi;

        // Decimal dpi string, e.g. "320", so it can match the keys of DeviceMasks.densityFlags.
        return density + "";
    }

    private static String getLayoutName() {
        // The mask keeps only the size bits, so the switch sees a size value and anything
        // unmatched falls to "UNDEFINED".
        int screenLayout = (CharkhoneSdkApp.getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);

        switch (screenLayout) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "SMALL";

            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "NORMAL";

            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "LARGE";

            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "XLARGE";

            case Configuration.SCREENLAYOUT_LONG_MASK:
                return "LONG_MASK";

            case Configuration.SCREENLAYOUT_LONG_YES:
                return "LONG_YES";

            case Configuration.SCREENLAYOUT_LONG_NO:
                return "LONG_NO";

            default:
            case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
                return "UNDEFINED";
        }
    }

    private static long getFeatureMask() {
        // A null array from the package manager gives an empty list, which still yields the two
        // orientation bits DeviceMasks always adds.
        FeatureInfo[] featureInfos = CharkhoneSdkApp.getContext().getPackageManager().getSystemAvailableFeatures();
        List<String> features = new ArrayList<String>();

        if (featureInfos != null) {
            for (FeatureInfo featureInfo : featureInfos) {
                features.add(featureInfo.name);
            }
        }

        return DeviceMasks.featureMask(features);
    }

    private static long getNativeMask() {
        List<String> abilist = new ArrayList<>();

        // Legacy ABI fields plus two system properties defaulting to the empty string; empty or
        // repeated names add nothing, since unknown names map to no bit and OR-ing a bit twice
        // changes nothing.
        abilist.add(Build.CPU_ABI);
        abilist.add(Build.CPU_ABI2);
        abilist.add(SystemInfo.getSystemProperty("ro.product.cpu.abi3", ""));
        abilist.add(SystemInfo.getSystemProperty("ro.product.cpu.abi4", ""));

        // SUPPORTED_ABIS exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS != null) {

            for (String abi : Build.SUPPORTED_ABIS) {
                abilist.add(abi);
            }
        }

        return DeviceMasks.nativeMask(abilist);
    }

    private static long getGpuMask() {
        return -1;
    }

    private static long getDensityMask() {
        List<String> densities = new ArrayList<>();
        densities.add(getDensityString());

        return DeviceMasks.densityMask(densities);
    }
}
