/*
 * Calls the model makes on the presenter: access to the context and the outcomes of posting an
 * answer.
 */
package ir.ixrenex.fandoghestan.Survey.SingleChoice;

import android.content.Context;

import ir.ixrenex.fandoghestan.Survey.models.ResponseSurver;

public interface iP_SingleChoice {
    Context getContext();

    void setContext(Context context);

    void onSuccessGetAnswer();

    void onFailedGetAnswer();

    void finishActivity();

    void onSuccessAnswered(ResponseSurver response);

}
