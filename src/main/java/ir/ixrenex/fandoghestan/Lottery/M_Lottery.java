/*
 * Fetches lottery entries and reports visits through Retrofit. getLottery empties the held list
 * and queues a GET for one page of up to 10000 entries. On HTTP 200 it replaces the list with the
 * response's extra payload and then tells the presenter. Other codes and transport failures go to
 * the presenter's failure callback. Because the presenter reads rows through getLotteryListSize
 * and getLotteryAtPosition, it sees an empty list from the call until a success arrives.
 */
package ir.ixrenex.fandoghestan.Lottery;

import android.content.Context;
import android.util.Log;

import ir.ixrenex.fandoghestan.Lottery.Model.ParamsLottery;
import ir.ixrenex.fandoghestan.Lottery.Model.ResponseLottery;
import ir.ixrenex.fandoghestan.News.model.ResponseLike;
import ir.ixrenex.fandoghestan.WebService;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class M_Lottery implements iM_Lottery {

    iP_Lottery iP_Lottery;
    /**
     * Replaced whole on each successful response, never appended to.
     */
    private List<ParamsLottery> arrLottery = new ArrayList<>();
    private int pageIndex = 0;
    Context context;

    public M_Lottery(final iP_Lottery iP_Lottery) {
        this.iP_Lottery = iP_Lottery;
        setContext(iP_Lottery.getContext());
    }

    public void getLottery(int pageOffset) {
        // Cleared before the request, but the adapter is only notified on success.
        arrLottery.clear();
        WebService.getClient()
                .create(Get_Lottery_API.class)
                .getLottery(pageOffset+"","10000")
                .enqueue(new Callback<ResponseLottery>() {
                    @Override
                    public void onResponse(Call<ResponseLottery> call, Response<ResponseLottery> response) {
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            // Swapped before onSuccessGetLottery so that the redraw it triggers
                            // counts and binds the new rows.
                            arrLottery = response.body().getExtra();
                            iP_Lottery.onSuccessGetLottery();
                            pageIndex++;
                        } else {
                            iP_Lottery.onFailedGetLottery(response.code(), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseLottery> call, Throwable t) {
                        // -1 marks a failure with no HTTP response, paired with a fixed Persian
                        // connection message.
                        iP_Lottery.onFailedGetLottery(-1, "اتصال اینترنت با مشکل مواجه شده است !");
                    }
                });
    }


    /**
     * POSTs a visit for one lottery id without waiting on it; a 200 logs the server message, and
     * any other outcome is ignored.
     */
    public void postVisit(int lotteryId) {
        WebService
                .getClient()
                .create(Post_visit.class)
                .postVisit(lotteryId)
                .enqueue(new Callback<ResponseLike>() {
                    @Override
                    public void onResponse(Call<ResponseLike> call, Response<ResponseLike> response) {
                        if (response.code() == HttpURLConnection.HTTP_OK){
                            Log.d("result",response.body().getMessage())  ;
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseLike> call, Throwable t) {
                    }
                });

    }

    public int getLotteryListSize() {
        return arrLottery.size();
    }

    public ParamsLottery getLotteryAtPosition(int position) {
        // Position must be in 0..size-1, or List.get throws.
        return arrLottery.get(position);
    }

    public interface Get_Lottery_API {
        @GET("Lottery")
        Call<ResponseLottery> getLottery(@Query("Page") String page , @Query("Size") String Size);
    }

    public interface Post_visit {
        @POST("LotteryUsers/Visit")
        Call<ResponseLike> postVisit(@Query("LotteryId") int lotteryId);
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
