/*
 * Static helpers for three jobs: typed reads and writes of private SharedPreferences, checking and
 * requesting the location and storage permissions, and posting a notification that opens the app
 * or a web address. The preference helpers take two strings: the first names the preferences file
 * and the second names the entry in it. For createNotification, the tap intent is built on the
 * calling thread. The optional picture download and the posting then run on a new thread, and
 * getBitmapFromURL supplies the picture. The public string constants are shared names for callers
 * and are not read anywhere in this class.
 */
package ir.ixrenex.fandoghestan;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import ir.ixrenex.fandoghestan.FirstScreen.Activity_First_Screen;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class Utils

{
    public static String keyPer = "listPos";
    public static String KEY_DISTANS = "KEY_DISTANS";

    public static String KEY_SETTING = "KEY_SETTING";
    public static String KEY_REGISTER = "KEY_REGISTER";
    public static String KEY_QUESTION = "KEY_QUESTION";
    public static String KEY_FCM = "KEY_FCM";

    public static String KEY_DAY_COUNT = "KEY_DAY_COUNT";

    public static String KEY_METRIC = "KEY_METRIC";
    public static String KEY_AUTO_UPDATE = "KEY_AUTO_UPDATE";

    public static String KEY_TRAFFIC = "KEY_TRAFFIC";
    public static String KEY_TIME = "KEY_TIME";

    public static String KEY_PURCACHE = "KEY_PURCACHE";
    public static String KEY_FREEWAY = "KEY_FREEWAY";

    public static String PURCHASETOKEN = "PURCHASETOKEN";
    public static String PURCHASETOKENKEY = "PURCHASETOKENKEY";

    /**
     * A fixed code, so the activity's result callback can tell this permission request apart from
     * its other requests.
     */
    public static final int PERMISSION_REQUEST_CODE = 101;


    /**
     * apply() writes to disk in the background but updates the in-memory copy at once, so a get
     * call right after this sees the new value.
     */
    public static void setStringPreference(Context context, String key, String pref, String val) {
        SharedPreferences settings = context.getSharedPreferences(key,
                context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(pref, val);
        editor.apply();
    }

    /**
     * Returns defVal when the entry is absent. An entry stored under the same name with another
     * type throws ClassCastException.
     */
    public static String getStringPreference(Context context, String key, String pref, String defVal) {
        SharedPreferences settings = context.getSharedPreferences(key,
                context.MODE_PRIVATE);
        return settings.getString(pref, defVal);
    }

    public static void setPreference(Context context, String key, String pref, int val) {
        SharedPreferences settings = context.getSharedPreferences(key,
                context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(pref, val);
        editor.apply();
    }

    /**
     * Returns 0 when the entry is absent, so a stored 0 and a missing entry look the same to
     * callers.
     */
    public static int getPreference(Context context, String key, String pref) {
        SharedPreferences settings = context.getSharedPreferences(key,
                context.MODE_PRIVATE);
        return settings.getInt(pref, 0);
    }

    public static void setBooleanPreference(Context context, String key, String pref, boolean val) {
        SharedPreferences settings = context.getSharedPreferences(key,
                context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(pref, val);
        editor.apply();
    }

    /**
     * Here val is only the default, returned when no boolean is stored under pref.
     */
    public static boolean getBooleanPreference(Context context, String key, String pref, boolean val) {
        SharedPreferences settings = context.getSharedPreferences(key,
                context.MODE_PRIVATE);
        return settings.getBoolean(pref, val);
    }

    /**
     * Returns true only when all four permissions are granted; a single denied one gives false.
     */
    public static boolean getPermission(Activity act) {
        int permissionLocation = ContextCompat.checkSelfPermission(act,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionLocation2 = ContextCompat.checkSelfPermission(act,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionStorage = ContextCompat.checkSelfPermission(act,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);

        int permissionStorage2 = ContextCompat.checkSelfPermission(act,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return ((permissionLocation == PackageManager.PERMISSION_GRANTED) && (permissionLocation2 == PackageManager.PERMISSION_GRANTED)
                && (permissionStorage == PackageManager.PERMISSION_GRANTED) && (permissionStorage2 == PackageManager.PERMISSION_GRANTED)
        );
    }

    /**
     * The result arrives in the activity's onRequestPermissionsResult under
     * PERMISSION_REQUEST_CODE (101).
     */
    public static void requestPermission(Activity act) {
        // Asks for the same four permissions that getPermission checks, so once all are granted,
        // getPermission returns true.
        ActivityCompat.requestPermissions(act,
                new String[]{
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE

                }
                , PERMISSION_REQUEST_CODE);


    }


    /**
     * A second call with the same notificationId replaces the shown notification.
     */
    public static void createNotification(final Context context, int notificationId,final String title, final String messageBody,final String image, final int type,String activityId) {

        // The default target is the first screen. CLEAR_TOP reuses an existing instance of it and
        // closes the activities above it.
        Intent intent = new Intent(context, Activity_First_Screen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // A null activityId keeps the default target. Any value containing "http" replaces the
        // intent with ACTION_VIEW on that address, dropping CLEAR_TOP. Any other value becomes a
        // boolean extra set to true; for example, "promo" arrives as extra promo=true.
        if (activityId != null) {
            if ((activityId.contains("http")) || (activityId.contains("https"))) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(activityId));
            } else {

                intent.putExtra(activityId, true);
            }

        }



        // FLAG_ONE_SHOT lets the tap intent be sent only once. The notification id as request code
        // keeps each notification's intent its own, and FLAG_UPDATE_CURRENT gives a replaced one
        // the new extras.
        final PendingIntent resultIntent =
                PendingIntent.getActivity(context, notificationId,
                        intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The sound URI is resolved on the calling thread; only the building and posting happen on
        // the worker.
        final Uri notificationSoundURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The image is downloaded over the network, so the notification is built off the calling thread
        Thread thread  = new Thread(new Runnable() {
            public void run() {
        // setAutoCancel removes the notification once it is tapped, and the black colour is
        // applied with colorization on.
        final NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setColor(context.getResources().getColor(R.color.md_black_1000))
                .setColorized(true)
                .setAutoCancel(true)
                 .setDefaults(Notification.DEFAULT_SOUND |Notification.DEFAULT_VIBRATE)
                .setSound(notificationSoundURI)
                .setContentIntent(resultIntent);
        // The bitmap stays null when there is no image or the download fails, and then a plain
        // text notification is posted.
        Bitmap bitmap= null;

        // Both a null and an empty image string skip the network call.
        if((image!=null)&&(!image.equals("")))
         bitmap  = getBitmapFromURL(image);

                // In the expanded view, the picture shows with the message as its summary and the
                // title as its expanded title.
                if (bitmap != null)
                    mNotifyBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap)
                                    .setSummaryText(messageBody)

                                    .setBigContentTitle(title)
                    );

                NotificationManager mNotifyMgr =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting waits until the download finishes or fails, so a slow image host delays the
        // notification itself.
        mNotifyMgr.notify(notificationId, mNotifyBuilder.build());

                }
                });
        // The method returns right after starting the thread, before anything is shown, and
        // nothing waits for or joins the thread.
        thread.start();

    }

    /**
     * Makes a blocking network request, so it has to run off the main thread; createNotification
     * calls it only from its worker thread.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {

            // A malformed src throws MalformedURLException, which is an IOException, so it also
            // ends in the catch and returns null.
            java.net.URL url = new java.net.URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null when the response is not a decodable image, so a non-image
            // reply also yields null.
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


}
