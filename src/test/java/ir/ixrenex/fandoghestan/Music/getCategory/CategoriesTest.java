/*
 * Tests the category grid tab and ActivityChild's story list against the stub server. It exposes
 * stories, list, refresh and tap as static helpers that StoryPlayerTest reuses. stories opens
 * MainActivity, checks the two-column grid of two categories, taps one, builds ActivityChild from
 * the started intent, and returns its Fragment_Musics once rows have arrived. A tap on a story
 * posts a visit and starts the player with the story as the musics extra, so a refresh shows the
 * watch total one higher.
 */
package ir.ixrenex.fandoghestan.Music.getCategory;

import static ir.ixrenex.fandoghestan.Videos.VideosTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.ixrenex.fandoghestan.Main.MainActivity;
import ir.ixrenex.fandoghestan.Music.story.Fragment_Musics;
import ir.ixrenex.fandoghestan.Music.story.Model.ParamsMusics;
import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.WithBackend;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The story categories tab, and a category's stories in ActivityChild. */
public class CategoriesTest extends WithBackend {
    @Test
    public void theGridShowsTheStoryCategoriesAndATapOpensOneTitled() throws Exception {
        // The title of category 1 appears in ActivityChild's toolbar.
        assertEquals("قصه های حیوانات", text(stories(1).getActivity().findViewById(R.id.toolbar2), R.id.textView10));
    }

    @Test
    public void aCategoryListsItsOwnStoriesAndATapCountsTheVisitAndOpensThePlayer() throws Exception {
        Fragment_Musics stories = stories(1);
        assertEquals(3, list(stories).getAdapter().getItemCount());
        // Row 0's fields joined by |, including a watch total of 50 and 12 likes.
        assertEquals("خرگوش و لاک پشت|مسابقه ای که لاک پشت برد|07:15|50|12", text(row(list(stories), 0),
                R.id.story_title, R.id.customTextView8, R.id.textView25, R.id.total_watch, R.id.customTextView5));
        waitFor(() -> { // Picasso hands its pictures over in batches, on its clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ((ImageView) row(list(stories), 0).findViewById(R.id.image_story)).getDrawable() != null;
        });

        // The extra is the whole serialized story, here with id 204.
        assertEquals(204, ((ParamsMusics) tap(stories, 0).getSerializableExtra("musics")).getId());
        refresh(stories);
        // 50 before the tap and 51 after the visit.
        assertEquals("51", text(row(list(stories), 0), R.id.total_watch));
    }

    @Test
    public void aFailedLoadStopsTheSpinnerAndSaysWhy() throws Exception {
        Fragment_Category categories = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), Fragment_Category.class);
        // Lets the first load finish before stopping the server, so only the refresh fails.
        settle();
        server.stop();
        categories.onRefresh();
        waitFor(() -> "اتصال اینترنت مشکل دارد".equals(ShadowToast.getTextOfLatestToast()));
        // The spinner has to stop on failure too, not only on success.
        assertFalse(((SwipeRefreshLayout) categories.getView().findViewById(R.id.swipe_refresh_layout)).isRefreshing());
    }

    /** Checks the grid, taps that category and returns its stories. */
    public static Fragment_Musics stories(int category) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = tab(main, Fragment_Category.class).getView().findViewById(R.id.rec_musics);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("قصه های شب", text(row(grid, 0), R.id.title));
        // category is an adapter position, so 1 is the second tile.
        row(grid, category).performClick();
        // ActivityChild is built from the exact intent MainActivity started, extras included.
        ActivityChild child = Robolectric.buildActivity(ActivityChild.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Fragment_Musics stories = (Fragment_Musics) child.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> list(stories).getAdapter().getItemCount() > 0);
        return stories;
    }

    static RecyclerView list(Fragment_Musics stories) {
        return stories.getView().findViewById(R.id.rec_musics);
    }

    public static void refresh(Fragment_Musics stories) throws InterruptedException {
        // Settles first, so a pending visit or like post reaches the server before the reload.
        settle();
        stories.onRefresh();
        waitFor(() -> list(stories).getAdapter().getItemCount() > 0);
    }

    public static Intent tap(Fragment_Musics stories, int index) {
        row(list(stories), index).performClick();
        // Returns the intent the click started, for callers to inspect or to build the player
        // with.
        return shadowOf(stories.getActivity()).getNextStartedActivity();
    }
}
