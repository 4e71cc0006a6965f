/*
 * Holds the song list for one screen and talks to the web service through Retrofit. getMusics
 * clears the list, requests one category using the device's ANDROID_ID, and on HTTP 200 replaces
 * the list with the response's extra field. postLike and postVisit send actions for a single item.
 * Results go back to the presenter through iP_Musics callbacks, which Retrofit runs after enqueue
 * has returned, so the list stays empty between the start of a fetch and its reply. The presenter
 * reads the list by index through getMusicsListSize and getMusicsAtPosition.
 */
package ir.ixrenex.fandoghestan.Music.story;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.Gson;

import ir.ixrenex.fandoghestan.App.App;
import ir.ixrenex.fandoghestan.Music.story.Model.ParamsMusics;
import ir.ixrenex.fandoghestan.Music.story.Model.ResponseMusics;
import ir.ixrenex.fandoghestan.News.model.ParamsLike;
import ir.ixrenex.fandoghestan.News.model.ResponseLike;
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

public class M_Musics implements iM_Musics {

    iP_Musics iP_Musics;
    Context context;

    /**
     * On success the list is replaced rather than refilled, so any reference taken earlier still
     * points to the old list.
     */
    public List<ParamsMusics> arrMusics = new ArrayList<>();

    private int pageIndex;

    public M_Musics(iP_Musics iPMusics) {
        // Page 0 holds the whole category at size 1000, so every fetch asks for it.
        pageIndex = 0;
        iP_Musics = iPMusics;
        setContext(iPMusics.getContext());
    }

    public void getMusics(int categoryId)
    {
        arrMusics.clear();
        // Only the category id changes from call to call; page and size are fixed. The ANDROID_ID
        // is sent as DeviceId, while postLike takes its device id from the caller instead.
        WebService.getClient().create(Get_Musics_API.class).getMusics(pageIndex, 1000, Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID), categoryId)
                .enqueue(new Callback<ResponseMusics>() {
                    @Override
                    public void onResponse(Call<ResponseMusics> call, Response<ResponseMusics> response) {

                        // Only 200 counts as success. Other 2xx codes, such as 201, take the
                        // failure path with the server's status and message.
                        if (response.code() == HttpURLConnection.HTTP_OK)
                        {

                            Log.d(App.LOG_TAG,"music is :" + new Gson().toJson(response.body()));
                            // Because the list object is swapped, the adapter has to be told to
                            // redraw, which happens through onSuccessGetMusics reaching the view.
                            arrMusics = response.body().getExtra();
                            iP_Musics.onSuccessGetMusics();
                        }
                        else {
                            iP_Musics.onFailedGetMusics(response.code(), response.message());
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseMusics> call, Throwable t) {
                        // Network errors and failures to read the response both arrive here. The
                        // value -1 marks that there is no HTTP code, and the presenter drops the
                        // code in any case.
                        iP_Musics.onFailedGetMusics(-1, "اتصال اینترنت مشکل دارد");
                    }
                });
    }

    public void postVisit(int mId)
    {
        // Visits are sent without waiting for the result: a failure is ignored, and the local
        // visit count is raised separately by the presenter.
        WebService.getClient().create(Post_visit.class).postVisit(mId).enqueue(new Callback<ResponseLike>() {
            @Override
            public void onResponse(Call<ResponseLike> call, Response<ResponseLike> response) {
                if (response.code() == HttpURLConnection.HTTP_OK)
                {
                    Log.d("result" , response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseLike> call, Throwable t) {

            }
        });
    }

    /**
     * like is true to like and false to unlike. The media id goes into the newsId field of the
     * ParamsLike shared with the News module. position must still index the same item in arrMusics
     * when the reply arrives.
     */
    public void postLike(final boolean like, int mediaId, String devId, final int position){
        Post_Medias_Like post_like = WebService.getClient().create(Post_Medias_Like.class);
        ParamsLike params = new ParamsLike();
        params.setLike(like);
        params.setNewsId(mediaId);
        params.setDeviceId(devId);
        post_like.postLike(params).enqueue(new Callback<ResponseLike>() {
            @Override
            public void onResponse(Call<ResponseLike> call, Response<ResponseLike> response) {
                if (response.code() == HttpURLConnection.HTTP_OK){
                    //set like
                    arrMusics.get(position).setIsLiked(like);
                    iP_Musics.onSuccessPostLike();
                    // For example, with totalLikes at 5, a successful like makes it 6 and an
                    // unlike makes it 4. The count is adjusted locally rather than reloaded.
                    if(like)
                    {arrMusics.get(position).setTotalLikes(arrMusics.get(position).getTotalLikes() + 1);}
                    else
                        {
                        arrMusics.get(position).setTotalLikes(arrMusics.get(position).getTotalLikes() - 1);
                        }
                }else
                    iP_Musics.onFailedPostLike(response.code(), response.message());
            }

            @Override
            public void onFailure(Call<ResponseLike> call, Throwable t) {
                iP_Musics.onFailedPostLike(-1, "اتصال اینترنت مشکل دارد");
            }
        });
    }

    public int getMusicsListSize() {
        return arrMusics.size();
    }

    /**
     * List.get throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
     */
    public ParamsMusics getMusicsAtPosition(int position) {
        return arrMusics.get(position);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Issues GET Media with Page, Size, DeviceId and categoryId as query parameters, relative to
     * the base URL of the WebService client.
     */
    public interface Get_Musics_API {
        @GET("Media")
        Call<ResponseMusics> getMusics(@Query("Page") int page,
                                       @Query("Size") int size,
                                       @Query("DeviceId") String deviceId,
                                       @Query("categoryId") int catId);
    }

    /**
     * Sends ParamsLike as the request body.
     */
    public interface Post_Medias_Like {
        @POST("Media/Like")
        Call<ResponseLike> postLike(@Body ParamsLike like);
    }

    public interface Post_visit {
        /**
         * The media id is sent as the MediaId query parameter, with no body.
         */
        @POST("Media/Visit")
        Call<ResponseLike> postVisit(@Query("MediaId") int mediaId);
    }
}
