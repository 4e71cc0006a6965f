/*
 * Presenter contract, called by the view to start a fetch and by the model to report success or a
 * failure message.
 */
package ir.ixrenex.fandoghestan.Survey.surveyAnswer;

import android.content.Context;

public interface IPSurveyAnswer {

    Context getContext();

    void getSurveyAnswer(int id);

    void getSurveyAnswerSuccess();

    void getSurveyAnswerFailed(String message);
}
