/*
 * Contract the model uses to get a context from the presenter and report whether a load succeeded.
 */
package ir.ixrenex.fandoghestan.Lottery.LotteryUser;

import android.content.Context;

public interface iP_Lottery {

    Context getContext();

    void setContext(Context context);

    void onSuccessGetLottery();

    void onFailedGetLottery(int code, String body);
}
