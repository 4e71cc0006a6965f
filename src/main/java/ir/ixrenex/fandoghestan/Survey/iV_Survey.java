/*
 * What the survey screen offers its presenter: a context, a progress message, the fetch outcome,
 * and an answered-row notice with its position.
 */
package ir.ixrenex.fandoghestan.Survey;

import android.content.Context;

public interface iV_Survey {

    Context getContext();
    void showProgress(String message);
    void onFailedGetSurvey(String message);
    void onSuccessGetSurvey();
    void onAnswered(int position);
}
