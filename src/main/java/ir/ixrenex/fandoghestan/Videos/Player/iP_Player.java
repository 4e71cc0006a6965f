/*
 * Callbacks the model calls on its presenter; codes are HTTP statuses or -1 for a connection
 * failure, and M_Player reads the context when built.
 */
package ir.ixrenex.fandoghestan.Videos.Player;

import android.content.Context;

import ir.ixrenex.fandoghestan.Videos.Model.ParamsVideos;

public interface iP_Player {
    Context getContext();
    void setContext(Context context);
    void onFailedGetVideos(int code ,String message);
    void onSuccessGetVideos();
    void onSuccessPostLike();
    void onFailedPostLike(int code, String message);
    void onCardClick(ParamsVideos paramsVideos);

    void shareTextUrl(String title, String description);
}
