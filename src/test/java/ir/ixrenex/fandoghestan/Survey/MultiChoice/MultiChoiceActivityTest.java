package ir.ixrenex.fandoghestan.Survey.MultiChoice;

import static ir.ixrenex.fandoghestan.Survey.SurveyListTest.counts;
import static ir.ixrenex.fandoghestan.Survey.SurveyListTest.openList;
import static ir.ixrenex.fandoghestan.Survey.SurveyListTest.send;
import static ir.ixrenex.fandoghestan.Survey.SurveyListTest.tapAnswer;
import static ir.ixrenex.fandoghestan.Survey.SurveyListTest.tapSurvey;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J18: the multi-choice survey. */
public class MultiChoiceActivityTest extends WithBackend {

    static MultiChoiceActivity open() throws InterruptedException {
        return Robolectric.buildActivity(MultiChoiceActivity.class, tapSurvey(openList().get(), 1)).setup().get();
    }

    @Test
    public void sendingTheTickedAnswersShowsTheCountsAndClosingEndsTheScreen() throws Exception {
        MultiChoiceActivity screen = open();
        tapAnswer(screen, 0);
        tapAnswer(screen, 2);
        Dialog results = send(screen);
        assertEquals("1 0 1 0", counts(results.findViewById(R.id.rec_survey)));
        results.findViewById(R.id.button3).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSecondTapRemovesTheAnswerAndAnEmptySendOnlyShowsTheToast() throws Exception {
        MultiChoiceActivity screen = open();
        assertEquals(R.drawable.survey_answer_button_bc_selected, shadowOf(tapAnswer(screen, 1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.survey_answer_button_bc, shadowOf(tapAnswer(screen, 1).getBackground()).getCreatedFromResId());
        screen.findViewById(R.id.button2).performClick();
        assertEquals("لطفا پاسخی را انتخاب کنید !", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
