/*
 * Checks the three device mask builders, each of which ORs one bit per name it knows and ignores
 * names it doesn't.
 */
package net.melsafen.jhub;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** Feature, density and native masks. */
public class DeviceMasksTest {
    @Test
    public void featureMaskOrsKnownBitsAndAlwaysBothOrientations() {
        // 786432 is 3 << 18, the two bits that every feature mask carries, even for an empty list.
        assertEquals(786432L, DeviceMasks.featureMask(Collections.emptyList()));
        // 8590721032 is 786432 + 2^33 + 8: the two known names set bits 33 and 3, the repeated
        // name adds nothing and the unknown one adds nothing.
        assertEquals(8590721032L, DeviceMasks.featureMask(Arrays.asList("android.hardware.camera",
                "android.hardware.wifi", "android.hardware.camera", "unknown.feature")));
        assertEquals(786432L | 1L | 1L << 62, DeviceMasks.featureMask(Arrays.asList(
                "android.hardware.audio.low_latency", "android.software.input_methods")));
    }

    @Test
    public void densityAndNativeMasksMatchExactNamesOnly() {
        assertEquals(0L, DeviceMasks.densityMask(Arrays.asList("480", "")));
        // 5 sets bits 0 and 2; the repeated "160" changes nothing, and "480" and "" match no name.
        assertEquals(5L, DeviceMasks.densityMask(Arrays.asList("160", "320", "160")));
        // 35 is bits 0, 1 and 5 from the three ARM names, whatever the order or repeats.
        assertEquals(35L, DeviceMasks.nativeMask(Arrays.asList("arm64-v8a", "", "armeabi-v7a", "armeabi", "arm64-v8a")));
        // "riscv64" matches no name, so only bits 7 and 3 are set.
        assertEquals(1L << 7 | 1L << 3, DeviceMasks.nativeMask(Arrays.asList("x86_64", "x86", "riscv64")));
    }
}
