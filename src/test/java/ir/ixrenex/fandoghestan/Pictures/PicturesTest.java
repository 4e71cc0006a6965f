/*
 * Tests that open the picture grid from MainActivity's menu and check two cases. A tapped picture
 * starts ZGalleryActivity at the same index, with the full URL list. A load against a stopped
 * server shows a toast and leaves the swipe spinner stopped.
 */
package ir.ixrenex.fandoghestan.Pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.mzelzoghbi.zgallery.ZGalleryActivity;

import ir.ixrenex.fandoghestan.Main.MainActivity;
import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The picture grid and its gallery. */
public class PicturesTest extends WithBackend {
    @Test
    public void aTapOpensTheGalleryAtThatPicture() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper after the menu click lets the queued navigation run, so the grid
        // view exists when it is looked up.
        shadowOf(main).clickMenuItem(R.id.menu_pictures);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = main.findViewById(R.id.rec_pictures);
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Measuring and laying out at 480 by 1600 creates the row views. Without it,
        // findViewHolderForAdapterPosition would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);

        // Position 2 is the third picture. The gallery must open at index 2, and entry 2 of the
        // "urls" extra is the third file, so all three indexes are zero-based.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.picture).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ZGalleryActivity.class.getName(), intent.getComponent().getClassName());
        ZGalleryActivity gallery = Robolectric.buildActivity(ZGalleryActivity.class, intent).setup().get();
        // The gallery's pager is taken as the first child of the content view. Its count of 4
        // matches the grid's four rows.
        ViewPager pager = (ViewPager) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("http://127.0.0.1:8765/files/pic-3.png", intent.getStringArrayListExtra("urls").get(2));
    }

    @Test
    public void aFailedLoadStopsTheSpinnerAndSaysWhy() throws Exception {
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_pictures);
        // The test waits for this exact toast text before checking the spinner, so the spinner is
        // checked only after the failure has been handled.
        waitFor(() -> "اتصال اینترنت مشکل دارد".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
    }
}
