/*
 * Tests Activity_Lottery_User, started directly with an id extra, against the stub server's
 * winners. Rows are numbered from 1, phone numbers are masked, counts are shown, and an icon is
 * chosen by count tier, with no icon for a count of 0. When the server is stopped, an error
 * snackbar and a retry view appear. Restarting the server and tapping the snackbar action loads
 * the rows and hides the retry view. start builds the activity, open waits for rows, and
 * assertIcons waits for Picasso before comparing resource ids.
 */
package ir.ixrenex.fandoghestan.Lottery.LotteryUser;

import static ir.ixrenex.fandoghestan.R.drawable.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.WithBackend;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.BackendServer;

/** A lottery's winners, ranked, masked and with tier icons; a failed load's snackbar and retry. */
public class LotteryUserTest extends WithBackend {
    @Test
    public void rowsShowRankMaskedNumberCountAndTier() throws Exception {
        RecyclerView list = open(1);
        // Masked numbers keep the first four and last four digits with three asterisks between
        // them, and counts fall in rank order.
        String[][] rows = {{"0912***0011", "200"}, {"0936***8899", "100"}, {"0912***6677", "60"},
                {"0919***4455", "40"}, {"0935***2233", "12"}, {"0912***4567", "0"}};
        for (int i = 0; i < rows.length; i++) {
            View_Holder_Rec_Lottery row = (View_Holder_Rec_Lottery) list.findViewHolderForAdapterPosition(i);
            assertEquals("" + (i + 1), row.radif.getText().toString());
            assertEquals(rows[i][0], row.phoneNumber.getText().toString());
            assertEquals(rows[i][1], row.fandoghCount.getText().toString());
        }
        // The icons for counts 200, 100, 60, 40 and 12 each differ, and the last row, with 0, gets
        // none.
        assertIcons(list, king_fandogh, lord_fandogh, sergent_fandogh, kepper_fandogh, happy_fandogh, 0);
    }

    @Test
    public void tiersChangeAt26And76And150() throws Exception {
        // Each list is compared row by row in rank order, so lottery 2 must show three rows and
        // lottery 3 two.
        assertIcons(open(2), king_fandogh, kepper_fandogh, happy_fandogh);
        assertIcons(open(3), lord_fandogh, sergent_fandogh);
    }

    @Test
    public void aFailedLoadShowsTheSnackbarWhoseRetryLoadsAgain() throws Exception {
        // The server is stopped before start, so the first load fails.
        server.stop();
        Activity_Lottery_User winners = start(1);
        waitFor(() -> winners.findViewById(R.id.snackbar_text) != null);
        assertEquals("اشکالی به وجود آمده است!", ((TextView) winners.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals(View.VISIBLE, winners.findViewById(R.id.retry).getVisibility());

        // A new server starts on the api_root port with the stock seed before the retry is tapped.
        server = BackendServer.start(Uri.parse(winners.getString(R.string.api_root)).getPort(), Paths.get("stubs/server/seed.json"));
        winners.findViewById(R.id.snackbar_action).performClick();
        // Lottery 1 has six winners, the same rows the first test checks.
        waitFor(() -> ((RecyclerView) winners.findViewById(R.id.rec_result)).getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, winners.findViewById(R.id.retry).getVisibility());
    }

    private static Activity_Lottery_User start(int lotteryId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Lottery_User.class).putExtra("id", lotteryId);
        return Robolectric.buildActivity(Activity_Lottery_User.class, intent).setup().get();
    }

    private static RecyclerView open(int lotteryId) throws InterruptedException {
        RecyclerView list = start(lotteryId).findViewById(R.id.rec_result);
        // Waits only for the first rows to arrive. Their icons may still be loading.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Each row's icon resource, 0 for none, once Picasso (200 ms batches: the clock must move) has delivered. */
    private static void assertIcons(RecyclerView list, int... icons) throws InterruptedException {
        // Filled in place by the polling lambda, which can capture the array but cannot reassign
        // it.
        int[] shown = new int[list.getAdapter().getItemCount()];
        waitFor(() -> {
            // Each poll advances the clock 250 ms, which is past one 200 ms batch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            for (int i = 0; i < shown.length; i++) {
                BitmapDrawable icon = (BitmapDrawable) ((View_Holder_Rec_Lottery) list.findViewHolderForAdapterPosition(i)).icon.getDrawable();
                // Robolectric records which resource a bitmap was decoded from. A row with no
                // drawable counts as 0.
                shown[i] = icon == null ? 0 : shadowOf(icon.getBitmap()).getCreatedFromResId();
            }
            // Polling stops once as many icons are shown as the expected non-zero ones. The exact
            // order is asserted afterwards, so a wrong icon fails instead of waiting forever.
            return Arrays.stream(shown).filter(id -> id != 0).count() == Arrays.stream(icons).filter(id -> id != 0).count();
        });
        assertArrayEquals(icons, shown);
    }
}
