/*
 * Tests for MultiChoiceActivity, opened from the survey list's second row or from a hand-built
 * survey. They use SurveyListTest's helpers to tick answers, send them and read the results
 * dialog's counts. The tests cover toggling and rebinding of ticked rows, the toast when nothing
 * is ticked, and two failures. In the first, a refused answer closes the wait dialog. In the
 * second, a stopped server closes it and shows a toast.
 */
package ir.ixrenex.fandoghestan.Survey.MultiChoice;

import static ir.ixrenex.fandoghestan.Survey.SurveyListTest.counts;
import static ir.ixrenex.fandoghestan.Survey.SurveyListTest.openList;
import static ir.ixrenex.fandoghestan.Survey.SurveyListTest.send;
import static ir.ixrenex.fandoghestan.Survey.SurveyListTest.tapAnswer;
import static ir.ixrenex.fandoghestan.Survey.SurveyListTest.tapSurvey;
import static ir.ixrenex.fandoghestan.Survey.SurveyListTest.waiting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.Survey.Model.Model_Survey;
import ir.ixrenex.fandoghestan.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The multi-choice survey. */
public class MultiChoiceActivityTest extends WithBackend {

    /**
     * Row 1 of the survey list is the multi-choice survey. The screen is built from the intent
     * that tapping it started.
     */
    static MultiChoiceActivity open() throws InterruptedException {
        return Robolectric.buildActivity(MultiChoiceActivity.class, tapSurvey(openList().get(), 1)).setup().get();
    }

    @Test
    public void sendingTheTickedAnswersShowsTheCountsAndClosingEndsTheScreen() throws Exception {
        MultiChoiceActivity screen = open();
        tapAnswer(screen, 0);
        tapAnswer(screen, 2);
        // A row recycled for another answer shows that answer's state.
        RecyclerView answers = screen.findViewById(R.id.recyclerView2);
        RecyclerView.ViewHolder ticked = answers.findViewHolderForAdapterPosition(0);
        // Rebinding the ticked holder at position 1, which is unticked, must show the plain
        // background. Rebinding it at 0 must restore the selected one. This shows the state is
        // looked up by position, not kept on the holder.
        answers.getAdapter().bindViewHolder(ticked, 1);
        assertEquals(R.drawable.survey_answer_button_bc, shadowOf(ticked.itemView.getBackground()).getCreatedFromResId());
        answers.getAdapter().bindViewHolder(ticked, 0);
        assertEquals(R.drawable.survey_answer_button_bc_selected, shadowOf(ticked.itemView.getBackground()).getCreatedFromResId());
        Dialog results = send(screen);
        // Ticking answers 0 and 2 of four gives "1 0 1 0": one vote on the first and third
        // answers, none on the others.
        assertEquals("1 0 1 0", counts(results.findViewById(R.id.rec_survey)));
        // button3 on the results dialog closes the screen.
        results.findViewById(R.id.button3).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSecondTapRemovesTheAnswerAndAnEmptySendOnlyShowsTheToast() throws Exception {
        MultiChoiceActivity screen = open();
        // Two taps on the same row toggle it from selected back to plain, so nothing is left
        // ticked.
        assertEquals(R.drawable.survey_answer_button_bc_selected, shadowOf(tapAnswer(screen, 1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.survey_answer_button_bc, shadowOf(tapAnswer(screen, 1).getBackground()).getCreatedFromResId());
        // button2 sends. With nothing ticked it only shows a toast and opens no dialog.
        screen.findViewById(R.id.button2).performClick();
        assertEquals("لطفا پاسخی را انتخاب کنید !", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRefusedOrUnansweredSendClosesTheWaitDialogAndSaysSo() throws Exception {
        // Gson parses these unquoted names leniently. Answer id 99 is an answer the seeded backend
        // refuses.
        Model_Survey unknown = new Gson().fromJson("{SurveyId:2,Question:q,IsMultiSelect:true,Answers:[{AnswerId:99,Answer:x}]}", Model_Survey.class);
        MultiChoiceActivity screen = Robolectric.buildActivity(MultiChoiceActivity.class, new Intent().putExtra("Model_Survey", unknown)).setup().get();
        tapAnswer(screen, 0);
        screen.findViewById(R.id.button2).performClick();
        // The refusal is recognised as a dialog holding textView24. By then no progress dialog may
        // still be showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.textView24) != null);
        assertFalse(waiting());

        // The second send fails at the connection level, and that path must also close the wait
        // dialog.
        server.stop();
        screen.findViewById(R.id.button2).performClick();
        waitFor(() -> "اتصال اینترنت مشکل دارد".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(waiting());
    }
}
