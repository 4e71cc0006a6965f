/*
 * Callbacks the presenter calls on the player screen; failures carry only the message, and
 * showProgress comes before each video fetch.
 */
package ir.ixrenex.fandoghestan.Videos.Player;

import android.content.Context;

import ir.ixrenex.fandoghestan.Videos.Model.ParamsVideos;

public interface iV_Player {
    void showProgress(String msg);
    Context getContext();
    void onFailedGetVideos(String message);
    void onSuccessGetVideos();
    void onSuccessPostLike();
    void onFailedPostLike(String message);
    void onCardClick(ParamsVideos paramsVideos);

    void shareTextUrl(String title, String description);
}
