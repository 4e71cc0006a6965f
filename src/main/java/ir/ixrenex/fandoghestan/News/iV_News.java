/*
 * Callbacks the presenter uses to update the news screen; they carry only error messages.
 */
package ir.ixrenex.fandoghestan.News;

import android.content.Context;

public interface iV_News {

    Context getContext();

    void onFailedGetNews(String message);

    void onSuccessGetNews();

    void onSuccessPostLike();

    void onFailedPostLike(String message);

    void showProgress(String message);
}
