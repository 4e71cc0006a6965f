/*
 * Tests for the FAQ screen opened from MainActivity's menu. A progress dialog shows while loading
 * and closes once three questions arrive. Tapping a row toggles its expandable answer and the
 * arrow icon. A failed load replaces the progress dialog with an alert. The last test holds
 * connections open with a silent socket, destroys the activity, then lets the requests fail, to
 * check that no alert appears after the screen is gone.
 */
package ir.ixrenex.fandoghestan.Questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.Main.MainActivity;
import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.WithBackend;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The FAQ list, its answers and failed load. */
public class QuestionsTest extends WithBackend {
    /**
     * executePendingTransactions commits the fragment change the menu click queued, so the
     * fragment's view and progress dialog exist when openFaq returns.
     */
    private MainActivity openFaq() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_questions);
        main.getSupportFragmentManager().executePendingTransactions();
        return main;
    }

    @Test
    public void rowsShowTheQuestionAndATapExpandsAndCollapsesTheAnswer() throws Exception {
        MainActivity main = openFaq();
        // Captured right after opening, the latest dialog must be the loading progress dialog,
        // still showing.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        RecyclerView list = main.findViewById(R.id.rec_questions);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertFalse(progress.isShowing());
        // Layout at a fixed size creates the row holders for the lookup below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View_Holder_Rec_Question row = (View_Holder_Rec_Question) list.findViewHolderForAdapterPosition(1);
        assertEquals("فندق ها چطور شمرده می شوند؟", row.questionTitle.getText().toString());
        assertEquals("هر بازدید و پسندیدن یک فندق دارد.", row.questionDesc.getText().toString());
        // A row starts collapsed, with its answer not on screen.
        assertFalse(row.answer.isShown());

        // The first tap expands the row and shows the collapse icon. The second tap reverses both,
        // leaving the drop icon.
        row.question.performClick();
        assertTrue(row.expandableLayout.isExpanded() && row.answer.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.ic_action_collapse, shadowOf(row.expandButton.getDrawable()).getCreatedFromResId());
        row.question.performClick();
        assertFalse(row.expandableLayout.isExpanded() || row.answer.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.ic_action_drop, shadowOf(row.expandButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aFailedLoadShowsTheAlertWithTheMessage() throws Exception {
        server.stop();
        openFaq();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog is kept before waiting. The wait ends when a different dialog
        // becomes the latest, which must be the alert.
        waitFor(() -> ShadowDialog.getLatestDialog() != progress);
        assertFalse(progress.isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("اتصال اینترنت مشکل دارد", message.getText().toString());
    }

    @Test
    public void aFailureArrivingAfterTheScreenIsGoneShowsNothing() throws Exception {
        server.stop();
        // Takes the connections and never answers, so the requests fail only when it closes.
        try (ServerSocket silent = new ServerSocket(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_root)).getPort(), 50, InetAddress.getLoopbackAddress())) {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(main.get()).clickMenuItem(R.id.menu_questions);
            main.get().getSupportFragmentManager().executePendingTransactions();
            // The activity is torn down while its request is still pending.
            main.pause().stop().destroy();
        }
        // settle() runs after the socket has closed, so the failure callbacks fire against the
        // destroyed screen.
        settle();
        // The latest dialog is still the progress dialog, which shows no alert was created after
        // destruction.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }
}
