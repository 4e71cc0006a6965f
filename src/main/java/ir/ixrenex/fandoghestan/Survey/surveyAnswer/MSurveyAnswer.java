/*
 * Fetches survey results with a Retrofit GET to Survey/GetSurveyResult, passing surveyId as a
 * query, and keeps the returned Extra list. The presenter reads the row count and the row at each
 * position from that list. Each outcome is reported to the presenter. An HTTP 200 reply replaces
 * the list and signals success. Any other status, or a transport failure, signals failure with a
 * message.
 */
package ir.ixrenex.fandoghestan.Survey.surveyAnswer;

import android.content.Context;

import ir.ixrenex.fandoghestan.Survey.models.Extra;
import ir.ixrenex.fandoghestan.Survey.models.ResponseSurver;
import ir.ixrenex.fandoghestan.WebService;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class MSurveyAnswer implements IMSurveyAnswer {


    private IPSurveyAnswer ipSurveyAnswer;
    private Context context;
    /**
     * Holds the current result rows. It starts empty and is replaced as a whole on each successful
     * reply.
     */
    private List<Extra> extraList = new ArrayList<>();

    public MSurveyAnswer(IPSurveyAnswer ipSurveyAnswer) {
        context = ipSurveyAnswer.getContext();
        this.ipSurveyAnswer = ipSurveyAnswer;
    }

    public int getListSize() {
        return extraList.size();
    }

    /**
     * Callers must pass an index below getListSize, or the list throws IndexOutOfBoundsException.
     */
    public Extra getExtraOnPos(int adapterPosition) {
        return extraList.get(adapterPosition);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void getSurveyAnswer(int id) {
        // The list is emptied before the request, so a failed fetch leaves no rows from an earlier
        // survey.
        extraList.clear();
        Get_Survey_API api = WebService.getClient().create(Get_Survey_API.class);
        api.getSurvey(id).enqueue(new Callback<ResponseSurver>() {
            @Override
            public void onResponse(Call<ResponseSurver> call, Response<ResponseSurver> response) {
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // goes to the failure path with the HTTP reason phrase.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // The field is pointed at the body's list rather than filling the cleared one.
                    // Readers still see it, because they always go through getListSize and
                    // getExtraOnPos.
                    extraList = response.body().getExtra();
                    ipSurveyAnswer.getSurveyAnswerSuccess();
                }else {
                    ipSurveyAnswer.getSurveyAnswerFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseSurver> call, Throwable t) {
                // No reply arrived, so a fixed user-facing message is passed instead of the
                // throwable's text.
                ipSurveyAnswer.getSurveyAnswerFailed("اتصال اینترنت مشکل دارد");
            }
        });

    }

    /**
     * A Retrofit service; the path is resolved against the base URL of the WebService client.
     */
    public interface Get_Survey_API {
        @GET("Survey/GetSurveyResult")
        Call<ResponseSurver> getSurvey(@Query("surveyId") int surveyid);
    }
}
