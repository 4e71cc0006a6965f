/*
 * Shows one survey question above a list of its answers, each with a count fetched from the
 * server. Setup reads a Model_Survey from the launching intent. It builds a PSurveyAnsver
 * presenter and an adapter that reads rows through it, then asks the presenter to fetch results
 * for that survey's id. The presenter reports back through getSurveyAnswerSuccess, which redraws
 * the whole list, or through getSurveyAnswerFailed, which shows the message in a short toast.
 */
package ir.ixrenex.fandoghestan.Survey.surveyAnswer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.Survey.Model.Model_Survey;

public class ActivitySurveyAnswer extends AppCompatActivity implements IVSurveyAnswer {

    private TextView textViewQuestion;
    private Toolbar toolbar;
    private ImageView imageViewBack;
    private RecyclerView recyclerView;
    private AdapterSurveyResponse adapterSurveyResponse;
    private PSurveyAnsver pSurveyAnsver;
    private LinearLayoutManager linearLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_answer);
        setView();
    }

    private void setView (){
        textViewQuestion = findViewById(R.id.txt_question);
        // The launching intent must carry a Model_Survey under the "Model_Survey" key. If the
        // extra is missing, the cast yields null and the next line cannot set the question.
        Model_Survey model_survey = (Model_Survey) getIntent().getSerializableExtra("Model_Survey");
        textViewQuestion.setText(model_survey.getQuestion());

        toolbar = findViewById(R.id.toolbar);
        imageViewBack = findViewById(R.id.imageView25);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySurveyAnswer.this.finish();
            }
        });
        // The presenter must come first because the adapter constructor reads the context from it.
        pSurveyAnsver = new PSurveyAnsver(this);
        adapterSurveyResponse = new AdapterSurveyResponse(pSurveyAnsver);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.rec_survey);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is attached before the fetch below, so the success callback always has a
        // list to refresh.
        recyclerView.setAdapter(adapterSurveyResponse);

        // The request is asynchronous, so the list shows zero rows until a reply arrives.
        pSurveyAnsver.getSurveyAnswer(model_survey.getSurveyId());
    }

    @Override
    public void getSurveyAnswerSuccess() {
   adapterSurveyResponse.notifyDataSetChanged();
    }

    @Override
    public void getSurveyAnswerFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        // The presenter and the model both take their context from here.
        return ActivitySurveyAnswer.this;
    }
}
