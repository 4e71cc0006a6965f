/*
 * Fetches the video list from the server with Retrofit, keeps it in arrVideos, and draws a random
 * set of up to five other videos to show beside the one being played; it also posts visit and like
 * events. Results return to the presenter through iP_Player callbacks when Retrofit's asynchronous
 * responses arrive. removeSelectedVideos copies from arrVideos, so it only gives a useful result
 * after a successful getVideos has filled that list, which getVideos arranges by calling it on
 * success.
 */
package ir.ixrenex.fandoghestan.Videos.Player;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import ir.ixrenex.fandoghestan.News.model.ResponseLike;
import ir.ixrenex.fandoghestan.Videos.Model.ParamsLike;
import ir.ixrenex.fandoghestan.Videos.Model.ParamsVideos;
import ir.ixrenex.fandoghestan.Videos.Model.ResponseVideos;
import ir.ixrenex.fandoghestan.WebService;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class M_Player implements iM_Player{

    /**
     * Full list from the last successful fetch; the positions passed to removeSelectedVideos and
     * postLike index into this list.
     */
    public List<ParamsVideos> arrVideos = new ArrayList<>();
    /**
     * Working copy that shrinks as picks are drawn; after a run it holds the candidates that were
     * not chosen.
     */
    public List<ParamsVideos> arrVideosAllSelected = new ArrayList<>();
    /**
     * The drawn picks, read by the adapter through getVideosListSize and getVideosAtPosition.
     */
    public List<ParamsVideos> arrVideosSelected = new ArrayList<>();
    /**
     * Only read in the shown code, so every fetch asks for page 0.
     */
    private int PageIndex = 0;
    iP_Player iP_Player;

    Context context;

    /**
     * Reads the context from the presenter, so the presenter must set its context before building
     * this model, as P_Player does.
     */
    public M_Player(iP_Player presenter) {
        this.iP_Player = presenter;
        setContext(presenter.getContext());
    }

    /**
     * Only logs the server message on HTTP 200; other codes and failures are ignored and the
     * presenter is not told.
     */
    public void postVisit(int MediasId){
        WebService.getClient().create(Post_visit.class).postVisit(MediasId).enqueue(new Callback<ResponseLike>() {
            @Override
            public void onResponse(Call<ResponseLike> call, Response<ResponseLike> response) {
                if (response.code() == HttpURLConnection.HTTP_OK)
                    Log.d("result", response.body().getMessage());
            }

            @Override
            public void onFailure(Call<ResponseLike> call, Throwable t) {

            }
        });
    }

    /**
     * pos is the index, in the fetched list, of the video being played; it is handed to
     * removeSelectedVideos once the list arrives.
     */
    public void getVideos(final int pos) {
        // Until the response replaces it, arrVideos stays empty.
        arrVideos.clear();
        // A size of 10000 lets one page carry the whole list; the device's Android ID and a fixed
        // categoryId of 2 go along as query parameters.
        WebService.getClient().create(Get_Videos_API.class).getVideos(PageIndex, 10000,
                Settings.Secure.getString(getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID),2).enqueue(new Callback<ResponseVideos>() {
            @Override
            public void onResponse(Call<ResponseVideos> call, Response<ResponseVideos> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    arrVideos = new ArrayList<ParamsVideos>(response.body().getExtra());
                    removeSelectedVideos(pos);
                } else
                    iP_Player.onFailedGetVideos(response.code(), response.message());
            }

            @Override
            public void onFailure(Call<ResponseVideos> call, Throwable t) {
                // -1 stands in for an HTTP code when the request never completed; the message is a
                // fixed Persian text.
                iP_Player.onFailedGetVideos(-1, "اتصال اینترنت مشکل دارد");
            }
        });
    }

    // picks up to five random videos, excluding the one at pos
    public void removeSelectedVideos(int pos) {
        arrVideosSelected.clear();
        // Works on a copy so removals leave arrVideos intact; the int overload of remove drops the
        // entry at index pos.
        arrVideosAllSelected = new ArrayList<>(arrVideos);
        arrVideosAllSelected.remove(pos);
        // Caps the draw at five, or at all remaining candidates if fewer; with 3 candidates, 3 are
        // picked.
        int ArraySize = 5;
        if (arrVideosAllSelected.size() < 5)
            ArraySize = arrVideosAllSelected.size();

        for (int i = 0; i < ArraySize; i++) {
            // Sampling without replacement: each pick is removed, so with 8 candidates the draws
            // come from 8, 7, 6, 5 and 4 entries.
            int index = new Random().nextInt(arrVideosAllSelected.size());
            arrVideosSelected.add(arrVideosAllSelected.get(index));
            arrVideosAllSelected.remove(index);
        }
        // Called even when nothing was picked.
        iP_Player.onSuccessGetVideos();

    }




    /**
     * Retrofit endpoint: POST Media/Visit with the id as the MediaId query parameter.
     */
    public interface Post_visit {
        @POST("Media/Visit")
        Call<ResponseLike> postVisit(@Query("MediaId") int MediasId);
    }




    /**
     * Retrofit endpoint: GET Media with page, size, device id and category as query parameters.
     */
    public interface Get_Videos_API {
        @GET("Media")
        Call<ResponseVideos> getVideos(@Query("Page") int page, @Query("Size") int size, @Query("DeviceId") String DeviceId,
                                       @Query("categoryId") int categoryId);
    }


    /**
     * position indexes arrVideos, not the selection; on success the liked flag and like count are
     * updated locally instead of refetching.
     */
    public void postLike(final boolean like, final int MediasId, final String deviceId, final int position) {
        Post_Medias_Like post_like = WebService.getClient().create(Post_Medias_Like.class);
        ParamsLike params = new ParamsLike();
        params.setLike(like);
        params.setMediasId(MediasId);
        params.setDeviceId(deviceId);
        post_like.postLike(params).enqueue(new Callback<ResponseLike>() {
            @Override
            public void onResponse(Call<ResponseLike> call, Response<ResponseLike> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    arrVideos.get(position).setIsLiked(like);
                    iP_Player.onSuccessPostLike();
                    Log.d("response", " : " + response.body().getMessage());
                    // A like adds one to the stored count and an unlike subtracts one.
                    if (like)
                        arrVideos.get(position).setTotalLikes(arrVideos.get(position).getTotalLikes() + 1);
                    else
                        arrVideos.get(position).setTotalLikes(arrVideos.get(position).getTotalLikes() - 1);
                } else
                    iP_Player.onFailedPostLike(response.code(), response.message());
            }
            @Override
            public void onFailure(Call<ResponseLike> call, Throwable t) {
                iP_Player.onFailedPostLike(-1, "اتصال اینترنت مشکل دارد");
            }
        });
    }

    /**
     * Size of the random selection, not of the full list.
     */
    public int getVideosListSize() {
       return arrVideosSelected.size();
    }

    public ParamsVideos getVideosAtPosition(int position) {
        return arrVideosSelected.get(position);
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
     * Retrofit endpoint: POST Media/Like with the ParamsLike object as the request body.
     */
    public interface Post_Medias_Like {
        @POST("Media/Like")
        Call<ResponseLike> postLike(@Body ParamsLike params);

    }
}
