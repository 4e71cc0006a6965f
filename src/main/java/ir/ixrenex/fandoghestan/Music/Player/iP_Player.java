/*
 * Presenter-side player contract: it holds a context and receives music-fetch and like outcomes,
 * where each failure carries a numeric code and a message, plus card clicks and share requests.
 */
package ir.ixrenex.fandoghestan.Music.Player;

import android.content.Context;

import ir.ixrenex.fandoghestan.Music.story.Model.ParamsMusics;

public interface iP_Player {
    Context getContext();

    void setContext(Context context);

    void onFailedGetMusics(int Code , String message);
    void onSuccessGetMusics();

    void onCardClick(ParamsMusics Media);

    void onFailedPostLike(int Code , String message);
    void onSuccessPostLike();

    void shareTextUrl(String subject,String text);

}
