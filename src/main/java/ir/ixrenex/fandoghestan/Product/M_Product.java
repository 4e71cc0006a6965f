/*
 * Model that fetches products from the web service and keeps them for the presenter to read by
 * index. getProducts() empties the list, then enqueues an asynchronous GET on Products with page 0
 * and size 10000. An HTTP 200 replaces the list with the response's extra list and reports
 * success, any other status passes its code and message on, and a transport failure passes -1 and
 * a fixed message.
 */
package ir.ixrenex.fandoghestan.Product;

import android.content.Context;

import ir.ixrenex.fandoghestan.Product.Model.ParamsProduct;
import ir.ixrenex.fandoghestan.Product.Model.ResponseProduct;
import ir.ixrenex.fandoghestan.WebService;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class M_Product implements iM_Product {

    Context context;
    iP_Product iP_Product;
    private List<ParamsProduct> arrProduct = new ArrayList<>();

    public M_Product(iP_Product iP_Product) {
        this.iP_Product = iP_Product;
        setContext(iP_Product.getContext());
    }

    public void getProducts(){
        arrProduct.clear();

        Get_Product_API getProductAPI = WebService.getClient().create(Get_Product_API.class);

        // The values go out as query strings, giving Products?page=0&Size=10000; no other page is
        // ever requested, so a retry fetches the same one.
        Call<ResponseProduct> call = getProductAPI.getProduct("0", "10000");

        call.enqueue(new Callback<ResponseProduct>() {
            @Override
            public void onResponse(Call<ResponseProduct> call, Response<ResponseProduct> response){
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // Only status 200 counts as success; the new list replaces the old one rather
                    // than being appended to it.
                    arrProduct = response.body().getExtra();
                    iP_Product.onSuccessGetProduct();

                } else {
                    iP_Product.onFailedGetProduct(response.code(),response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseProduct> call, Throwable t) {
                iP_Product.onFailedGetProduct(-1,"اتصال اینترنت با مشکل مواجه شده است !");
            }
        });
    }

    public interface Get_Product_API{

        @GET("Products")
        Call<ResponseProduct> getProduct(@Query("page")String page,
                                           @Query("Size")String size);
    }

    public int getProductListSize(){
        return arrProduct.size();
    }
    public ParamsProduct getProductAtPosition(int position){
        return arrProduct.get(position);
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
