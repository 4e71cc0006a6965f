/*
 * Static helpers that read device identity: the ANDROID_ID with a fallback that stays fixed on one
 * device, and system properties read through reflection. A missing or empty value gives a fallback
 * instead of an empty result.
 */
package net.melsafen.jhub.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.melsafen.jhub.CharkhoneSdkApp;

public class SystemInfo {

    /**
     * The device's ANDROID_ID, or the fallback id when it is null or empty.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null || id.isEmpty() ? getFallbackDeviceId() : id;
    }

    /**
     * A name-based UUID of the build fields, so it is the same on every call on one device.
     */
    public static String getFallbackDeviceId() {
        // Only build constants feed the seed, so the id stays the same across reinstalls, but two
        // devices of the same model and build produce the same id.
        String seed = Build.BOARD + "/" + Build.BRAND + "/" + Build.DEVICE + "/" + Build.HARDWARE + "/"
                + Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.PRODUCT;
        // nameUUIDFromBytes hashes the seed with MD5 into a version 3 UUID, returned in its
        // 36-character 8-4-4-4-12 form.
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * Reads a system property through the hidden android.os.SystemProperties. An empty value or
     * any failure gives def.
     */
    public static String getSystemProperty(String key, String def) {
        try {
            // invoke takes null as its receiver because get is static, and def is passed along so
            // an unset key already comes back as def.
            String value = (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, def);
            return value == null || value.isEmpty() ? def : value;
        } catch (Exception e) {
            // Catching Exception also covers a missing class or method, denied access and a failed
            // String cast.
            Log.w(CharkhoneSdkApp.logTag, "unable to get system property " + key, e);
            return def;
        }
    }
}
