/*
 * Tests for SingleChoiceActivity, mostly opened from the survey list's first row. They check that
 * sending one pick shows its count, that a new pick replaces the old one, and that sending with no
 * pick only toasts. They also check that a refused send and a send to a stopped server both close
 * the wait dialog with their own message.
 */
package ir.ixrenex.fandoghestan.Survey.SingleChoice;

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
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.Survey.Model.Model_Survey;
import ir.ixrenex.fandoghestan.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The single-choice survey. */
public class SingleChoiceActivityTest extends WithBackend {

    /**
     * The intent comes either from tapping a list row or from a hand-built survey extra.
     */
    static SingleChoiceActivity open(Intent intent) {
        return Robolectric.buildActivity(SingleChoiceActivity.class, intent).setup().get();
    }

    @Test
    public void sendingThePickShowsTheCountsAndClosingEndsTheScreen() throws Exception {
        // Row 0 of the survey list is the single-choice survey.
        SingleChoiceActivity screen = open(tapSurvey(openList().get(), 0));
        tapAnswer(screen, 1);
        Dialog results = send(screen);
        // Picking answer 1 of three gives "0 1 0".
        assertEquals("0 1 0", counts(results.findViewById(R.id.rec_survey)));
        results.findViewById(R.id.button3).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aNewPickClearsThePreviousOne() throws Exception {
        SingleChoiceActivity screen = open(tapSurvey(openList().get(), 0));
        tapAnswer(screen, 0);
        // getChildAt(0) is the first visible child, which is position 0 while the list sits at its
        // top.
        View third = tapAnswer(screen, 2), first = ((RecyclerView) screen.findViewById(R.id.recyclerView2)).getChildAt(0);
        assertEquals(R.drawable.survey_answer_button_bc, shadowOf(first.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.survey_answer_button_bc_selected, shadowOf(third.getBackground()).getCreatedFromResId());
        // Only the last pick is sent, so the counts are "0 0 1", not two votes.
        assertEquals("0 0 1", counts(send(screen).findViewById(R.id.rec_survey)));
    }

    @Test
    public void sendingWithNoPickOnlyShowsTheToast() throws Exception {
        open(tapSurvey(openList().get(), 0)).findViewById(R.id.button2).performClick();
        assertEquals("لطفا پاسخی را انتخاب کنید !", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRefusedOrUnansweredSendClosesTheWaitDialogAndSaysSo() throws Exception {
        // Survey 1 with answer id 99 is refused by the backend. IsMultiSelect is left out.
        Model_Survey unknown = new Gson().fromJson("{SurveyId:1,Question:q,Answers:[{AnswerId:99,Answer:x}]}", Model_Survey.class);
        SingleChoiceActivity screen = open(new Intent().putExtra("Model_Survey", unknown));
        tapAnswer(screen, 0);
        screen.findViewById(R.id.button2).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.textView24) != null);
        // The refusal dialog's textView24 carries the retry message.
        assertEquals("لطفا دوباره امتحان کنید !",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView24)).getText().toString());
        assertFalse(waiting());

        // After the server stops, the same button fails with the connection toast instead.
        server.stop();
        screen.findViewById(R.id.button2).performClick();
        waitFor(() -> "اتصال اینترنت مشکل دارد".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(waiting());
    }
}
