/*
 * Presenter-side category contract: it holds a context and receives the fetch outcome, with a
 * status code on failure.
 */
package ir.ixrenex.fandoghestan.Music.getCategory;

import android.content.Context;

public interface iP_Category {
    Context getContext();

    void setContext(Context context);

    void onFailedGetCat(int Code , String message);
    void onSuccessGetCat();

}
