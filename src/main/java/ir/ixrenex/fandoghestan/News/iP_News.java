/*
 * Callbacks the model uses to report results to the presenter, with an HTTP code, or -1 for a
 * network failure.
 */
package ir.ixrenex.fandoghestan.News;

import android.content.Context;

public interface iP_News {

    Context getContext();

    void setContext(Context baseContext);

    void onFailedGetNews(int errorCode, String message);

    void onSuccessGetNews();

    void onSuccessPostLike();

    void onFailedPostLike(int errorCode,String errorMessage);
}
