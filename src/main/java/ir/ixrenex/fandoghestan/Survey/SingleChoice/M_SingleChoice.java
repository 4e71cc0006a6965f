/*
 * Holds the data behind the single-choice screen: the survey's answer options with their selected
 * flags, and the result entries the server returns after a vote. The presenter loads the options
 * from a survey object, marks one selected on each click and later posts the chosen ids. A
 * successful reply fills the results list, which the results adapter reads through the presenter.
 * The model reports back only through the presenter interface given to its constructor, whose
 * context it also uses for dialogs and toasts.
 */
package ir.ixrenex.fandoghestan.Survey.SingleChoice;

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

public class M_SingleChoice implements iM_SingleChoice {


    /**
     * Empty until getAnswer runs; every index passed to the getters and to setSingleSelectedItem
     * must be below its size.
     */
    public List<Answer> arrAnswer = new ArrayList<>();
    Context context;
    iP_SingleChoice iP_SingleChoice;
    /**
     * Result entries from the last successful post; empty before any reply, so the results list
     * would then have no rows.
     */
    private List<Extra> extraList = new ArrayList<>();


    public M_SingleChoice(iP_SingleChoice iP_SingleChoice) {
        this.iP_SingleChoice = iP_SingleChoice;
        setContext(iP_SingleChoice.getContext());
    }

    public void getAnswer(Model_Survey model_survey) {
        arrAnswer.clear();

        arrAnswer = model_survey.getAnswers();


    }

    /**
     * Keeps at most one option selected: every flag is cleared, then only the given index is set.
     * For example, with three options and element 2, the flags end as false, false, true. An index
     * outside the list throws IndexOutOfBoundsException after the flags have already been cleared.
     */
    public void setSingleSelectedItem(int element) {

        for (int i = 0; i < arrAnswer.size(); i++) {
            arrAnswer.get(i).setSelected(false);
        }

        arrAnswer.get(element).setSelected(true);

    }

    public int getAnswerListSize() {
        return arrAnswer.size();
    }

    public Answer getAnswerAtPosition(int pos) {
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

    public int getResponseSize() {
        return extraList.size();
    }

    public Extra getResponseAtPos(int pos) {
        return extraList.get(pos);
    }


    /**
     * Sends the chosen answers asynchronously. On HTTP 200 the results list is replaced and then
     * the presenter is notified. Any other status shows a retry dialog instead, and it or no reply
     * has the screen close its wait dialog.
     */
    public void postAnswer(ParamsSurveySingleAnswer answer) {
        WebService.getClient().create(Post_Answer.class).postAnswer(answer).enqueue(new Callback<ResponseSurver>() {
            @Override
            public void onResponse(Call<ResponseSurver> call, Response<ResponseSurver> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // Order matters: the screen's success handler builds the results adapter right
                    // away, and that adapter counts its rows from this list.
                    extraList = response.body().getExtra();
                    iP_SingleChoice.onSuccessAnswered(response.body());
                } else {
                    iP_SingleChoice.onFailedGetAnswer();
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    View dialog_view = inflater.inflate(R.layout.alertdialog, null);
                    final AlertDialog alertD = new AlertDialog.Builder(getContext()).create();
                    alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    TextView title = dialog_view.findViewById(R.id.textView24);

                    title.setText("لطفا دوباره امتحان کنید !");
                    Button enter = dialog_view.findViewById(R.id.button3);
                    enter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The button only closes the dialog; the screen stays open so the
                            // answer can be sent again.
                            alertD.dismiss();
                        }
                    });
                    alertD.setView(dialog_view);
                    alertD.show();

                }
            }

            @Override
            public void onFailure(Call<ResponseSurver> call, Throwable t) {
                // Retrofit calls this when the request could not be made or its reply could not be
                // processed; a toast is shown here in place of the dialog used for a bad status.
                iP_SingleChoice.onFailedGetAnswer();
                Toast.makeText(getContext(), "اتصال اینترنت مشکل دارد", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Retrofit endpoint: the params object is sent as the POST body, and the reply is converted to
     * ResponseSurver by the client's converter.
     */
    public interface Post_Answer {

        @POST("Survey/v2/Join")
        Call<ResponseSurver> postAnswer(@Body ParamsSurveySingleAnswer answer);

    }
}
