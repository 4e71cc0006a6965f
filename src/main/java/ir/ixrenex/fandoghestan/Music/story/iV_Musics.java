/*
 * What the presenter needs from the screen: a context, a progress signal, and result callbacks
 * that carry only a message for display.
 */
package ir.ixrenex.fandoghestan.Music.story;

import android.content.Context;

public interface iV_Musics {
    Context getContext();

    void showProgress(String message);

    void onFailedGetMusics(String message);

    void onSuccessGetMusics();

    void onSuccessPostLike();

    void shareTextUrl(String details, String mainUrl);

    void onFailedPostLike(String message);
}
