/*
 * Tests for the survey list opened from MainActivity's menu, plus static helpers shared by the
 * single-choice, multi-choice and results tests. The helpers open the list, tap a row once it is
 * laid out, tap an answer and wait for the redraw, send and wait for the results dialog, report
 * whether a wait dialog is up, and read a results list's counts. The tests check which screen each
 * row starts. They also check that an answered survey opens its results, but only for the device
 * ID that answered it.
 */
package ir.ixrenex.fandoghestan.Survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.Main.MainActivity;
import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.Survey.Model.Model_Survey;
import ir.ixrenex.fandoghestan.Survey.MultiChoice.MultiChoiceActivity;
import ir.ixrenex.fandoghestan.Survey.SingleChoice.SingleChoiceActivity;
import ir.ixrenex.fandoghestan.Survey.surveyAnswer.ActivitySurveyAnswer;
import ir.ixrenex.fandoghestan.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The survey list opened from the main screen's menu; helpers for the survey screens' tests. */
public class SurveyListTest extends WithBackend {

    /**
     * The controller is returned rather than the activity, so callers can also drive its lifecycle
     * (pause, resume) as well as get() it.
     */
    public static ActivityController<MainActivity> openList() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(main.get()).clickMenuItem(R.id.menu_survey);
        return main;
    }

    /** Taps the row once the list has loaded and returns the intent it starts. */
    public static Intent tapSurvey(MainActivity main, int row) throws InterruptedException {
        waitFor(() -> row(main, row) != null);
        // The row is looked up again here because the value seen inside the wait is not kept.
        row(main, row).survey.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Returns null while the list is missing, still empty, or awaiting layout, so tapSurvey keeps
     * waiting until holders sit at their final positions. A position with no holder also gives
     * null and counts as not ready.
     */
    static View_Holder_Rec_Survey row(MainActivity main, int row) {
        RecyclerView list = main.findViewById(R.id.survey);
        return list == null || list.getAdapter().getItemCount() == 0 || list.isLayoutRequested() ? null
                : (View_Holder_Rec_Survey) list.findViewHolderForAdapterPosition(row);
    }

    /** Taps an answer row of a choice screen and returns that row once redrawn. */
    public static android.view.View tapAnswer(Activity screen, int row) throws InterruptedException {
        RecyclerView answers = screen.findViewById(R.id.recyclerView2);
        // The click changes a row's state and rebinds it. The wait on isLayoutRequested makes the
        // returned view the one redrawn after the click.
        waitFor(() -> answers.findViewHolderForAdapterPosition(row) != null);
        answers.findViewHolderForAdapterPosition(row).itemView.performClick();
        waitFor(() -> !answers.isLayoutRequested());
        return answers.findViewHolderForAdapterPosition(row).itemView;
    }

    /** Sends the choice screen's answers and returns the results dialog. */
    public static Dialog send(Activity screen) throws InterruptedException {
        screen.findViewById(R.id.button2).performClick();
        // The results dialog is told apart by holding rec_survey. The wait and refusal dialogs do
        // not have it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rec_survey) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Whether a choice screen's "please wait" dialog is still up. */
    public static boolean waiting() {
        // All shown dialogs are scanned, not just the latest, since a result or refusal dialog may
        // be on top of a progress dialog that is still open.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    /** The counts a results list shows, once they have arrived. */
    public static String counts(RecyclerView rows) throws InterruptedException {
        // Waits until every item has a child view, so getChildAt covers all rows. This assumes all
        // rows fit on screen at once.
        waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() == rows.getAdapter().getItemCount());
        StringBuilder out = new StringBuilder();
        // Each row's textView_count is followed by a space and the end is trimmed, so counts of 0,
        // 1 and 0 become "0 1 0".
        for (int i = 0; i < rows.getChildCount(); i++)
            out.append(((TextView) rows.getChildAt(i).findViewById(R.id.textView_count)).getText()).append(' ');
        return out.toString().trim();
    }

    @Test
    public void rowsOpenTheSingleOrMultiChoiceScreen() throws Exception {
        MainActivity main = openList().get();
        // Both taps use the same main screen. Each tapSurvey takes the next started intent, so the
        // intents come back in tap order.
        Intent single = tapSurvey(main, 0), multi = tapSurvey(main, 1);
        Model_Survey survey = (Model_Survey) single.getSerializableExtra("Model_Survey");
        assertEquals(SingleChoiceActivity.class.getName(), single.getComponent().getClassName());
        // Survey id 1 opens the single-choice screen and id 2 the multi-choice one.
        assertEquals(1, (int) survey.getSurveyId());
        assertEquals(survey.getQuestion(), row(main, 0).SurveyTitle.getText().toString());
        assertNotNull(row(main, 0).circle.getDrawable());
        assertEquals(MultiChoiceActivity.class.getName(), multi.getComponent().getClassName());
        assertEquals(2, (int) ((Model_Survey) multi.getSerializableExtra("Model_Survey")).getSurveyId());
    }

    @Test
    public void afterAnsweringTheRowOpensTheResultsForThisDeviceOnly() throws Exception {
        ActivityController<MainActivity> main = openList();
        SingleChoiceActivity single = Robolectric.buildActivity(SingleChoiceActivity.class, tapSurvey(main.get(), 0)).setup().get();
        tapAnswer(single, 0);
        send(single);
        // The main screen is paused and resumed before the next tap. The row then starts
        // ActivitySurveyAnswer instead of the choice screen.
        main.pause().resume();
        assertEquals(ActivitySurveyAnswer.class.getName(), tapSurvey(main.get(), 0).getComponent().getClassName());

        // After the secure ANDROID_ID changes, a freshly opened list treats the same survey as
        // unanswered, so answered state is tied to the device ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-2");
        assertEquals(SingleChoiceActivity.class.getName(), tapSurvey(openList().get(), 0).getComponent().getClassName());
    }
}
