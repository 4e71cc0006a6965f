/*
 * Fetches the categories under parentId 1 from the web service and holds them for the presenter.
 * getCat empties the list and sends an asynchronous Retrofit request. On HTTP 200 it replaces the
 * list with the response's extras and then calls onSuccessGetCat; any other status, or a transport
 * failure, goes to onFailedGetCat. The size and position getters read whatever list is current.
 */
package ir.ixrenex.fandoghestan.Music.getCategory;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import ir.ixrenex.fandoghestan.App.App;
import ir.ixrenex.fandoghestan.Music.getCategory.models.Extra;
import ir.ixrenex.fandoghestan.Music.getCategory.models.ResponseCategory;
import ir.ixrenex.fandoghestan.WebService;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class M_Category implements iM_Category {

    Context context;
    iP_Category iPCategory;

    /**
     * Public and replaced wholesale on success, so a caller holding an earlier reference keeps the
     * old list.
     */
    public List<Extra> arrCategories = new ArrayList<>();
    private int pageIndex = 0;


    public M_Category(iP_Category iPCategory) {
        this.iPCategory = iPCategory;
        setContext(iPCategory.getContext());
    }

    public void getCat() {
        arrCategories.clear();
        WebService.getClient().create(M_Category.Get_Cat_API.class).getCat(1).enqueue(new Callback<ResponseCategory>() {
            @Override
            public void onResponse(Call<ResponseCategory> call, Response<ResponseCategory> response) {
                // Only status 200 counts as success; another 2xx code such as 204 reaches the
                // failure callback with the server's status message.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    Log.d(App.LOG_TAG, "music is :" + (new Gson()).toJson(response.body()));
                    // The list object is replaced, not filled, so the instance cleared above is
                    // dropped.
                    arrCategories = response.body().getExtra();

                    iPCategory.onSuccessGetCat();

                    pageIndex++;

                } else {
                    iPCategory.onFailedGetCat(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseCategory> call, Throwable t) {
                // Code -1 marks a failure with no HTTP status, such as a lost connection or a
                // response that fails to parse; the message is fixed text.
                iPCategory.onFailedGetCat(-1, "اتصال اینترنت مشکل دارد");
            }
        });
    }

    public int getCategoryListSize() {
        return arrCategories.size();
    }

    public Extra getCategoryAtPosition(int position) {
        return arrCategories.get(position);
    }

    /**
     * Retrofit interface for GET Media/GetCategory; the int argument is sent as the parentId query
     * parameter, e.g. ?parentId=1.
     */
    public interface Get_Cat_API {
        @GET("Media/GetCategory")
        Call<ResponseCategory> getCat(@Query("parentId") int parentId);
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
