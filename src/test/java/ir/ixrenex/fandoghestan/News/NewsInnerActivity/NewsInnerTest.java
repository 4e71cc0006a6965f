/*
 * Tests News_Inner_Activity opened at position 0: its title, views and likes, the second image
 * loaded through Picasso, and a like then unlike that toggle the heart and the count. The second
 * test drives M_Inner_news directly with a stub view, switching ANDROID_ID between two devices. It
 * shows that a like raises the shared total while the liked flag is kept per device. Native
 * graphics mode gives decoded bitmaps real pixels, which the colour check needs.
 */
package ir.ixrenex.fandoghestan.News.NewsInnerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.News.model.ParamsNews;
import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.WithBackend;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** One news item and its likes; and the like as the server keeps it, per device. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsInnerTest extends WithBackend {
    /**
     * Set by the stub view's onSuccessPostLike. JUnit makes a new instance for every test, so it
     * starts false each time.
     */
    private boolean liked;

    @Test
    public void showsTheSecondImageAndLikeThenUnlikeTurnsTheHeartAndCount() throws Exception {
        // pos 0 selects the first news item.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), News_Inner_Activity.class).putExtra("pos", 0);
        News_Inner_Activity inner = Robolectric.buildActivity(News_Inner_Activity.class, intent).setup().get();
        waitFor(() -> ((RecyclerView) inner.findViewById(R.id.rec_news)).getAdapter().getItemCount() == 1);
        TextView likes = inner.findViewById(R.id.textView9);
        ImageView heart = inner.findViewById(R.id.imageView26), image = inner.findViewById(R.id.news_image);
        assertEquals("قرعه کشی جدید", ((TextView) inner.findViewById(R.id.customTextView6)).getText().toString());
        assertEquals("120", ((TextView) inner.findViewById(R.id.newstotalWatch)).getText().toString());
        assertEquals("14", likes.getText().toString());
        assertTrue(shows(heart, R.drawable.icn_heart_empty));
        // Picasso delivers in 200 ms batches, so the clock must move; the test server colours each picture by its name.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // Waits until the delivered bitmap is 500 pixels wide.
            return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 500;
        });
        // The pixel is compared with a colour computed from the second image's path, so showing
        // any other picture would fail.
        assertEquals("/files/news-1b.png".hashCode() | 0xFF404040, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(9, 9));

        inner.findViewById(R.id.like_button).performClick();
        // Waits for the server's reply, 14 + 1.
        waitFor(() -> likes.getText().toString().equals("15"));
        assertTrue(shows(heart, R.drawable.heart));
        inner.findViewById(R.id.like_button).performClick();
        waitFor(() -> likes.getText().toString().equals("14"));
        assertTrue(shows(heart, R.drawable.icn_heart_empty));
    }

    @Test
    public void aLikeRaisesTheTotalForEveryoneAndSetsTheFlagOnlyForThatDevice() throws Exception {
        M_Inner_news model = fetch("device-1"); // the seed's first item: 14 likes, none from either device
        // Posts the like as device-1, then waits for onSuccessPostLike.
        model.postLike(true, model.getNewsAtPosition(0).getId(), "device-1", 0);
        waitFor(() -> liked);

        // Each fetch sets ANDROID_ID first, so the two reads are made as different devices.
        ParamsNews mine = fetch("device-1").getNewsAtPosition(0), theirs = fetch("device-2").getNewsAtPosition(0);
        assertEquals(15, mine.getTotalLikes());
        assertTrue(mine.getIsLiked());
        assertEquals(15, theirs.getTotalLikes());
        assertFalse(theirs.getIsLiked());
    }

    private M_Inner_news fetch(String device) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // The value stays in place after fetch returns, so the most recent fetch decides the
        // device for any later calls.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, device);
        M_Inner_news model = new M_Inner_news(new iP_Inner_news() {
            public Context getContext() { return app; }
            public void setContext(Context context) { }
            public void onFailedGetNews(int code, String message) { }
            public void onSuccessGetNews() { }
            public void onSuccessPostLike() { liked = true; }
            public void onFailedPostLike(int code, String message) { }
        }, 0);
        model.getNews();
        waitFor(() -> model.getNewsListSize() == 1);
        return model;
    }

    private static boolean shows(ImageView view, int drawable) {
        // Compares constant states, so two drawables loaded from the same resource match even
        // though they are different instances.
        return view.getDrawable().getConstantState().equals(view.getContext().getDrawable(drawable).getConstantState());
    }
}
