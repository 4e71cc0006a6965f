/*
 * Exercises CharkhoneSdkApp.initSdk and DeviceInfo under Robolectric with the device id set to
 * device-1. initSdk takes a pair of decimal strings and turns them into the private key's modulus
 * and exponent, keeps the context and the optional listener, and logs its steps under
 * EventTracker. The header params and the ReqClientData filled by DeviceInfo are then checked for
 * their size and their values.
 */
package net.melsafen.jhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.util.Map;

import net.melsafen.jhub.json.ReqClientData;
import net.melsafen.jhub.listener.StepListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** initSdk and DeviceInfo. */
@RunWith(RobolectricTestRunner.class)
public class CharkhoneSdkAppTest {
    /**
     * 2^1024 plus 12345, a 1025-bit modulus written out in decimal.
     */
    static final BigInteger MODULUS = BigInteger.ONE.shiftLeft(1024).add(BigInteger.valueOf(12345));
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void device() {
        // DeviceInfo reports this id as the imei.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @Test
    public void initSdkBuildsTheKeyLoadsTelephonyAndLogsTheStep() {
        StepListener listener = new StepListener() { };
        // The spaces around the modulus show that the strings are trimmed before parsing.
        CharkhoneSdkApp.initSdk(context, new String[]{" " + MODULUS + " ", "65537"}, listener);
        assertEquals(MODULUS, CharkhoneSdkApp.privateKey.getModulus());
        assertEquals(BigInteger.valueOf(65537), CharkhoneSdkApp.privateKey.getPrivateExponent());
        assertSame(listener, CharkhoneSdkApp.getStepListener());
        // getHeaderParams works once initSdk has run.
        assertEquals("device-1", DeviceInfo.getHeaderParams(true).get("imei"));
        // ShadowLog keeps every log line by tag, so the test can find the step and platform lines
        // that initSdk wrote.
        assertTrue(ShadowLog.getLogsForTag("EventTracker").stream().anyMatch(l -> l.msg.contains("step 100 init SDK")));
        assertTrue(ShadowLog.getLogsForTag("EventTracker").stream().anyMatch(l -> l.msg.contains("platform android C.SDK.V.4.3")));
    }

    @Test
    public void badSecretsThrowButKeepTheContext() {
        // A null array and a one-element array both fail the argument check.
        assertThrows(IllegalArgumentException.class, () -> CharkhoneSdkApp.initSdk(context, null));
        assertThrows(IllegalArgumentException.class, () -> CharkhoneSdkApp.initSdk(context, new String[]{"3233"}));
        // assertThrows accepts any RuntimeException here, and only the message is checked for the
        // non-digit case.
        RuntimeException e = assertThrows(RuntimeException.class, () -> CharkhoneSdkApp.initSdk(context, new String[]{"12ab", "17"}));
        assertTrue(e.getMessage().contains("numeric characters only"));
        // Each failed call still leaves the context set.
        assertSame(context, CharkhoneSdkApp.getContext());
    }

    @Test
    public void headerParamsFillEveryFieldOfTheClientData() {
        CharkhoneSdkApp.initSdk(context, new String[]{MODULUS.toString(), "65537"});
        Map<String, Object> params = DeviceInfo.getHeaderParams(true);
        // Eight entries, with masks as strings: the empty feature list's 786432, a density mask of
        // 1 and a GPU mask of -1.
        assertEquals(8, params.size());
        assertEquals("NORMAL", params.get("layout"));
        assertEquals("1", params.get("densityMask"));
        assertEquals("786432", params.get("featureMask"));
        assertEquals("-1", params.get("gpuMask"));

        ReqClientData data = new ReqClientData();
        DeviceInfo.setDeviceInfo(data);
        JsonObject json = new Gson().toJsonTree(data).getAsJsonObject();
        // Gson leaves out null fields by default, so twelve members mean all twelve fields were
        // filled; the masks are numbers here rather than strings.
        assertEquals(12, json.size());
        assertEquals("device-1", json.get("imei").getAsString());
        assertEquals(786432, json.get("featureMask").getAsLong());
        assertEquals(-1, json.get("gpuMask").getAsLong());
    }
}
