/*
 * Presenter contract that P_Videos implements: context access, model results with status codes,
 * and sharing text.
 */
package ir.ixrenex.fandoghestan.Videos;

import android.content.Context;

public interface iP_Videos {

    Context getContext();

    void setContext(Context context);

    void onFailedGetVideos(int statusCode, String message);

    void onSuccessGetVideos();

    void onSuccessPostLike();

    void onFailedPostLike(int statusCode, String message);

    void shareTextUrl(String Url, String whatToSend);
}
