/*
 * Calls the presenter makes on the screen: context, selection changes, post outcomes and closing
 * the screen.
 */
package ir.ixrenex.fandoghestan.Survey.SingleChoice;

import android.content.Context;

import ir.ixrenex.fandoghestan.Survey.models.ResponseSurver;

public interface iV_SingleChoice {

    void onSuccessGetAnswer();

    void onFailedGetAnswer();

    Context getContext();

    void onItemSelected(int pos);

    void finishActivity();

    void onSuccessAnswered(ResponseSurver response);

}
