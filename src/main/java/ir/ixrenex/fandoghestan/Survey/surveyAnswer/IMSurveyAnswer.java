/*
 * Model contract: start a result fetch for a survey id and expose the context.
 */
package ir.ixrenex.fandoghestan.Survey.surveyAnswer;

import android.content.Context;

public interface IMSurveyAnswer {
    void getSurveyAnswer (int id);

    Context getContext ();
}
