/*
 * Fetches a lottery's user list from the LotteryUsers endpoint with Retrofit and holds it for the
 * presenter. getLottery empties the list and sends one asynchronous request. On reply it either
 * swaps in the returned list and calls onSuccessGetLottery, or calls onFailedGetLottery. The size
 * and position getters read whatever list is current. The presenter passed in supplies the context
 * and receives both callbacks.
 */
package ir.ixrenex.fandoghestan.Lottery.LotteryUser;

import android.content.Context;

import ir.ixrenex.fandoghestan.Lottery.Model.ParamsLotteryUser;
import ir.ixrenex.fandoghestan.Lottery.Model.ResponseLotteryUser;
import ir.ixrenex.fandoghestan.WebService;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class M_Lottery implements iM_Lottery {

    /**
     * Current rows; empty from the start of a request until an HTTP 200 reply replaces it.
     */
    private List<ParamsLotteryUser> arrLottery = new ArrayList<>();

    iP_Lottery iP_Lottery;

    Context context;

    public M_Lottery(iP_Lottery iPLottery) {
        iP_Lottery = iPLottery;
        setContext(iP_Lottery.getContext());
    }

    public void getLottery(int id) {
        // Cleared before sending, so getLotteryListSize returns 0 while the request is pending.
        arrLottery.clear();
        // Sends page, Size and LotteryId as query parameters, with the size fixed at 10000.
        WebService.getClient().
                create(M_Lottery.Get_Lottery_API.class).
                getLottery("", "10000", id)
                .enqueue(new Callback<ResponseLotteryUser>() {
                             @Override
                             public void onResponse(Call<ResponseLotteryUser> call, Response<ResponseLotteryUser> response) {
                                 // Only HTTP 200 counts as success; any other status, including
                                 // other 2xx codes, reaches onFailedGetLottery with that code and
                                 // the status message.
                                 if (response.code() == HttpURLConnection.HTTP_OK) {
                                     // The field is pointed at the body's extra list rather than
                                     // filled, so later reads see the server's list.
                                     arrLottery = response.body().getExtra();
                                     iP_Lottery.onSuccessGetLottery();
                                 } else {
                                     iP_Lottery.onFailedGetLottery(response.code(), response.message());
                                 }
                             }

                             @Override
                             public void onFailure(Call<ResponseLotteryUser> call, Throwable t) {
                                 // Transport or conversion failures report code -1 with a fixed
                                 // connection-error message.
                                 iP_Lottery.onFailedGetLottery(-1, "اتصال اینترنت با مشکل مواجه شده است !");
                             }
                         }
                );
    }

    public int getLotteryListSize() {
        return arrLottery.size();
    }

    public ParamsLotteryUser getLotteryAtPosition(int position) {
        // position must lie in 0..size-1, else List.get throws IndexOutOfBoundsException.
        return arrLottery.get(position);
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Retrofit builds each call as a GET to LotteryUsers with the three values as query
     * parameters.
     */
    public interface Get_Lottery_API {
        @GET("LotteryUsers")
        Call<ResponseLotteryUser> getLottery(
                @Query("page") String page,
                @Query("Size") String Size,
                @Query("LotteryId") int LotteryId
        );
    }


}
