/*
 * Gives each test class a running backend and the waiting helpers that network-driven Android code
 * needs. Before every test it fixes the device id, starts BackendServer on the port from the app's
 * api_root string with the seed data, and readies Picasso; after every test it stops the server.
 * waitFor pumps the main looper while OkHttp replies arrive on other threads, and tab and settle
 * are built on it.
 */
package ir.ixrenex.fandoghestan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.PicassoProvider;

import ir.ixrenex.fandoghestan.Main.MainActivity;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/** Starts the replacement backend on the api_root setting's port for each test, as device "device-1". */
@RunWith(RobolectricTestRunner.class)
public abstract class WithBackend {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Sets the device id to device-1; tests that clear it must restore it themselves.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Only the port is taken from api_root, so the server listens where the app already sends
        // its requests.
        int port = Uri.parse(context.getString(R.string.api_root)).getPort();
        server = BackendServer.start(port, Paths.get("stubs/server/seed.json"));
        // Picasso.get() takes its context from PicassoProvider, so the provider is set up here
        // before any screen loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before every idle, so a condition that already holds returns
        // after only the final idle.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs the work that the reply meeting the condition posted, and the assert
        // then fails with "timed out" if ten seconds passed first.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The home tab of that type, once the main screen's pager has made its view. */
    public static <F extends Fragment> F tab(MainActivity main, Class<F> type) throws InterruptedException {
        // A one-slot array lets the lambda hand out the fragment it found; if several match, the
        // last one wins.
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            // Looks in the first fragment of the activity's manager, then among its child
            // fragments, and counts a fragment only once its view exists.
            for (Fragment f : main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Waits until no request is in flight and every reply has been handled. */
    public static void settle() throws InterruptedException {
        Dispatcher calls = ((OkHttpClient) WebService.getClient().callFactory()).dispatcher();
        // Only running calls are counted; the final idle in waitFor then handles the replies they
        // posted to the main thread.
        waitFor(() -> calls.runningCallsCount() == 0);
    }
}
