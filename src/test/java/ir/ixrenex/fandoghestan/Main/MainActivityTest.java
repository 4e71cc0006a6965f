/*
 * Tests MainActivity once registration with the stub server succeeds. It shows four tabs with
 * icons, the last one selected at start, and switching tabs changes the toolbar's title and
 * background. The menu test clicks three items in turn and checks that each one puts the expected
 * fragment class in the container and that its list fills. It also checks that the product item
 * starts Activity_Product instead. findList searches a fragment's view tree for its list.
 */
package ir.ixrenex.fandoghestan.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import ir.ixrenex.fandoghestan.Pictures.Fragment_Pictures;
import ir.ixrenex.fandoghestan.Product.Activity_Product;
import ir.ixrenex.fandoghestan.Questions.FragmentQuestions;
import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.Survey.Fragment_survey;
import ir.ixrenex.fandoghestan.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The main screen shows the home tabs and opens the sections from its menu. */
public class MainActivityTest extends WithBackend {
    @Test
    public void registrationShowsTheTabsAndATabChangesTheToolbar() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        waitFor(() -> tabs.getTabCount() == 4);
        // The last of the four tabs is selected at start, and the toolbar carries its title.
        assertEquals(3, tabs.getSelectedTabPosition());
        assertEquals("قصه ها", toolbar.getTitle().toString());
        for (int i = 0; i < 4; i++) {
            assertNotNull(((ImageView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_icon)).getDrawable());
        }

        tabs.getTabAt(0).view.performClick();
        assertEquals("ویدئوها", toolbar.getTitle().toString());
        // Robolectric records the resource the toolbar background was loaded from.
        assertEquals(R.drawable.video_toolbar_bg, shadowOf(toolbar.getBackground()).getCreatedFromResId());
        tabs.getTabAt(2).view.performClick();
        assertEquals("اخبار", toolbar.getTitle().toString());
    }

    @Test
    public void theMenuOpensEachSection() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // items and sections are parallel arrays, so item i must show sections[i].
        int[] items = {R.id.menu_pictures, R.id.menu_survey, R.id.menu_questions};
        Class<?>[] sections = {Fragment_Pictures.class, Fragment_survey.class, FragmentQuestions.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            // Runs the pending fragment transaction now, so findFragmentById sees the new
            // fragment.
            main.getSupportFragmentManager().executePendingTransactions();
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals(sections[i], shown.getClass());
            RecyclerView list = findList(shown.getView());
            // Each section loads from the server, so the test waits until its list has rows.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        }
        shadowOf(main).clickMenuItem(R.id.menu_product);
        // Product opens an activity rather than a fragment, so it is checked through the started
        // intents.
        assertEquals(Activity_Product.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static RecyclerView findList(View view) {
        // Depth-first, with children in index order. It returns the view itself if it is a
        // RecyclerView, otherwise the first one found below it, or null when there is none.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
