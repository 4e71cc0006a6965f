/*
 * Checks the video list on the main screen, then supplies the static helpers that the player tests
 * import. The list test walks from the rows the server sends, through a tap that opens the player,
 * to a refresh that shows the counted visit. The helpers lay out a RecyclerView so its rows can be
 * found, join TextView texts with bars for one-line comparisons, and read what the player screen
 * shows or starts.
 */
package ir.ixrenex.fandoghestan.Videos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.Main.MainActivity;
import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.Videos.Model.ParamsVideos;
import ir.ixrenex.fandoghestan.WebService;
import ir.ixrenex.fandoghestan.WithBackend;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The video list, and the helpers the player and story tests share. */
public class VideosTest extends WithBackend {
    @Test
    public void rowsShowTheServersVideosAndATapCountsTheVisitAndOpensThePlayer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment_Videos videos = tab(main, Fragment_Videos.class);
        RecyclerView list = videos.getView().findViewById(R.id.rec_videos);
        // The seeded server holds six videos.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        View row = row(list, 0);
        assertEquals("آموزش نقاشی|نقاشی یک درخت با مداد رنگی|15|04:12",
                text(row, R.id.video_title, R.id.textView5, R.id.video_watch, R.id.textView2));

        // The tap is expected to report a visit to the server and start the player with the tapped
        // ParamsVideos under the "videos" extra.
        row.performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(101, ((ParamsVideos) play.getSerializableExtra("videos")).getId());
        // Settling lets the visit request finish before the refresh; otherwise the refresh could
        // read the count from before the visit.
        settle();
        videos.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // Row 0's views rise from 15 to 16 because of the single tap above.
        assertEquals("16", text(row(list, 0), R.id.video_watch));
    }

    @Test
    public void aSecondFetchReloadsTheListAndKeepsTheShownRowsUntilItsReply() throws Exception {
        Fragment_Videos videos = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), Fragment_Videos.class);
        RecyclerView list = videos.getView().findViewById(R.id.rec_videos);
        // A separate presenter and adapter replace the fragment's own, so this test alone decides
        // when fetches happen.
        P_Videos presenter = new P_Videos(videos);
        list.setAdapter(new Adapter_Rec_Videos(presenter));
        presenter.getVideos();
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // A 300-pixel-tall viewport lays out only the first rows, leaving the rest unbound until
        // the scroll.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 300);

        // The scroll binds rows that were not shown while the second fetch is still unanswered;
        // the row count must hold at six through it.
        presenter.getVideos();
        list.scrollBy(0, 3000);
        settle();
        assertEquals(6, list.getAdapter().getItemCount());
    }

    /**
     * Builds a new main screen each call, waits until row index exists, taps it and returns the
     * intent it started, which is null if nothing was started.
     */
    public static Intent openFromList(int index) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = tab(main, Fragment_Videos.class).getView().findViewById(R.id.rec_videos);
        waitFor(() -> list.getAdapter().getItemCount() > index);
        row(list, index).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    public static View row(RecyclerView list, int position) {
        // An 8000-pixel-tall layout gives every row a view holder; a position with no holder makes
        // the itemView read throw.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(8000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static View row(RecyclerView list, int titleId, String title) {
        // The loop has no bound of its own: when no row carries the title, row(list, i) runs past
        // the last row and throws instead of looping forever.
        for (int i = 0; ; i++) if (text(row(list, i), titleId).equals(title)) return row(list, i);
    }

    public static String text(View view, int... ids) {
        StringBuilder out = new StringBuilder();
        // A bar goes in only once something has been written, so an empty first text leaves no bar
        // before the second one. For example, texts "A" and "3" give "A|3".
        for (int id : ids) out.append(out.length() > 0 ? "|" : "").append(((TextView) view.findViewById(id)).getText());
        return out.toString();
    }

    public static boolean plays(Activity player, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches any view inside the video_player container whose text contains the given text.
        player.findViewById(R.id.video_player).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    public static int likeIcon(Activity player) {
        // Reads the resource id that the like image's drawable was created from, through its
        // Robolectric shadow.
        return shadowOf(((ImageView) player.findViewById(R.id.imageView5)).getDrawable()).getCreatedFromResId();
    }

    /** The shared intent; then the description expands and collapses. */
    public static Intent sharesAndExpands(Activity player, int description) {
        player.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        player.findViewById(R.id.des_layout).performClick();
        assertTrue(player.findViewById(description).isShown());
        player.findViewById(R.id.des_layout).performClick();
        assertFalse(player.findViewById(description).isShown());
        // The chooser wraps the real share intent under EXTRA_INTENT, so that inner intent is
        // returned.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
