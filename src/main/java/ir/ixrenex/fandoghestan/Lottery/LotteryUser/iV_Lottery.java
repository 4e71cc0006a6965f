/*
 * Contract the presenter uses to drive the screen: show progress, get a context, and report load
 * results.
 */
package ir.ixrenex.fandoghestan.Lottery.LotteryUser;

import android.content.Context;

public interface iV_Lottery {

    void showProgress(String message);

    Context getContext();

    void onSuccessGetLottery();

    void onFailedGetLottery(String message);
}
