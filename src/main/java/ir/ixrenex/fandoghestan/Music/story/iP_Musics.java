/*
 * Callbacks the model uses to report fetch and like results to the presenter, carrying the HTTP
 * status or -1 when no response arrived, plus sharing and context access.
 */
package ir.ixrenex.fandoghestan.Music.story;

import android.content.Context;

public interface iP_Musics {
    void onFailedGetMusics(int responseCode, String message);

    void onSuccessGetMusics();

    void onSuccessPostLike();

    void shareTextUrl(String details, String mainUrl);

    void onFailedPostLike(int responseCode, String message);

    Context getContext();

    void setContext(Context context);
}
