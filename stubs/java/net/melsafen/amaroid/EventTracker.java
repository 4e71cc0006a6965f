// Stand-in for the analytics tracker (not served by any registry): it only writes the events to the log.
package net.melsafen.amaroid;

import android.content.Context;
import android.util.Log;

public class EventTracker {
    private static final String TAG = "EventTracker";
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void logPlatform(String platform, String version, String extra) {
        Log.i(TAG, "platform " + platform + " " + version + (extra == null ? "" : " " + extra));
    }

    public void logStep(Context context, long step, String name, String value, String extra) {
        Log.i(TAG, "step " + step + " " + name + (value == null ? "" : " " + value) + (extra == null ? "" : " " + extra));
    }
}
