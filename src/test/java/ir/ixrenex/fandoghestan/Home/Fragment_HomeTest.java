/*
 * Tests MainActivity against the stub BackendServer held in the server field. A seed with a higher
 * Version brings up a dialog whose positive button opens a VIEW intent and finishes the activity.
 * The stock seed leaves no dialog. A stopped server leaves no tabs until a REGISTERED local
 * broadcast makes registration run again. restartServer swaps in a new server on the port of
 * api_root, so the app keeps talking to the same address.
 */
package ir.ixrenex.fandoghestan.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.tabs.TabLayout;

import ir.ixrenex.fandoghestan.Main.MainActivity;
import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.WithBackend;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.BackendServer;

/** The version check and the registration's failure and retry. */
public class Fragment_HomeTest extends WithBackend {
    /**
     * The stock seed, resolved against the directory the tests run from.
     */
    private static final Path SEED = Paths.get("stubs/server/seed.json");

    private void restartServer(Path seed) throws Exception {
        // The old server is stopped first so that its port is free for the new one.
        server.stop();
        Context context = RuntimeEnvironment.getApplication();
        server = BackendServer.start(Uri.parse(context.getString(R.string.api_root)).getPort(), seed);
    }

    /** Lets replies that are not shown anywhere arrive and be handled. */
    private static void letRepliesArrive() throws InterruptedException {
        // Fifty rounds of 10 ms give background replies about half a second to land, and each
        // round runs the work they queued on the main looper.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aNewerVersionTakenFinishesTheActivity() throws Exception {
        Path newer = Files.createTempFile("seed", ".json");
        // A copy of the seed that differs only in Version, 91 instead of 90. The replace matches
        // only if the seed holds exactly that text.
        Files.writeString(newer, Files.readString(SEED).replace("\"Version\": 90", "\"Version\": 91"));
        restartServer(newer);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog only appears after a network reply, so the test polls instead of idling once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSameVersionKeepsTheActivity() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        waitFor(() -> tabs.getTabCount() == 4);
        // Waiting for the tabs alone could end before the version reply has arrived. Letting every
        // reply land first makes the no-dialog check meaningful.
        letRepliesArrive();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(main.isFinishing());
    }

    @Test
    public void aFailedRegistrationShowsNoTabsUntilARegisteredBroadcastRegistersAgain() throws Exception {
        // The server is stopped before the activity is built, so the first registration fails.
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        letRepliesArrive();
        assertEquals(0, tabs.getTabCount());

        restartServer(SEED);
        // The action and the extra key are both REGISTERED, with the extra set to true.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("REGISTERED").putExtra("REGISTERED", true));
        waitFor(() -> tabs.getTabCount() == 4);
    }
}
