/*
 * Fetches the news list and posts likes and visits through Retrofit, keeping the downloaded items
 * in arrNews so the presenter and adapter can read them by position. Each call builds its service
 * from WebService.getClient() and runs asynchronously. Results reach the presenter through iP_News
 * callbacks, and HTTP errors and network failures are passed on with the response code, or -1 when
 * there is none. The three nested interfaces describe the News endpoints.
 */
package ir.ixrenex.fandoghestan.News;

import android.content.Context;
import android.util.Log;

import ir.ixrenex.fandoghestan.App.App;
import ir.ixrenex.fandoghestan.News.model.ParamsLike;
import ir.ixrenex.fandoghestan.News.model.ParamsNews;
import ir.ixrenex.fandoghestan.News.model.ResponseLike;
import ir.ixrenex.fandoghestan.News.model.ResponseNews;
import ir.ixrenex.fandoghestan.WebService;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class M_News implements iM_News {
    iP_News iP_news;

    /**
     * Replaced as a whole by each successful getNews response and edited in place by postLike.
     */
    private List<ParamsNews> arrNews = new ArrayList<>();

    Context context;

    private int pageIndex = 0;

    public M_News(iP_News iP_news) {
        this.iP_news = iP_news;

        setContext(iP_news.getContext());
    }

    public void getNews(int page) {
        // Emptied before the request is sent, so the list reports size 0 until the response
        // arrives.
        arrNews.clear();
        Get_News_API getNewsAPI = WebService.getClient().create(Get_News_API.class);

        // Size is sent as 10000, so one page carries up to that many items; the device id comes
        // from App.
        Call<ResponseNews> call = getNewsAPI.getNews(page + "", "10000", App.getDeviceID());

        call.enqueue(new Callback<ResponseNews>() {
            @Override
            public void onResponse(Call<ResponseNews> call, Response<ResponseNews> response) {
                // Only status 200 counts as success; any other status goes to onFailedGetNews with
                // its code and message.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // The list is swapped for the response's list rather than added to.
                    arrNews = response.body().getNews();
                    iP_news.onSuccessGetNews();
                    pageIndex++;
                } else
                    iP_news.onFailedGetNews(response.code(), response.message());
            }

            @Override
            public void onFailure(Call<ResponseNews> call, Throwable t) {
                // -1 marks a transport failure that has no HTTP code.
                iP_news.onFailedGetNews(-1, "اتصال اینترنت با مشکل مواجه شده است !");
            }
        });
    }

    /**
     * position must still point at the same item in arrNews when the response arrives, because
     * that entry is the one updated.
     */
    public void postLike(boolean isLike, int newsId, String deviceId, final int position) {
        Post_News_Like post_news_like = WebService.getClient().create(Post_News_Like.class);

        ParamsLike paramLike = new ParamsLike();

        paramLike.setLike(isLike);
        paramLike.setNewsId(newsId);
        paramLike.setDeviceId(deviceId);

        Call<ResponseLike> call = post_news_like.postLike(paramLike);

        call.enqueue(new Callback<ResponseLike>() {
            @Override
            public void onResponse(Call<ResponseLike> call, Response<ResponseLike> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    arrNews.get(position).setIsLiked(isLike);
                    iP_news.onSuccessPostLike();
                    // Adjusts the cached like count by one so it matches without a reload; for
                    // example, 5 becomes 6 on a like and 4 on an unlike.
                    if (isLike)
                        arrNews.get(position).setTotalLikes(arrNews.get(position).getTotalLikes() + 1);
                    else
                        arrNews.get(position).setTotalLikes(arrNews.get(position).getTotalLikes() - 1);
                } else
                    iP_news.onFailedPostLike(response.code(), response.message());
            }

            @Override
            public void onFailure(Call<ResponseLike> call, Throwable t) {
                iP_news.onFailedPostLike(-1, "اتصال اینترنت مشکل دارد");
            }
        });
    }

    /**
     * Reports that a news item was viewed; a successful result is only logged, and failures are
     * ignored.
     */
    public void postVisit(int newsId){
        Post_visit visit = WebService.getClient().create(Post_visit.class);

        Call<ResponseLike> post_visit = visit.postVisit(newsId);

        post_visit.enqueue(new Callback<ResponseLike>() {
            @Override
            public void onResponse(Call<ResponseLike> call, Response<ResponseLike> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    Log.d("result" , response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseLike> call, Throwable t) {

            }
        });
    }

    public int getNewsListSize() {
        return arrNews.size();
    }

    public ParamsNews getNewsAtPosition(int position) {
        // Throws IndexOutOfBoundsException if position is outside the current list.
        return arrNews.get(position);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    public interface Get_News_API {
        @GET("News")
        Call<ResponseNews> getNews(@Query("Page") String page, @Query("Size") String size, @Query("DeviceId") String deviceId);
    }

    public interface Post_News_Like {
        @POST("News/Like")
        Call<ResponseLike> postLike(@Body ParamsLike paramsLike);
    }

    public interface Post_visit {
        @POST("News/Visit")
        Call<ResponseLike> postVisit(@Query("NewsId") int NewsId);
    }
}
