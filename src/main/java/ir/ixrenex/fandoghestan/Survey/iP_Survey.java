/*
 * Callbacks the survey model reports to: Context access, fetch success, and failure with an HTTP
 * code and message.
 */
package ir.ixrenex.fandoghestan.Survey;

import android.content.Context;

public interface iP_Survey {

    Context getContext();
    void setContext(Context context);
    void onFailedGetSurvey(int code, String Message);
    void onSuccessGetSurvey();
}
