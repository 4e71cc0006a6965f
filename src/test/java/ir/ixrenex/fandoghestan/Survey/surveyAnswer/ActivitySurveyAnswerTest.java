/*
 * Tests for ActivitySurveyAnswer. The first answers the multi-choice survey through its screen,
 * reopens the list so that row starts the results screen, then checks the question and per-answer
 * counts. The second builds the screen for an unknown survey and checks the toast it shows.
 */
package ir.ixrenex.fandoghestan.Survey.surveyAnswer;

import static ir.ixrenex.fandoghestan.Survey.SurveyListTest.counts;
import static ir.ixrenex.fandoghestan.Survey.SurveyListTest.openList;
import static ir.ixrenex.fandoghestan.Survey.SurveyListTest.send;
import static ir.ixrenex.fandoghestan.Survey.SurveyListTest.tapAnswer;
import static ir.ixrenex.fandoghestan.Survey.SurveyListTest.tapSurvey;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;

import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.Survey.Model.Model_Survey;
import ir.ixrenex.fandoghestan.Survey.MultiChoice.MultiChoiceActivity;
import ir.ixrenex.fandoghestan.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The results screen of an answered survey. */
public class ActivitySurveyAnswerTest extends WithBackend {

    @Test
    public void showsTheQuestionAndEachAnswersCount() throws Exception {
        // Ticks answers 1 and 3 of the multi-choice survey and sends them. The row must then start
        // this screen.
        MultiChoiceActivity multi = Robolectric.buildActivity(MultiChoiceActivity.class, tapSurvey(openList().get(), 1)).setup().get();
        tapAnswer(multi, 1);
        tapAnswer(multi, 3);
        send(multi);
        Intent intent = tapSurvey(openList().get(), 1);
        ActivitySurveyAnswer screen = Robolectric.buildActivity(ActivitySurveyAnswer.class, intent).setup().get();
        assertEquals(((Model_Survey) intent.getSerializableExtra("Model_Survey")).getQuestion(),
                ((TextView) screen.findViewById(R.id.txt_question)).getText().toString());
        // The two ticked answers show one vote each: "0 1 0 1".
        assertEquals("0 1 0 1", counts(screen.findViewById(R.id.rec_survey)));
    }

    @Test
    public void aFailureShowsTheMessage() throws Exception {
        // Survey 9 with no answers is unknown to the backend. The toast text expected for it is
        // exactly "Not Found".
        Model_Survey unknown = new Gson().fromJson("{SurveyId:9,Question:q}", Model_Survey.class);
        Robolectric.buildActivity(ActivitySurveyAnswer.class, new Intent().putExtra("Model_Survey", unknown)).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
    }
}
