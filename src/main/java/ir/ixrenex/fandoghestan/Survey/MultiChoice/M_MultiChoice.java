/*
 * Holds the survey's answer choices and the result rows, and posts the user's chosen answers to
 * the server. The presenter creates it and passes itself as the callback. getAnswer replaces the
 * answer list with the survey's lists. postAnswer sends the request through Retrofit; on HTTP 200
 * it stores the reply's result rows before calling back, so the result adapter built in that
 * callback can read them. Other outcomes report failure to the presenter and show a message built
 * with the stored context.
 */
package ir.ixrenex.fandoghestan.Survey.MultiChoice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.Survey.Model.Answer;
import ir.ixrenex.fandoghestan.Survey.Model.Model_Survey;
import ir.ixrenex.fandoghestan.Survey.Model.ParamsSurveySingleAnswer;
import ir.ixrenex.fandoghestan.Survey.models.Extra;
import ir.ixrenex.fandoghestan.Survey.models.ResponseSurver;
import ir.ixrenex.fandoghestan.WebService;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class M_MultiChoice implements iM_MultiChoice {
    Context context ;
    public List<Answer> arrAnswer = new ArrayList<>();
    public List<Integer> userAnswers = new ArrayList<>();
    iP_MultiChoice iP_MultiChoice;
    /**
     * Result rows from the last HTTP 200 reply; empty until then, so getResponseSize returns 0.
     */
    private List<Extra> extraList = new ArrayList<>();


    public M_MultiChoice(iP_MultiChoice iP_multiChoice) {
        this.iP_MultiChoice = iP_multiChoice;
        // The presenter got this context from the view, which returns the activity itself, so the
        // dialogs and toasts below are built on the activity.
        setContext(iP_multiChoice.getContext());
    }



    public int getResponseSize(){
        return extraList.size();
    }

    public Extra getResponseAtPos(int position){
        return extraList.get(position);
    }

    /**
     * Clears the current lists and then points both fields at the lists the survey returns.
     */
    public void getAnswer(Model_Survey survey) {
        arrAnswer.clear();
        userAnswers.clear();
        arrAnswer = survey.getAnswers();
        userAnswers = survey.getAnswerId();
    }

    public int getAnswerListSize(){
        return arrAnswer.size();
    }

    public Answer getAnswerAtPosition(int pos){
        return arrAnswer.get(pos);
    }


    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    public List<Integer> getUserAnswers() {
        return userAnswers;
    }

    /**
     * Sends the answers asynchronously. Only HTTP 200 stores the result rows and reports success.
     * Any other status, or no reply, has the screen close its wait dialog and shows a retry message.
     */
    public void postAnswer(ParamsSurveySingleAnswer paramsSurveySingleAnswer) {
        // The call is queued rather than run here; on Android, Retrofit runs these callbacks on
        // the main thread, so they may touch views.
        WebService.getClient().create(Post_Answer.class).postAnswer(paramsSurveySingleAnswer).enqueue(new Callback<ResponseSurver>() {
            @Override
            public void onResponse(Call<ResponseSurver> call, Response<ResponseSurver> response) {
                if (response.code() == HttpURLConnection.HTTP_OK){
                    // Stored before the callback, because onSuccessAnswered builds the result
                    // adapter that reads this list.
                    extraList = response.body().getExtra();
                    iP_MultiChoice.onSuccessAnswered(response.body());

                }else {
                    // Called first so the screen closes its wait dialog before the message dialog
                    // appears.
                    iP_MultiChoice.onFailedGetAnswer();

                    // Inflated without a parent; the dialog takes it over through setView below.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.alertdialog,null);
                    final AlertDialog alertD = new AlertDialog.Builder(getContext()).create();
                    // A transparent window, so only the inflated layout's own background shows.
                    alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    TextView txt = view.findViewById(R.id.textView24);
                    txt.setText("لطفا دوباره امتحان کنید !");
                    Button btnOk = view.findViewById(R.id.button3);
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertD.dismiss();

                        }
                    });
                    alertD.setView(view);
                    alertD.show();

                }
            }

            @Override
            public void onFailure(Call<ResponseSurver> call, Throwable t) {
                // Reached when no HTTP reply arrived, for example on a network error, as opposed
                // to a reply with another status.
                iP_MultiChoice.onFailedGetAnswer();
                Toast.makeText(getContext(), "اتصال اینترنت مشکل دارد", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Retrofit interface. The path is resolved against the base URL of the client that WebService
     * returns, and the client's converter writes the params object as the request body.
     */
    public interface Post_Answer{
        @POST("Survey/v2/Join")
        Call<ResponseSurver> postAnswer(@Body ParamsSurveySingleAnswer paramsSurveySingleAnswer);
    }
}
