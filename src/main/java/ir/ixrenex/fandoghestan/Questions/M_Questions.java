/*
 * Model for the question list: getQuestions sends an asynchronous Retrofit GET to the Faq endpoint
 * and reports the outcome to the iP_Questions presenter, which then reads the stored list through
 * getFaqListSize and getQuestionsAtPosition.
 */
package ir.ixrenex.fandoghestan.Questions;

import android.content.Context;

import ir.ixrenex.fandoghestan.Questions.model.ParamsQuestion;
import ir.ixrenex.fandoghestan.Questions.model.ResponseQuestion;
import ir.ixrenex.fandoghestan.WebService;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class M_Questions implements iM_Questions {

    Context context;
    private List<ParamsQuestion> arrQuestion = new ArrayList<ParamsQuestion>();
    /**
     * Starts at 0 and grows by one after each successful response, so repeated calls ask for page
     * 0, then 1, then 2 and so on.
     */
    private int pageIndex = 0;
    iP_Questions iP_questions;

    public M_Questions(iP_Questions iP_questions) {
        this.iP_questions = iP_questions;
        setContext(iP_questions.getContext());
    }


    public void getQuestions() {

        // Emptied before the request is sent, so until a response arrives the size reads 0.
        arrQuestion.clear();

        getQuestionsApi api = WebService.getClient().create(getQuestionsApi.class);
        final Call<ResponseQuestion> res = api.getQuestion(String.valueOf(pageIndex), "10000");
        res.enqueue(new Callback<ResponseQuestion>() {
            @Override
            public void onResponse(Call<ResponseQuestion> call, Response<ResponseQuestion> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // The whole list is replaced by this response's items rather than appended to.
                    arrQuestion = response.body().getExtra();
                    iP_questions.onSuccessGetQuestion();
                    pageIndex++;
                } else {
                    iP_questions.onFailedGetQuestion(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseQuestion> call, Throwable t) {
                // Code -1 marks a transport failure with no HTTP status, unlike the else branch
                // above, which passes the server's own code and message.
                iP_questions.onFailedGetQuestion(-1, "اتصال اینترنت مشکل دارد");
            }
        });
    }

    public int getFaqListSize() {
        return arrQuestion.size();
    }

    /**
     * position must lie between 0 and getFaqListSize() - 1, otherwise List.get throws.
     */
    public ParamsQuestion getQuestionsAtPosition(int position) {
        return arrQuestion.get(position);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }


    public interface getQuestionsApi {
        @GET("Faq")
        Call<ResponseQuestion> getQuestion(@Query("page") String pageIndex, @Query("size") String size);
    }
}
