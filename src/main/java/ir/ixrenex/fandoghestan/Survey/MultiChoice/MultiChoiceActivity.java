/*
 * Screen that shows one survey question with its answers, lets the user toggle any number of them
 * and posts the chosen ids. It builds the presenter, which builds the model, then loads the survey
 * passed in the Intent into that model. Taps on rows come back through the presenter to
 * onItemSelected, which keeps answerIDs in step. Sending opens a wait dialog, which
 * onFailedGetAnswer closes, or onSuccessAnswered closes before showing the result rows in a dialog
 * whose button ends the screen.
 */
package ir.ixrenex.fandoghestan.Survey.MultiChoice;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.Survey.Model.Model_Survey;
import ir.ixrenex.fandoghestan.Survey.Model.ParamsSurveySingleAnswer;
import ir.ixrenex.fandoghestan.Survey.models.ResponseSurver;

import java.util.ArrayList;
import java.util.List;

public class MultiChoiceActivity extends AppCompatActivity implements iV_MultiChoice {


    private ImageView back;
    private Toolbar toolbar;
    /**
     * Read from the Intent extra "Model_Survey" in onCreate; viewContent and the send button both
     * use it.
     */
    private Model_Survey survey;
    private  Button send;
    private RecyclerView recAnswer;
    private RecyclerView.LayoutManager layoutManager;

    private P_MultiChoice pMultiChoice;
    private Adapter_Rec_MultiChoice adapterRecMultiChoice;
    /**
     * Chosen answer ids in tap order; a second tap on the same answer removes one occurrence of
     * its id.
     */
    private List<Integer> answerIDs = new ArrayList<>();
    private TextView question;
    private ProgressDialog pDialog ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_choice_activiy);
        toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);

        // Must come before viewContent, which loads this survey's answers into the model.
        survey = (Model_Survey)getIntent().getSerializableExtra("Model_Survey");

        viewContent();
        // The question view is looked up inside viewContent, so this line has to follow it.
        question.setText(survey.getQuestion());


    }


    private void viewContent(){
        back = findViewById(R.id.imageView25);
        recAnswer = findViewById(R.id.recyclerView2);
        // The presenter must exist before the adapter, which reads its context and delegates every
        // bind to it.
        pMultiChoice = new P_MultiChoice(this);
        send = findViewById(R.id.button2);
        question = findViewById(R.id.textView22);

        adapterRecMultiChoice = new Adapter_Rec_MultiChoice(pMultiChoice);
        layoutManager = new LinearLayoutManager(getContext());
        recAnswer.setLayoutManager(layoutManager);
        recAnswer.setAdapter(adapterRecMultiChoice);
        // Fills the model's answer list after the adapter is attached; the RecyclerView reads the
        // count on its first layout pass, after onCreate returns.
        pMultiChoice.getAnswer(survey);
        pDialog = new ProgressDialog(this);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting needs at least one chosen answer; with none, only a toast is shown and
                // nothing is sent.
                if (answerIDs.size()!=0) {
                    pDialog.setMessage("لطفا صبر کنید");
                    pDialog.show();

                    ParamsSurveySingleAnswer params = new ParamsSurveySingleAnswer();
                    params.setAnswerIds(answerIDs);
                    params.setSurveyId(survey.getSurveyId());
                    // ANDROID_ID is sent with each post to identify this device to the server.
                    params.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID));
                    pMultiChoice.postAnswer(params);

                }else {
                    Toast.makeText(MultiChoiceActivity.this, "لطفا پاسخی را انتخاب کنید !", Toast.LENGTH_SHORT).show();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }




    @Override
    public void onItemSelected(int answerId, int pos, boolean isSelected) {
        // Redraws every row, so each row re-reads its answer's selected flag. Example: tapping
        // answer 7 twice adds 7 and then removes it, leaving the list as it was.
        adapterRecMultiChoice.notifyDataSetChanged();
        if (isSelected) {
            answerIDs.add(answerId);
        } else if (!isSelected) {
            // Integer.valueOf selects remove(Object), which drops the first matching id;
            // remove(int) would treat the id as an index.
            answerIDs.remove(Integer.valueOf(answerId));
        }
    }

    @Override
    public void userAnswerDisplay(int answerId, int pos, boolean isSelected) {
        if (isSelected) {
            // Inserts at index pos, so pos must lie between 0 and the current list size.
            answerIDs.add(pos,answerId);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onSuccessAnswered(ResponseSurver response) {


        // Built here rather than in onCreate, because the model stores the result rows just before
        // this callback runs.
        AdapterSurveyResponse adapterSurveyResponse = new AdapterSurveyResponse(pMultiChoice);
        LinearLayoutManager layoutManagerRes = new LinearLayoutManager(getContext());
        // Closes the wait dialog that the send button opened.
        pDialog.cancel();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.alertdialog,null);
        final AlertDialog alertD = new AlertDialog.Builder(getContext()).create();
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btnOk = view.findViewById(R.id.button3);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();
                // Closing the result dialog through its button also closes the screen.
                finish();

            }
        });

        // The result list is part of the dialog's own layout, so it is looked up on that view
        // rather than on the activity.
        RecyclerView rec_survey = view.findViewById(R.id.rec_survey);
        rec_survey.setLayoutManager(layoutManagerRes);
        rec_survey.setAdapter(adapterSurveyResponse);

        alertD.setView(view);
        alertD.show();
    }

    @Override
    public void onSuccessGetAnswer() {

    }

    @Override
    public void onFailedGetAnswer() {
        // The answer was not taken: the wait dialog closes so it can be sent again.
        pDialog.cancel();
    }

    @Override
    public Context getContext() {
        // The activity is the context that the presenter and the model use for inflating views,
        // dialogs and toasts.
        return this;
    }
}
