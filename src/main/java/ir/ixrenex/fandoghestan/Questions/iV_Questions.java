/*
 * What the question screen offers its presenter: a context, a progress message, fetch success, or
 * a failure message.
 */
package ir.ixrenex.fandoghestan.Questions;

import android.content.Context;

public interface iV_Questions {

    Context getContext();
    void onFailedGetQuestion(String message);
    void onSuccessGetQuestion();
    void showProgress(String message);
}
