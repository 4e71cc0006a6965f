/*
 * Fetches the news list over Retrofit, keeps only the item at the index given at construction, and
 * sends like or unlike requests for items. Results arrive asynchronously and are reported through
 * the presenter callbacks. The presenter reads the kept item back by index when binding rows.
 * arrNews is the state shared with the screen, and a successful like changes its entry in place
 * before the presenter is told.
 */
package ir.ixrenex.fandoghestan.News.NewsInnerActivity;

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

public class M_Inner_news implements iM_Inner_news {


    /**
     * Cleared on each getNews call, and given the item at pos on each successful response.
     */
    private List<ParamsNews> arrNews = new ArrayList<>();
    /**
     * Sent as the Page query and raised by one after each successful fetch, so the first call asks
     * for page 0 and the next for page 1.
     */
    private int pageIndex = 0;
    Context context;
    iP_Inner_news iP_Inner_news;
    /**
     * Index into the list the server returns; a reply shorter than pos + 1 makes get throw inside
     * onResponse.
     */
    private int pos ;

    public M_Inner_news(iP_Inner_news iP_inner_news , int pos) {
        this.iP_Inner_news = iP_inner_news;
        setContext(iP_inner_news.getContext());
        this.pos = pos ;
    }

    public void getNews() {
        // Cleared before the request is sent, so getNewsListSize returns 0 until the reply
        // arrives.
        arrNews.clear();
        Get_News_API getNewsAPI = WebService.getClient().create(Get_News_API.class);

        Call<ResponseNews> call = getNewsAPI.getNews("" + pageIndex, "10000", App.getDeviceID());

        call.enqueue(new Callback<ResponseNews>() {
            @Override
            public void onResponse(Call<ResponseNews> call, Response<ResponseNews> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // Example: pos 3 with a ten-item reply keeps only the fourth item.
                    arrNews.add(response.body().getNews().get(pos)) ;
                    iP_Inner_news.onSuccessGetNews();
                    pageIndex++;

                } else {
                    iP_Inner_news.onFailedGetNews(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseNews> call, Throwable t) {
                // Transport or conversion failures are reported with code -1 and a fixed
                // user-facing message.
                iP_Inner_news.onFailedGetNews(-1, "اتصال اینترنت مشکل دارد");
            }
        });

    }

    public int getNewsListSize() {
        return arrNews.size();
    }

    public ParamsNews getNewsAtPosition(int position) {
        return arrNews.get(position);
    }

    /**
     * position is the list index to update once the server accepts. Id is the news id sent to the
     * server, along with the device id.
     */
    public void postLike(boolean isLike, int Id, String deviceId, int position) {
        Post_News_Like post_news_like = WebService.getClient().create(Post_News_Like.class);

        ParamsLike paramsLike = new ParamsLike();
        paramsLike.setLike(isLike);
        paramsLike.setNewsId(Id);
        paramsLike.setDeviceId(deviceId);

        Log.d("response ", " : " + paramsLike.getNewsId());

        Call<ResponseLike> call = post_news_like.postLike(paramsLike);

        call.enqueue(new Callback<ResponseLike>() {
            @Override
            public void onResponse(Call<ResponseLike> call, Response<ResponseLike> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // Local state changes only after HTTP 200: isLiked is set and the count moves
                    // by one, so 5 becomes 6 on a like or 4 on an unlike. position must still
                    // index arrNews when the reply arrives.
                    arrNews.get(position).setIsLiked(isLike);

                    if (isLike) {
                        arrNews.get(position).setTotalLikes(arrNews.get(position).getTotalLikes() + 1);
                    } else {
                        arrNews.get(position).setTotalLikes(arrNews.get(position).getTotalLikes() -1);
                    }

                    Log.d("response ", " : " + response.body().getMessage());
                    iP_Inner_news.onSuccessPostLike();

                } else {
                    iP_Inner_news.onFailedPostLike(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseLike> call, Throwable t) {
                iP_Inner_news.onFailedPostLike(-1, "اتصال اینترنت مشکل دارد");

            }
        });

    }


    /**
     * Retrofit endpoint for the list; every query value is sent as a string, such as Page=0 and
     * Size=10000.
     */
    public interface Get_News_API {

        @GET("News")
        Call<ResponseNews> getNews(@Query("Page") String pageIndex,
                                   @Query("Size") String size,
                                   @Query("DeviceId") String deviceId);
    }

    public interface Post_News_Like {

        @POST("News/Like")
        Call<ResponseLike> postLike(@Body ParamsLike params);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }
}
