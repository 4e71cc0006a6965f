/*
 * Tests for Activity_Product, opened either from MainActivity's menu or straight with a null
 * intent. open() builds the screen and keeps its list. row() waits for the three seeded products
 * and forces a layout, so view holders exist at fixed positions. The tests cover a row's texts and
 * its link intent, the top and bottom lines and dot colours per position, and a failed load whose
 * snackbar retry reloads once the server is back.
 */
package ir.ixrenex.fandoghestan.Product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.Main.MainActivity;
import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.WithBackend;

import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.server.BackendServer;

/** The product list, its rows, links and failed load. */
public class ProductTest extends WithBackend {
    /**
     * Both fields are set only by open(), so row() must not be called before it.
     */
    private Activity_Product products;
    private RecyclerView list;

    /**
     * Expects exactly three rows. A list that settles at another count makes the wait, not an
     * assertion, decide the outcome.
     */
    private View_Holder_Rec_Product row(int position) throws Exception {
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Forcing measure and layout creates the holders that findViewHolderForAdapterPosition
        // needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return (View_Holder_Rec_Product) list.findViewHolderForAdapterPosition(position);
    }

    private void open(Intent intent) {
        products = Robolectric.buildActivity(Activity_Product.class, intent).setup().get();
        list = products.findViewById(R.id.rec_product);
    }

    @Test
    public void theMenuOpensTheListAndATapOpensTheEncodedLink() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_product);
        // The intent the menu click started is passed on, so the screen gets the same extras it
        // would in the app.
        open(shadowOf(main).getNextStartedActivity());
        View_Holder_Rec_Product last = row(2);
        assertEquals("پازل", last.productTitle.getText().toString());
        assertEquals("پازل صد تکه حیوانات", last.productDec.getText().toString());

        last.product.performClick();
        Intent view = shadowOf(products).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The space and Persian letters are escaped; the %20 already there is kept as it is.
        assertEquals(Uri.parse("https://example.com/products/%D9%BE%D8%A7%D8%B2%D9%84%20100%20%D8%AA%DA%A9%D9%87"), view.getData());
    }

    @Test
    public void noLineAboveTheFirstRowNorBelowTheLastAndDotsCycle() throws Exception {
        open(null);
        // The expected dot for row i is dots[i], so with three rows each colour appears once, in
        // the order green, blue, orange.
        int[] dots = {R.drawable.circle_green, R.drawable.circle_blue, R.drawable.circle_orange};
        for (int i = 0; i < 3; i++) {
            View_Holder_Rec_Product row = row(i);
            // Only the first row hides its top line and only the last row (index 2) hides its
            // bottom line. The middle row shows both.
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, row.topLine.getVisibility());
            assertEquals(i == 2 ? View.GONE : View.VISIBLE, row.bottomLine.getVisibility());
            assertEquals(dots[i], shadowOf(row.circle.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aFailedLoadShowsTheSnackbarWhoseRetryLoadsAgain() throws Exception {
        server.stop();
        open(null);
        // The snackbar's text view only exists once the failed load has shown it.
        waitFor(() -> products.findViewById(R.id.snackbar_text) != null);
        assertEquals("اشکالی به وجود آمده است!", ((TextView) products.findViewById(R.id.snackbar_text)).getText().toString());

        // Restarts the backend on the port parsed from api_root with the same seed file, so the
        // retry reaches a live server. The field now holds the new server.
        server = BackendServer.start(Uri.parse(products.getString(R.string.api_root)).getPort(), Paths.get("stubs/server/seed.json"));
        products.findViewById(R.id.snackbar_action).performClick();
        // row(0) first waits for all three rows, so this passes only if the snackbar action really
        // loaded again.
        assertEquals("کتاب قصه", row(0).productTitle.getText().toString());
    }
}
