/*
 * Implemented by the view: its context, the result callbacks relayed by the presenter, and the
 * register trigger.
 */
package ir.ixrenex.fandoghestan.Home;

import android.content.Context;

public interface iV_FirstItem {
    // get Context
    public Context getContext();


    void onFailedGetIcon();

    void onSuccessGetIcon();

    void register();

    void registerSuccess();

    void registerFailed();
}
