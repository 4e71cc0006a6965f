/*
 * Model that fetches the picture list from the web service and keeps it for the presenter to read
 * by index. getPictures() empties the list, then enqueues an asynchronous GET on the Picture
 * endpoint with Page and Size query values. An HTTP 200 replaces the list with the response's
 * extra list and reports success, any other status reports its code and message, and a transport
 * failure reports -1 with a fixed message. Between the request and its answer the list is empty.
 */
package ir.ixrenex.fandoghestan.Pictures;

import android.content.Context;

import ir.ixrenex.fandoghestan.Pictures.Model.ParamsPictures;
import ir.ixrenex.fandoghestan.Pictures.Model.ResponsePictures;
import ir.ixrenex.fandoghestan.WebService;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class M_Pictures implements iM_Pictures {

    Context context;
    iP_Pictures iP_pictures;
    private List<ParamsPictures> arrPictures = new ArrayList<>();
    /**
     * Sent as the "Page" query value. Size "10000" puts everything in page 0, so a refresh asks for
     * that page again.
     */
    private int pageIndex = 0;

    public M_Pictures(iP_Pictures iP_pictures) {
        this.iP_pictures = iP_pictures;
        setContext(iP_pictures.getContext());
    }

    public void getPictures(){
        arrPictures.clear();

        WebService.getClient().create(Get_Pictures_API.class).getPictures(pageIndex+"", "10000").enqueue(new Callback<ResponsePictures>() {
            @Override
            public void onResponse(Call<ResponsePictures> call, Response<ResponsePictures> response){
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // The list is replaced, not filled, so rows read after this see the new list;
                    // only status 200 counts as success, so a 201 or 204 takes the failure path.
                    arrPictures = response.body().getExtra();
                    iP_pictures.onSuccessGetPictures();
                } else {
                    iP_pictures.onFailedGetPictures(response.code(),response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponsePictures> call, Throwable t) {
                iP_pictures.onFailedGetPictures(-1,"اتصال اینترنت مشکل دارد");
            }
        });

    }

    public interface Get_Pictures_API{

        @GET("Picture")
        Call<ResponsePictures> getPictures(@Query("Page")String Page,
                                     @Query("Size")String Size);
    }

    public int getPicturesListSize(){
        return arrPictures.size();
    }
    public ParamsPictures getPicturesAtPosition(int position){
        return arrPictures.get(position);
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
