/*
 * Keeps the application context in a static field when the process starts, so static helpers can
 * reach resources and the device's ANDROID_ID without being handed a Context.
 */
package ir.ixrenex.fandoghestan.App;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

public class App extends Application {
    public static final String LOG_TAG = "fandoghestan";
    public static String activityName = "";
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getDeviceID() {
        // Reads the static context, so this works only after onCreate has stored it.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
