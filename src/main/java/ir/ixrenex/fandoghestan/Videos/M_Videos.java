/*
 * Model for the media list. It fetches category 2 items with GET Media, sending this device's
 * ANDROID_ID, and stores them in arrVideos. It also posts visits and likes. The presenter reads
 * the count and the item at each position. Fetch and like outcomes reach the presenter with the
 * HTTP status code, or -1 when no reply arrived. A successful like updates the item in place
 * rather than refetching.
 */
package ir.ixrenex.fandoghestan.Videos;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import ir.ixrenex.fandoghestan.News.model.ParamsLike;
import ir.ixrenex.fandoghestan.News.model.ResponseLike;
import ir.ixrenex.fandoghestan.Videos.Model.ParamsVideos;
import ir.ixrenex.fandoghestan.Videos.Model.ResponseVideos;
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

public class M_Videos implements iM_Videos {
    /**
     * Replaced as a whole by each successful fetch and changed in place by postLike.
     */
    public List<ParamsVideos> arrVideos = new ArrayList<>();
    iP_Videos iP_Videos;
    Context context;
    /**
     * Sent as the Page query. Size 10000 puts the whole list in page 0, so every fetch, a refresh
     * included, asks for that page again.
     */
    private int pageIndex = 0;
    public M_Videos(iP_Videos iP_Videos){
        this.iP_Videos =iP_Videos;
        // The context is needed later to read ANDROID_ID from the content resolver.
        setContext(iP_Videos.getContext());
    }

    public void getVideos() {
        // The shown rows stay until a reply replaces them, so the adapter never reads past the list.
        Get_Videos_API get_videos_api= WebService.getClient().create(Get_Videos_API.class);
        // Settings.Secure.ANDROID_ID is sent as the DeviceId query of the list request.
        String android_id = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The arguments are Page, Size, DeviceId and categoryId, in that order.
        get_videos_api.getVideos(pageIndex, 10000,android_id,2).enqueue(new Callback<ResponseVideos>() {
            @Override
            public void onResponse(Call<ResponseVideos> call, Response<ResponseVideos> response) {
                // Only status 200 replaces the list; any other code reaches the presenter together
                // with its reason phrase.
                if (response.code()==HttpURLConnection.HTTP_OK){
                    arrVideos=response.body().getExtra();
                    iP_Videos.onSuccessGetVideos();
                } else {
                    iP_Videos.onFailedGetVideos(response.code(),response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseVideos> call, Throwable t) {
                // -1 stands in for the status code when no HTTP reply arrived.
                iP_Videos.onFailedGetVideos(-1,"اتصال اینترنت مشکل دارد");
            }
        });
    }

    public interface Post_visit {
        @POST("Media/Visit")
        Call<ResponseLike> postVisit(@Query("MediaId") int mediaId);
    }

    /**
     * Fire-and-forget: on 200 it only logs the server's message, and nothing is reported back on
     * failure.
     */
    public void postVisit(int mediaId) {
        WebService.getClient().create(Post_visit.class).postVisit(mediaId).enqueue(new Callback<ResponseLike>() {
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

    public interface Get_Videos_API {
        @GET("Media")
        Call<ResponseVideos> getVideos(@Query("Page") int pageIndex, @Query("Size") int size  , @Query("DeviceId") String deviceId , @Query("categoryId") int categoryId );
    }

    /**
     * The like body reuses ParamsLike from the News module.
     */
    public interface Post_Medias_Like {
        @POST("Media/Like")
        Call<ResponseLike> postLike(@Body ParamsLike paramsLike);
    }



    /**
     * like true records a like and false removes one. position is the row's index in arrVideos,
     * and the reply updates whatever row sits at that index when it arrives.
     */
    public void postLike(boolean like, final int mediaId, String deviceId,final int position) {
        Post_Medias_Like post_like = WebService.getClient().create(Post_Medias_Like.class);
        ParamsLike paramsLike=new ParamsLike();
        paramsLike.setLike(like);
        // The media id travels in ParamsLike's NewsId field.
        paramsLike.setNewsId(mediaId);
        paramsLike.setDeviceId(deviceId);
        post_like.postLike(paramsLike).enqueue(new Callback<ResponseLike>() {
            @Override
            public void onResponse(Call<ResponseLike> call, Response<ResponseLike> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // The row is updated locally instead of refetched. For example, liking a row
                    // with 4 likes sets isLiked true and TotalLikes to 5, and unliking it then
                    // brings it back to 4.
                    arrVideos.get(position).setIsLiked(like);
                    iP_Videos.onSuccessPostLike();
                    if (like){
                        arrVideos.get(position).setTotalLikes(arrVideos.get(position).getTotalLikes()+1);
                    }else {
                        arrVideos.get(position).setTotalLikes(arrVideos.get(position).getTotalLikes()-1);
                    }
                } else {
                    // The HTTP code and reason phrase are passed to the presenter, and the row is
                    // left unchanged.
                    iP_Videos.onFailedPostLike(response.code(),response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseLike> call, Throwable t) {
                iP_Videos.onFailedPostLike(-1,"اتصال اینترنت مشکل دارد");
            }
        });
    }



    public int getVideosListSize() {
        return arrVideos.size();
    }

    /**
     * The index must be below getVideosListSize.
     */
    public ParamsVideos getVideosAtPosition(int idx) {
        return arrVideos.get(idx);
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
