/*
 * View contract through which the presenter reports a fetch result and reads the context.
 */
package ir.ixrenex.fandoghestan.Survey.surveyAnswer;

import android.content.Context;

public interface IVSurveyAnswer {

    void getSurveyAnswerSuccess();

    void getSurveyAnswerFailed(String message);

    Context getContext();
}
