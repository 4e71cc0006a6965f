/*
 * View contract the presenter drives: a progress message, load and like outcomes as plain
 * messages, and sharing text.
 */
package ir.ixrenex.fandoghestan.Videos;

import android.content.Context;

public interface iV_Videos {
    void showProgress(String message);

    Context getContext();

    void onSuccessGetVideos();

    void onFailedGetVideos(String message);

    void onSuccessPostLike();

    void onFailedPostLike(String message);

    void shareTextUrl(String Url, String whatToSend);
}
