/*
 * Tests for Utils. Notifications are posted through createNotification and read back by id from
 * the shadow notification manager. Their tap intents are read from each content PendingIntent.
 * Preferences are written to one file and read from two, to check both stored values and defaults.
 * Permission checks need all four permissions, and a request must name all four with
 * PERMISSION_REQUEST_CODE.
 */
package ir.ixrenex.fandoghestan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import ir.ixrenex.fandoghestan.FirstScreen.Activity_First_Screen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Notifications, preferences and permissions. */
public class UtilsTest extends WithBackend {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This shadow records posted notifications by id, which is how post() and the size check read
     * them back.
     */
    private final ShadowNotificationManager shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * The wait also matches the title, not just the id. When an id is reused, the earlier
     * notification would otherwise satisfy it before the new one is posted.
     */
    private Notification post(int id, String title, String image, String activityId) throws InterruptedException {
        Utils.createNotification(context, id, title, "body", image, 0, activityId);
        waitFor(() -> shown.getNotification(id) != null && title.equals(shown.getNotification(id).extras.getString(Notification.EXTRA_TITLE)));
        return shown.getNotification(id);
    }

    /**
     * Returns the intent stored in the notification's content PendingIntent, which is what a tap
     * would send.
     */
    private Intent tap(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void notificationWithPictureOpensTheFirstScreenWithTheExtra() throws Exception {
        // With a reachable image the picture extra is set. The activityId becomes a true boolean
        // extra on the intent that starts the first screen.
        Notification n = post(7, "Title", "http://127.0.0.1:8765/files/news.png", "openNews");
        assertEquals("body", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.ic_launcher, n.getSmallIcon().getResId());
        assertEquals(context.getColor(R.color.md_black_1000), n.color);
        assertNotNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals(Activity_First_Screen.class.getName(), tap(n).getComponent().getClassName());
        assertTrue(tap(n).getBooleanExtra("openNews", false));
    }

    @Test
    public void sameIdReplacesAndALinkOpensWithoutTheMissingPicture() throws Exception {
        // An empty image and a null activityId give a plain intent for the first screen with no
        // extras.
        Intent plain = tap(post(3, "First", "", null));
        assertEquals(Activity_First_Screen.class.getName(), plain.getComponent().getClassName());
        assertNull(plain.getExtras());
        // Reusing id 3 replaces the earlier one, so size stays 1. A missing image leaves no
        // picture. A URL as activityId gives an ACTION_VIEW intent with that data and no
        // component.
        Notification n = post(3, "Second", "http://127.0.0.1:8765/files/none.jpg", "https://example.org/page");
        assertEquals(1, shown.size());
        assertNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals(Intent.ACTION_VIEW, tap(n).getAction());
        assertEquals("https://example.org/page", tap(n).getDataString());
        assertNull(tap(n).getComponent());
    }

    @Test
    public void twoNotificationsShownAtOnceKeepTheirOwnExtras() throws Exception {
        // Ids 1 and 2 carry different keys. Each tap intent must hold only its own, and the
        // PendingIntent is immutable.
        Notification first = post(1, "First", "", "openNews"), second = post(2, "Second", "", "openSurvey");
        assertTrue(tap(first).getBooleanExtra("openNews", false) && !tap(first).hasExtra("openSurvey"));
        assertTrue(tap(second).getBooleanExtra("openSurvey", false) && !tap(second).hasExtra("openNews"));
        assertTrue(shadowOf(second.contentIntent).isImmutable());
    }

    /**
     * Values go into the KEY_SETTING file. The same keys read from KEY_PURCACHE give back the
     * supplied defaults ("none", true). getPreference has no default argument and gives 0.
     */
    @Test
    public void preferencesKeepValuesPerFileAndGiveDefaults() {
        Utils.setStringPreference(context, Utils.KEY_SETTING, Utils.KEY_FCM, "token");
        Utils.setPreference(context, Utils.KEY_SETTING, Utils.KEY_DAY_COUNT, 5);
        Utils.setBooleanPreference(context, Utils.KEY_SETTING, Utils.KEY_REGISTER, true);
        assertEquals("token", Utils.getStringPreference(context, Utils.KEY_SETTING, Utils.KEY_FCM, ""));
        assertEquals(5, Utils.getPreference(context, Utils.KEY_SETTING, Utils.KEY_DAY_COUNT));
        assertTrue(Utils.getBooleanPreference(context, Utils.KEY_SETTING, Utils.KEY_REGISTER, false));
        assertEquals("none", Utils.getStringPreference(context, Utils.KEY_PURCACHE, Utils.KEY_FCM, "none"));
        assertEquals(0, Utils.getPreference(context, Utils.KEY_PURCACHE, Utils.KEY_DAY_COUNT));
        assertTrue(Utils.getBooleanPreference(context, Utils.KEY_PURCACHE, Utils.KEY_REGISTER, true));
    }

    @Test
    public void permissionsNeedAllFourAndAreRequestedUnder101() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] all = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Three of the four permissions are granted, so getPermission is false until
        // WRITE_EXTERNAL_STORAGE is also granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(all[0], all[1], all[2]);
        assertFalse(Utils.getPermission(activity));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(all[3]);
        assertTrue(Utils.getPermission(activity));

        // The request must list all four permissions in this order, since assertArrayEquals
        // compares by position.
        Utils.requestPermission(activity);
        assertEquals(Utils.PERMISSION_REQUEST_CODE, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(all, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
