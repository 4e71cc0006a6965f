/*
 * Runs the single-choice survey screen. It shows the question and its answer options, lets the
 * user pick one, and posts that pick with the survey id and device id; on success it shows the
 * vote results in a dialog. The survey arrives as a serializable intent extra, and viewContent
 * sets up the presenter, the options adapter and the model's answer list. A row click goes through
 * the presenter and model and back to onItemSelected, which keeps the chosen id. The send button
 * posts that id, and the server's outcome comes back through the view interface and closes the
 * wait dialog.
 */
package ir.ixrenex.fandoghestan.Survey.SingleChoice;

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

public class SingleChoiceActivity extends AppCompatActivity implements iV_SingleChoice {

    private RecyclerView recAnswer;
    private RecyclerView.LayoutManager layoutManager;
    private Adapter_Rec_SingleChoice adapterRecSingleChoice;
    private P_SingleChoice pSingleChoice;
    private Toolbar toolbar;
    private Button send;
    private TextView question;
    private Model_Survey survey;
    private ImageView back;
    private ProgressDialog pDialog;
    /**
     * Holds the chosen answer's id: at most one entry, because each selection clears it first. It
     * stays empty until the user picks an option, and while it is empty, sending is blocked.
     */
    private List<Integer> answerIDs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_choice_activiy);
        toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        // The extra must be present, because viewContent hands the survey to the presenter and the
        // question text reads it.
        survey = (Model_Survey) getIntent().getSerializableExtra("Model_Survey");
        viewContent();
        // Must follow viewContent, which is where the question view is looked up.
        question.setText(survey.getQuestion());
    }

    private void viewContent() {
        back = findViewById(R.id.imageView25);
        recAnswer = findViewById(R.id.recyclerView2);
        // Created before the adapter, since the adapter takes its context and data from the
        // presenter.
        pSingleChoice = new P_SingleChoice(this);
        send = findViewById(R.id.button2);
        question = findViewById(R.id.textView22);
        adapterRecSingleChoice = new Adapter_Rec_SingleChoice(pSingleChoice);
        layoutManager = new LinearLayoutManager(getContext());
        recAnswer.setLayoutManager(layoutManager);
        recAnswer.setAdapter(adapterRecSingleChoice);
        // Fills the model's option list after the adapter is attached; the adapter reads its count
        // from the model when the list lays out.
        pSingleChoice.getAnswer(survey);
        pDialog = new ProgressDialog(this);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is posted until an option has been picked; otherwise a toast asks for a
                // choice.
                if (answerIDs.size() != 0) {
                    pDialog.setMessage("لطفا صبر کنید");
                    pDialog.show();
                    ParamsSurveySingleAnswer answer = new ParamsSurveySingleAnswer();
                    answer.setAnswerIds(answerIDs);
                    answer.setSurveyId(survey.getSurveyId());
                    // ANDROID_ID is sent as the device identifier alongside the survey id and the
                    // chosen id.
                    answer.setDeviceId(Settings.Secure.getString(getContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID));

                    // The wait dialog stays up until the model reports success or failure through
                    // the presenter.
                    pSingleChoice.postAnswer(answer);
                } else {
                    Toast.makeText(SingleChoiceActivity.this, "لطفا پاسخی را انتخاب کنید !",
                            Toast.LENGTH_SHORT).show();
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
    public void onItemSelected(int pos) {
        // Every row is rebound so the previously selected row loses its highlight, since the model
        // has already moved the flag.
        adapterRecSingleChoice.notifyDataSetChanged();
        answerIDs.clear();
        // Turns the row position into the answer's id; for example, a click on the second row
        // stores the id of the answer at index 1.
        answerIDs.add(pSingleChoice.mSingleChoice.getAnswerAtPosition(pos).getAnswerId());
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
    public void finishActivity() {
        finish();
    }

    @Override
    public void onSuccessAnswered(ResponseSurver response) {
        // Reads the entries the model stored just before this call, one row per entry with its
        // title and count.
        AdapterSurveyResponse adapterSurveyResponse = new AdapterSurveyResponse(pSingleChoice);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        pDialog.cancel();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialog_view = inflater.inflate(R.layout.alertdialog, null);
        final AlertDialog alertD = new AlertDialog.Builder(getContext()).create();
        alertD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button enter = dialog_view.findViewById(R.id.button3);
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming the results closes both the dialog and this screen, which ends the
                // survey.
                alertD.dismiss();
                finish();
            }
        });

        RecyclerView recyclerView = dialog_view.findViewById(R.id.rec_survey);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapterSurveyResponse);
        alertD.setView(dialog_view);
        alertD.show();
    }

    @Override
    public Context getContext() {
        // The activity serves as the context for the presenter, the model and the dialogs.
        return this;
    }
}
