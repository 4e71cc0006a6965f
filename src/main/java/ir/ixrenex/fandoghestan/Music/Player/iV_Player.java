/*
 * View-side player contract; unlike the presenter contract, its failure callbacks take only a
 * message with no numeric code, and it adds a progress message.
 */
package ir.ixrenex.fandoghestan.Music.Player;

import android.content.Context;

import ir.ixrenex.fandoghestan.Music.story.Model.ParamsMusics;

public interface iV_Player {
    Context getContext();

    void showProgress(String message);

    void onFailedGetMusics(String message);
    void onSuccessGetMusics();

    void onCardClick(ParamsMusics Media);

    void onFailedPostLike(String message);
    void onSuccessPostLike();

    void shareTextUrl(String subject,String text);

}
