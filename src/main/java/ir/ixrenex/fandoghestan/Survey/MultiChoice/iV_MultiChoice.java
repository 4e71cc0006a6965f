/*
 * What the screen must provide to the presenter: its context, plus handlers for selection changes
 * and post results, which the presenter forwards unchanged.
 */
package ir.ixrenex.fandoghestan.Survey.MultiChoice;

import android.content.Context;

import ir.ixrenex.fandoghestan.Survey.models.ResponseSurver;

public interface iV_MultiChoice {

    Context getContext();
    void onItemSelected(int answerId, int pos, boolean isSelected);
    void userAnswerDisplay(int answerId, int pos, boolean isSelected);
    void finishActivity();
    void onSuccessGetAnswer();
    void onFailedGetAnswer();
    void onSuccessAnswered(ResponseSurver response);
}
