/*
 * Model for the survey list: getSurvey sends an asynchronous Retrofit GET to the Survey endpoint
 * with the device's Android ID and reports the result to the iP_Survey presenter, which reads rows
 * back through getSurveyListSize and getSurveyAtPosition. remove drops one row locally and reports
 * success so that the view redraws.
 */
package ir.ixrenex.fandoghestan.Survey;

import android.content.Context;
import android.provider.Settings;

import ir.ixrenex.fandoghestan.Survey.Model.Answer;
import ir.ixrenex.fandoghestan.Survey.Model.Model_Survey;
import ir.ixrenex.fandoghestan.Survey.Model.ResponseSurvey;
import ir.ixrenex.fandoghestan.WebService;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class M_Survey implements iM_Survey {

    Context context;
    private List<Model_Survey> arrSurvey = new ArrayList<Model_Survey>();
    private List<Answer> arrAnswer = new ArrayList<Answer>();
    /**
     * Never changed here, so every request asks for page 0 with a size of 10000.
     */
    private int pageIndex = 0;
    iP_Survey iP_Survey;

    public M_Survey(iP_Survey iP_Survey) {
        this.iP_Survey = iP_Survey;
        setContext(iP_Survey.getContext());
    }


    public void getSurvey() {

        arrSurvey.clear();

        Get_Survey_API Survey = WebService.getClient().create(Get_Survey_API.class);
        // The DeviceId query is Settings.Secure.ANDROID_ID, read through the context taken from
        // the presenter, so that context must be set before this call.
        final Call<ResponseSurvey> res = Survey.getSurvey(pageIndex,10000,
                        Settings.Secure.getString(getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID));

        res.enqueue(new Callback<ResponseSurvey>() {
            @Override
            public void onResponse(Call<ResponseSurvey> call, Response<ResponseSurvey> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // getExtra's result replaces the list outright and may be null;
                    // getSurveyListSize treats null as 0.
                    arrSurvey = response.body().getExtra();
                    iP_Survey.onSuccessGetSurvey();
                } else {
                    iP_Survey.onFailedGetSurvey(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseSurvey> call, Throwable t) {
                // -1 stands for a transport failure that has no HTTP status.
                iP_Survey.onFailedGetSurvey(-1, "اتصال اینترنت مشکل دارد");
            }
        });
    }

    public int getSurveyListSize(){
        if(arrSurvey == null)
            return 0;
        else
            return arrSurvey.size();
    }

    public Model_Survey getSurveyAtPosition(int position) {
        return arrSurvey.get(position);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    public interface Get_Survey_API {
        @GET("Survey")
        Call<ResponseSurvey> getSurvey(
                @Query("Page") int pageIndex,
                @Query("Size") int size,
                @Query("DeviceId") String deviceId
                );
    }

    public void remove(int position) {
        // Removes by index and then reuses the success callback, so the fragment calls
        // notifyDataSetChanged; no request is sent.
        arrSurvey.remove(position);
        iP_Survey.onSuccessGetSurvey();
    }

}
