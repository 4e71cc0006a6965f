/*
 * Talks to the web service through Retrofit. It loads the media list into arrMusics, posts likes
 * and posts visits, each as an asynchronous call. List and like results go back to its iP_Player,
 * which here is P_Player and which passes them on to the activity; visit results are only logged.
 * The context, taken from the presenter at construction, supplies the content resolver used to
 * read the device id.
 */
package ir.ixrenex.fandoghestan.Music.Player;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import ir.ixrenex.fandoghestan.Music.story.Model.ParamsLike;
import ir.ixrenex.fandoghestan.Music.story.Model.ParamsMusics;
import ir.ixrenex.fandoghestan.Music.story.Model.ResponseMusics;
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

public class M_Player implements iM_Player {

    iP_Player iP_Player;
    /**
     * The adapter reads this public list through P_Player. getMusics clears it and a successful
     * response replaces it, so from the clear until the response arrives it is empty.
     */
    public List<ParamsMusics> arrMusics = new ArrayList<>();
    Context context ;
    /**
     * Nothing here changes it, so every request asks for page 0.
     */
    private int pageIndex = 0;

    public M_Player(iP_Player iP_Player) {
        this.iP_Player = iP_Player;
        setContext(iP_Player.getContext());
    }

    public void getMusics() {

        arrMusics.clear();

        // Requests up to 1000 items of category 1, all in page 0, so a second call reloads that
        // page.
        WebService.getClient().create(Get_Musics_API.class).getMusics(pageIndex, 1000, Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID),1).enqueue(new Callback<ResponseMusics>() {
            @Override
            public void onResponse(Call<ResponseMusics> call, Response<ResponseMusics> response) {
                // Only HTTP 200 counts as success. Any other code reaches onFailedGetMusics with
                // the code and status message, and a network failure arrives there with -1 and a
                // fixed message.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // The list object is replaced, not filled, so arrMusics now refers to the
                    // response's own list.
                    arrMusics = (response.body().getExtra());
                    iP_Player.onSuccessGetMusics();
                } else {
                    iP_Player.onFailedGetMusics(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseMusics> call, Throwable t) {
                iP_Player.onFailedGetMusics(-1, "اتصال اینترنت مشکل دارد");
            }
        });

    }
    /**
     * Retrofit turns this into GET Media with Page, Size, DeviceId and categoryId as query
     * parameters, relative to WebService's base url.
     */
    public interface Get_Musics_API {

        @GET("Media")
        Call<ResponseMusics> getMusics(@Query("Page") int page, @Query("Size") int size, @Query("DeviceId") String deviceId,@Query("categoryId") int categoryId);
    }

    public int getMusicsListSize() {
        return arrMusics.size();
    }

    public ParamsMusics getMusicsAtPosition(int position) {
        // A position outside 0 to size-1 throws IndexOutOfBoundsException. The adapter only asks
        // for positions below getMusicsListSize.
        return arrMusics.get(position);
    }

    /**
     * Callers pass ANDROID_ID as deviceId. The body is sent as ParamsLike.
     */
    public void postLike(boolean like, int id, String deviceId,int position) {

        Post_Medias_Like post_medias_like = WebService.getClient().create(Post_Medias_Like.class);
        // The like flag, media id and device id travel together in one request body; position is
        // not sent.
        ParamsLike paramsLike = new ParamsLike();
        paramsLike.setLike(like);
        paramsLike.setMediasId(id);
        paramsLike.setDeviceId(deviceId);
        Log.d("response", " : " + paramsLike.getDeviceId());

        post_medias_like.postLike(paramsLike).enqueue(new Callback<ResponseLike>() {
            @Override
            public void onResponse(Call<ResponseLike> call, Response<ResponseLike> response) {
                // On 200 the presenter is told first, and then the server's message is logged.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    iP_Player.onSuccessPostLike();
                    Log.d("response", " : " + response.body().getMessage());


                } else {
                    iP_Player.onFailedPostLike(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseLike> call, Throwable t) {
                iP_Player.onFailedPostLike(-1, "اتصال اینترنت مشکل دارد");

            }
        });

    }

    public interface Post_Medias_Like {

        @POST("Media/Like")
        Call<ResponseLike> postLike(@Body ParamsLike paramsLike);

    }

    public void postVisit(int id){
        // The result goes to no callback. A 200 response only logs the server message, and a
        // failure does nothing.
        WebService.getClient().create(Post_visit.class).postVisit(id).enqueue(new Callback<ResponseLike>() {
            @Override
            public void onResponse(Call<ResponseLike> call, Response<ResponseLike> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    Log.d("result", response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseLike> call, Throwable t) {

            }
        });

    }

    public interface Post_visit {

        /**
         * The media id travels as the MediaId query parameter, with no body.
         */
        @POST("Media/Visit")
        Call<ResponseLike> postVisit(@Query("MediaId") int id);

    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Set once from the constructor with the presenter's context, before any request reads it.
     */
    @Override
    public void setContext(Context context) {
        this.context = context;
    }
}
