/*
 * Callbacks the presenter implements and the model calls: post success with its reply, post
 * failure, and selection events, plus access to the shared context.
 */
package ir.ixrenex.fandoghestan.Survey.MultiChoice;

import android.content.Context;

import ir.ixrenex.fandoghestan.Survey.models.ResponseSurver;

public interface iP_MultiChoice {

    Context getContext();
    void setContext(Context context);
    void onItemSelected(int answerId, int pos, boolean isSelected);
    void userAnswerDisplay(int answerId, int pos, boolean isSelected);
    void finishActivity();
    void onSuccessGetAnswer();
    void onFailedGetAnswer();
    void onSuccessAnswered(ResponseSurver response);

}
