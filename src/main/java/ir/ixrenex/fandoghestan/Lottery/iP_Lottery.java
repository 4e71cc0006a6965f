/*
 * Model-to-presenter callbacks for context and a load's outcome; failures carry an HTTP code or
 * -1.
 */
package ir.ixrenex.fandoghestan.Lottery;

import android.content.Context;

public interface iP_Lottery {
    Context getContext();
    void setContext(final  Context context);
    void onFailedGetLottery(int code,String message);
    void onSuccessGetLottery();
}
