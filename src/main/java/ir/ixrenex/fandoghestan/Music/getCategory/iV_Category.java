/*
 * View-side category contract for showing progress and receiving fetch outcomes, including the
 * failure's status code and message.
 */
package ir.ixrenex.fandoghestan.Music.getCategory;

import android.content.Context;

public interface iV_Category {
    Context getContext();

    void showProgress(String message);

    void onFailedGetCat(int Code , String message);
    void onSuccessGetCat();

}
