/*
 * Maps Android feature names, ABI names and screen density strings to single bits and ORs the bits
 * of a given list into a long mask. The lookup tables are public static maps filled once when the
 * class loads. A name absent from its table contributes nothing, so an empty or unknown list gives
 * 0, except that featureMask always sets the two screen orientation bits.
 */
package net.melsafen.jhub;

import java.util.HashMap;
import java.util.List;

public class DeviceMasks {

	/**
	 * Public and mutable, so a change made elsewhere alters every mask computed afterwards; each
	 * value has exactly one bit set, so entries combine without overlap.
	 */
	public static HashMap<String, Long> featureFlags = new HashMap<String, Long>();
	public static HashMap<String, Long> abiFlags = new HashMap<String, Long>();
	public static HashMap<String, Long> screenSizeFlags = new HashMap<String, Long>();
	public static HashMap<String, Long> densityFlags = new HashMap<String, Long>();
	public static HashMap<String, Long> gpuFlags = new HashMap<String, Long>();

	static {
		featureFlags.put("android.hardware.audio.low_latency", 1l);
		featureFlags.put("android.hardware.bluetooth", 1l << 2);
		featureFlags.put("android.hardware.camera", 1l << 3);
		featureFlags.put("android.hardware.camera.autofocus", 1l << 4);
		featureFlags.put("android.hardware.camera.flash", 1l << 5);
		featureFlags.put("android.hardware.camera.front", 1l << 6);
		featureFlags.put("android.hardware.location", 1l << 7);
		featureFlags.put("android.hardware.location.network", 1l << 8);
		featureFlags.put("android.hardware.location.gps", 1l << 9);
		featureFlags.put("android.hardware.microphone", 1l << 10);
		featureFlags.put("android.hardware.nfc", 1l << 11);
		featureFlags.put("android.hardware.sensor.accelerometer", 1l << 12);
		featureFlags.put("android.hardware.sensor.barometer", 1l << 13);
		featureFlags.put("android.hardware.sensor.compass", 1l << 14);
		featureFlags.put("android.hardware.sensor.gyroscope", 1l << 15);
		featureFlags.put("android.hardware.sensor.light", 1l << 16);
		featureFlags.put("android.hardware.sensor.proximity", 1l << 17);
		featureFlags.put("android.hardware.screen.landscape", 1l << 18);
		featureFlags.put("android.hardware.screen.portrait", 1l << 19);
		featureFlags.put("android.hardware.telephony", 1l << 20);
		featureFlags.put("android.hardware.telephony.cdma", 1l << 21);
		featureFlags.put("android.hardware.telephony.gsm", 1l << 22);
		featureFlags.put("android.hardware.type.television", 1l << 23);
		featureFlags.put("android.hardware.faketouch", 1l << 24);
		featureFlags.put("android.hardware.faketouch.multitouch.distinct", 1l << 25);
		featureFlags.put("android.hardware.faketouch.multitouch.jazzhand", 1l << 26);
		featureFlags.put("android.hardware.touchscreen", 1l << 27);
		featureFlags.put("android.hardware.touchscreen.multitouch", 1l << 28);
		featureFlags.put("android.hardware.touchscreen.multitouch.distinct", 1l << 29);
		featureFlags.put("android.hardware.touchscreen.multitouch.jazzhand", 1l << 30);
		featureFlags.put("android.hardware.usb.host", 1l << 31);
		featureFlags.put("android.hardware.usb.accessory", 1l << 32);
		featureFlags.put("android.hardware.wifi", 1l << 33);
		featureFlags.put("android.software.live_wallpaper", 1l << 34);
		featureFlags.put("android.software.sip", 1l << 35);
		featureFlags.put("android.software.sip.voip", 1l << 36);
		featureFlags.put("android.hardware.audio.output", 1l << 37);
		featureFlags.put("android.hardware.audio.pro", 1l << 38);
		featureFlags.put("android.hardware.bluetooth_le", 1l << 39);
		featureFlags.put("android.hardware.camera.any", 1l << 40);
		featureFlags.put("android.hardware.camera.capability.manual_post_processing", 1l << 41);
		featureFlags.put("android.hardware.camera.capability.manual_sensor", 1l << 42);
		featureFlags.put("android.hardware.camera.capability.raw", 1l << 43);
		featureFlags.put("android.hardware.camera.external", 1l << 44);
		featureFlags.put("android.hardware.camera.level.full", 1l << 45);
		featureFlags.put("android.hardware.type.automotive", 1l << 46);
		featureFlags.put("android.hardware.type.watch", 1l << 47);
		featureFlags.put("android.hardware.fingerprint", 1l << 48);
		featureFlags.put("android.hardware.gamepad", 1l << 49);
		featureFlags.put("android.hardware.consumerir", 1l << 50);
		featureFlags.put("android.hardware.nfc.hce", 1l << 51);
		featureFlags.put("android.hardware.opengles.aep", 1l << 52);
		featureFlags.put("android.hardware.sensor.ambient_temperature", 1l << 53);
		featureFlags.put("android.hardware.sensor.hifi_sensors", 1l << 54);
		featureFlags.put("android.hardware.sensor.heartrate", 1l << 55);
		featureFlags.put("android.hardware.sensor.heartrate.ecg", 1l << 56);
		featureFlags.put("android.hardware.sensor.relative_humidity", 1l << 57);
		featureFlags.put("android.hardware.sensor.stepcounter", 1l << 58);
		featureFlags.put("android.hardware.sensor.stepdetector", 1l << 59);
		featureFlags.put("android.hardware.wifi.direct", 1l << 60);
		featureFlags.put("android.software.webview", 1l << 61);
		// The highest position used is 62, so every feature mask stays a non-negative long.
		featureFlags.put("android.software.input_methods", 1l << 62);

		// Names are compared exactly, so "arm64" and "arm64-v8a" are separate bits.
		abiFlags.put("armeabi", 1l);
		abiFlags.put("armeabi-v7a", 1l << 1);
		abiFlags.put("mips", 1l << 2);
		abiFlags.put("x86", 1l << 3);
		abiFlags.put("arm64", 1l << 4);
		abiFlags.put("arm64-v8a", 1l << 5);
		abiFlags.put("mips64", 1l << 6);
		abiFlags.put("x86_64", 1l << 7);

		gpuFlags.put("mali", 1l);
		gpuFlags.put("adreno", 1l << 1);
		gpuFlags.put("powervr", 1l << 2);
		gpuFlags.put("tegra", 1l << 3);

		screenSizeFlags.put("small", 1l);
		screenSizeFlags.put("normal", 1l << 1);
		screenSizeFlags.put("large", 1l << 2);
		screenSizeFlags.put("xlarge", 1l << 3);

		// Only these three dpi values have bits; any other density gives a zero density mask.
		densityFlags.put("160", 1l);
		densityFlags.put("240", 1l << 1);
		densityFlags.put("320", 1l << 2);
	}

	/**
	 * Example: ["android.hardware.camera", "android.hardware.wifi"] sets bits 3 and 33; adding
	 * bits 18 and 19 gives 8 + 262144 + 524288 + 8589934592 = 8590721032. Order and duplicates in
	 * the list do not change the result.
	 */
	public static long featureMask(List<String> features) {
		long result = 0;

		for (String feature : features) {
			Long bitMask = featureFlags.get(feature);

			if (bitMask != null) {
				result |= bitMask;
			}
		}

		// Set whatever the list holds, so a device reporting neither landscape nor portrait still
		// appears to support both.
		result |= 1l << 18; // both of screen orientations
		result |= 1l << 19;

		return result;
	}

	/**
	 * Matches whole strings only, e.g. "320" gives 4 while "480" or "320dpi" give 0.
	 */
	public static long densityMask(List<String> densities) {
		long result = 0;

		for (String density : densities) {
			Long bitMask = densityFlags.get(density);

			if (bitMask != null) {
				result |= bitMask;
			}
		}

		return result;
	}

	/**
	 * Example: ["arm64-v8a", "armeabi-v7a", "", "armeabi", "arm64-v8a"] gives 32 | 2 | 1 = 35; the
	 * empty and repeated entries add nothing.
	 */
	public static long nativeMask(List<String> abis) {
		long result = 0;

		for (String abi : abis) {
			Long bitMask = abiFlags.get(abi);

			if (bitMask != null) {
				result |= bitMask;
			}
		}

		return result;
	}
}
