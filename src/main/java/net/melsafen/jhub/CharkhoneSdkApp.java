/*
 * Boots the SDK for the whole process and holds its shared static state: the application context,
 * an RSA private key built from two decimal strings, an optional step listener, a platform label
 * and a font. Subclassing it as the Application runs initSdk from onCreate with the subclass's
 * getSecrets; otherwise a caller invokes one of the initSdk overloads, all of which end in the
 * two-argument one. That call must come before the getters, since getContext, and through it the
 * font, permission, size and checksum helpers and DeviceInfo, read the stored context. APK size
 * and CRC32 are computed once and cached.
 */
package net.melsafen.jhub;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.Log;

import androidx.annotation.Keep;

import com.android.billingclient.util.MarketIntentFactorySDK;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.RSAPrivateKeySpec;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

import net.melsafen.amaroid.EventTracker;
import net.melsafen.jhub.listener.StepListener;

public abstract class CharkhoneSdkApp extends Application {

	public static String logTag = "CharkhoneSdkApp";
	private static Context appContext;
	/**
	 * Both are cached after the first successful read; when reading fails they stay null and the
	 * next call tries again.
	 */
	private static Long appSize;
	private static Long appCrc;
	private static String platform = "android";
	private static StepListener stepListener;
	public static Typeface font;
	public static RSAPrivateKey privateKey;

	/**
	 * Reads both arguments as base-10 integers after trimming whitespace, modulus first, then
	 * private exponent; any failure, including a null argument or a non-digit character, becomes
	 * one RuntimeException carrying the cause.
	 */
	private static RSAPrivateKey parseRsaKey(String modulus, String exponent) {
		try {
			BigInteger m = new BigInteger(modulus.trim());
			BigInteger e = new BigInteger(exponent.trim());
			RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(m, e);
			return (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(keySpec);
		} catch (Exception e) {
			throw new RuntimeException("Could not parse secret keys. Secret key items should contain numeric characters only.", e);
		}
	}

	public static StepListener getStepListener() {
		return stepListener;
	}
	
	private static void setContext(Context context) {
		CharkhoneSdkApp.appContext = context;
	}

	/**
	 * Before initSdk has run, getContext logs and returns null, so this call then throws a
	 * NullPointerException.
	 */
	public static boolean hasPermission(String permission) {
        return getContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
	
	public static Context getContext() {
		// Only logs; the null is still returned, so callers fail later at their first use of the
		// context.
		if(appContext == null) {
			Log.e(logTag, "You must initialize CharkhoneSdkApp first. Make sure your Application class extends CharkhoneSdkApp or call initSdk directly.");
		}

		return appContext;
	}

    public static int getSdkVersion() {
        return 1000403;
    }

	public static Typeface getFont() {
		if (font == null) {
			// Loaded once from the app's assets and kept in the public field; a value assigned to
			// that field beforehand is returned instead.
			font = Typeface.createFromAsset(getContext().getAssets(), "font/IRANSans_Light.ttf");
		}
		return font;
	}

	public static Long getAppSize() {
		if (appSize == null) {
			try {
				PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
				// Size in bytes of the installed APK file; File.length gives 0 rather than
				// throwing if the path cannot be read.
				appSize = (new File(packageInfo.applicationInfo.sourceDir)).length();
			} catch (Exception e) {
				Log.e(logTag, "unable to get application size", e);
			}

		}

		return appSize;
	}
	
	public static Long getAppCrc() {
		if(appCrc == null) {
			try {
				PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
				Checksum crc = new CRC32();
				// The file is closed whether the read succeeds or fails.
				try (FileInputStream fis = new FileInputStream(new File(packageInfo.applicationInfo.sourceDir))) {
					byte[] buffer = new byte[10240];
					int len = 0;

					// read may fill less than the whole buffer, so only the first len bytes go
					// into the checksum; -1 marks end of file.
					while(-1 != (len = fis.read(buffer, 0, buffer.length))) {
						crc.update(buffer, 0, len);
					}
				}

				appCrc = crc.getValue();
			} catch (Exception e) {
				Log.e(logTag, "unable to get application CRC", e);
			}
		}

		return appCrc;
	}

	@Keep
	public static void initSdk(final Context context, final String[] secrets) {
		// The context is stored before the secrets are checked, so getContext works even if
		// validation then throws, and the DeviceInfo call below depends on it.
		CharkhoneSdkApp.setContext(context);

		if (secrets == null || secrets.length != 2) {
			throw new IllegalArgumentException("secrets parameter must be an numeric array of length 2.");
		}

		privateKey = parseRsaKey(secrets[0], secrets[1]);

		DeviceInfo.loadTelephonyInfo();
		// Reports the value set by setPlatform, so that call only takes effect if it comes before
		// initSdk.
		EventTracker.getInstance().logPlatform(CharkhoneSdkApp.platform, "C.SDK.V.4.3", null);
		EventTracker.getInstance().logStep(context, 100l, "init SDK", null, null);
	}

	@Keep
	@Deprecated
	public static void initSdk(final Context context, final String[] secrets, Integer appID) {
		// appId is not required anymore.
		initSdk(context, secrets);
	}

	@Keep
	@Deprecated
	public static void initSdk(final Context context, final String[] secrets, final boolean autoBind) {
		initSdk(context, secrets);
		// Runs after full initialization, so if initSdk throws the flag is left unchanged.
		MarketIntentFactorySDK.setForceToUseSDK(autoBind);
	}

	@Keep
	@Deprecated
	public static void initSdk(final Context context, final String[] secrets, final boolean autoBind, Integer appID) {
		// appId is not required anymore.
		initSdk(context, secrets, autoBind);
	}

	@Keep
	public static void initSdk(final Context context, final String[] secrets, final StepListener stepListener) {
		// Stored before initialization so the listener is already in place while it runs; passing
		// null clears one set earlier.
		CharkhoneSdkApp.stepListener = stepListener;
		initSdk(context, secrets);
	}

	@Keep
	public static void setPlatform(String platform) {
		CharkhoneSdkApp.platform = platform;
	}

    @Override
    public void onCreate() {
    	super.onCreate();

        // getSecrets must return exactly two decimal strings, or startup fails with the exceptions
        // thrown by initSdk.
        initSdk(this, getSecrets());
    }

    @Keep
    public abstract String[] getSecrets();
 }
