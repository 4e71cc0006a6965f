/*
 * Presenter-to-view calls; the fragment's inherited getContext satisfies getContext here.
 */
package ir.ixrenex.fandoghestan.Lottery;

import android.content.Context;

public interface iV_Lottery {
    Context getContext();
    void showProgress(String message);
    void onFailedGetLottery(String message);
    void onSuccessGetLottery();
}
