/*
 * Callbacks the question model reports to: Context access, fetch success, and failure with an HTTP
 * code and message.
 */
package ir.ixrenex.fandoghestan.Questions;

import android.content.Context;

public interface iP_Questions {

    Context getContext();
    void setContext(Context context);
    void onFailedGetQuestion(int code, String Message);
    void onSuccessGetQuestion();
}
