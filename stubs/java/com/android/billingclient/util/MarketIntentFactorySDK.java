// Stand-in for the market SDK's intent factory (not served by any registry): it only keeps the
// choice to bind through the SDK; nothing here opens a market.
package com.android.billingclient.util;

public class MarketIntentFactorySDK {
    private static boolean forceToUseSDK;

    public static void setForceToUseSDK(boolean force) {
        forceToUseSDK = force;
    }
}
