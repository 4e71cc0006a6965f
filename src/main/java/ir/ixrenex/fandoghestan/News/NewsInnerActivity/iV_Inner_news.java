/*
 * Screen contract the presenter drives: show progress, report fetch and like outcomes, and supply
 * a Context.
 */
package ir.ixrenex.fandoghestan.News.NewsInnerActivity;

import android.content.Context;

public interface iV_Inner_news {

    void showProgress(String text);

    void onFailedGetNews(String message);

    void onSuccessGetNews();

    Context getContext();

    void onSuccessPostLike();

    void onFailedPostLike(String message);
}
