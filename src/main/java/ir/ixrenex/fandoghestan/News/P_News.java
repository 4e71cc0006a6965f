/*
 * Sits between Fragment_News and M_News: it creates the model, passes load requests to it and
 * relays each model callback to the view without the error code. It also fills each news row from
 * the model's item at that position, loading the first image with Picasso. Tapping a row reports a
 * visit and then opens News_Inner_Activity.
 */
package ir.ixrenex.fandoghestan.News;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.squareup.picasso.Picasso;

import ir.ixrenex.fandoghestan.News.NewsInnerActivity.News_Inner_Activity;
import ir.ixrenex.fandoghestan.News.model.ParamsNews;
import ir.ixrenex.fandoghestan.R;

public class P_News implements iP_News {
    Context context;
    iV_News iVNews;
    M_News mNews;

    /**
     * Characters that Uri.encode leaves as they are, so URL separators survive while spaces and
     * non-ASCII text are percent-encoded.
     */
    private static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";

    public P_News(iV_News iVNews) {
        this.iVNews = iVNews;

        setContext(iVNews.getContext());

        mNews = new M_News(this);

    }

    public void getNews(int pageOffset) {
        iVNews.showProgress("در حال دریافت اطلاعات ...");
        mNews.getNews(pageOffset);
    }

    public int getNewsListSize() {
        return mNews.getNewsListSize();
    }

    public void onBindNewsView(View_Holder_Rec_News newsView, final int position) {
        final ParamsNews paramsNews = mNews.getNewsAtPosition(position);

        newsView.newsTitle.setText(paramsNews.getTitle());
        newsView.newsDec.setText(paramsNews.getDescription());
        newsView.newsLastUpdate.setText(paramsNews.getTime());
        // Only the first image is shown; an item with an empty image list throws here.
        String encodedUrl = Uri.encode(paramsNews.getImages().get(0), ALLOWED_URI_CHARS);
        // A width of 350 with a height of 0 lets Picasso keep the image's aspect ratio.
        Picasso.get().load(encodedUrl).resize(350 , 0).placeholder(R.drawable.a).into(newsView.newsImage);
        Log.d("dddd : " , encodedUrl);
        newsView.news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNews.postVisit(paramsNews.getId());
                Log.d("dddd" , "dddd " + position);
                Intent intent = new Intent(getContext() , News_Inner_Activity.class);
                // The item is identified only by its list position, under the extra key pos.
                intent.putExtra("pos" , position);
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onFailedGetNews(int errorCode, String errorMessage) {
        iVNews.onFailedGetNews(errorMessage);
    }

    @Override
    public void onSuccessGetNews() {
        iVNews.onSuccessGetNews();
    }

    @Override
    public void onSuccessPostLike() {
        iVNews.onSuccessPostLike();
    }

    @Override
    public void onFailedPostLike(int errorCode, String errorMessage) {
        iVNews.onFailedPostLike(errorMessage);
    }
}
