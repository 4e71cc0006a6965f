/*
 * Callbacks the model uses to report fetch and like outcomes, with a code and message for each
 * failure.
 */
package ir.ixrenex.fandoghestan.News.NewsInnerActivity;

import android.content.Context;

public interface iP_Inner_news {

    Context getContext();

    void setContext(Context mContext);

    void onFailedGetNews(int code, String message);

    void onSuccessGetNews();

    void onSuccessPostLike() ;

    void onFailedPostLike(int code, String message) ;
}
