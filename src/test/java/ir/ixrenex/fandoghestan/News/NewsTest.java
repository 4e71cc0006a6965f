/*
 * Robolectric tests that build MainActivity against the backend that WithBackend runs, and check
 * the news tab from two sides. When the load succeeds, the list fills, the splash view is hidden,
 * and tapping a row starts News_Inner_Activity. That activity is then built from the same intent
 * to show the row's details. When the server is stopped before setup, the failed load must still
 * hide the splash after the error toast.
 */
package ir.ixrenex.fandoghestan.News;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.Main.MainActivity;
import ir.ixrenex.fandoghestan.News.NewsInnerActivity.News_Inner_Activity;
import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.Utils;
import ir.ixrenex.fandoghestan.WebService;
import ir.ixrenex.fandoghestan.WithBackend;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The news tab of the home screen, and its first load answering the main screen's splash. */
public class NewsTest extends WithBackend {
    /** The home tab of that type, once MainActivity's home has registered and shown its tabs. */
    @Test
    public void showsTheServersNewsAnswersTheSplashAndATapOpensThatRowAfterItsVisit() throws Exception {
        // setup() runs create, start and resume, so the news fragment exists and has begun its
        // load before the tab lookup below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = tab(main, Fragment_News.class).getView().findViewById(R.id.rec_news);
        // Four rows is the count the seeded backend returns. The splash check comes after this
        // wait, so it tests the state once the load has answered rather than straight after setup.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, main.findViewById(R.id.splash).getVisibility());
        // Position 1 is the second row. Its title and date are that item's seeded values.
        View_Holder_Rec_News row = (View_Holder_Rec_News) list.findViewHolderForAdapterPosition(1);
        assertEquals("قصه های تازه", row.newsTitle.getText().toString());
        assertEquals("1398/07/05", row.newsLastUpdate.getText().toString());

        row.news.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(News_Inner_Activity.class.getName(), started.getComponent().getClassName());
        // settle() runs before the inner screen is built, so whatever the tap set off has finished
        // first. The counter asserted below is read after that.
        settle();
        News_Inner_Activity inner = Robolectric.buildActivity(News_Inner_Activity.class, started).setup().get();
        waitFor(() -> ((RecyclerView) inner.findViewById(R.id.rec_news)).getAdapter().getItemCount() == 1);
        assertEquals("قصه های تازه", ((TextView) inner.findViewById(R.id.customTextView6)).getText().toString());
        assertEquals("65", ((TextView) inner.findViewById(R.id.newstotalWatch)).getText().toString());
    }

    @Test
    public void anUnreachableServerAnswersTheSplashWithTheMessage() throws Exception {
        // With the server gone, every request the home screen makes fails.
        server.stop();
        // The register flag is stored in the settings file before the activity starts, so the
        // splash check below runs with that flag true.
        Utils.setBooleanPreference(RuntimeEnvironment.getApplication(), Utils.KEY_SETTING, Utils.KEY_REGISTER, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The story tabs' failed loads toast too; the news one is among them.
        waitFor(() -> ShadowToast.showedToast("اتصال اینترنت با مشکل مواجه شده است !"));
        assertEquals(View.GONE, main.findViewById(R.id.splash).getVisibility());
    }
}
