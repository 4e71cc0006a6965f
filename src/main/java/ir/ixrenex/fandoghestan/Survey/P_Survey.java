/*
 * Presenter between the survey fragment and M_Survey: it creates its own model, forwards fetch
 * requests and results, and binds each row by setting its title, a rotating circle image and a
 * click handler. A click opens one of three activities, depending on whether the survey is
 * answered or allows several choices, passing the Model_Survey and, for unanswered ones, its list
 * position.
 */
package ir.ixrenex.fandoghestan.Survey;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.Survey.Model.Model_Survey;
import ir.ixrenex.fandoghestan.Survey.MultiChoice.MultiChoiceActivity;
import ir.ixrenex.fandoghestan.Survey.SingleChoice.SingleChoiceActivity;
import ir.ixrenex.fandoghestan.Survey.surveyAnswer.ActivitySurveyAnswer;

public class P_Survey implements iP_Survey {

    Context context;
    iV_Survey iVSurvey;
    M_Survey mSurvey;
    /**
     * Shared across all binds and not tied to position: it cycles 0, 1, 2, 3 and back, so the
     * first four rows bound get circle_a to circle_d and the fifth gets circle_a again, while a
     * row scrolled back into view gets whatever image is next in the cycle.
     */
    private int circleIndex = 0;

    public P_Survey(iV_Survey iV_Survey) {
        this.iVSurvey = iV_Survey;
        // The context must be set before the model is built, since the M_Survey constructor copies
        // it from this presenter.
        setContext(iVSurvey.getContext());
        mSurvey = new M_Survey(this);
    }

    public void getSurvey() {
        iVSurvey.showProgress("در حال دریافت اطلاعات ...");
        mSurvey.getSurvey();
    }

    public int getSurveyListSize() {
       return mSurvey.getSurveyListSize();
    }

    public void onBindSurveyView(final View_Holder_Rec_Survey holder, final int position) {

        final Model_Survey Survey =  mSurvey.getSurveyAtPosition(position);
        holder.SurveyTitle.setText(Survey.getQuestion());

        if (circleIndex == 0) {
            holder.circle.setImageResource(R.drawable.circle_a);
            circleIndex++;
        } else if (circleIndex == 1) {
            holder.circle.setImageResource(R.drawable.circle_b);
            circleIndex++;
        } else if (circleIndex == 2) {
            holder.circle.setImageResource(R.drawable.circle_c);
            circleIndex++;
        } else if (circleIndex == 3) {
            holder.circle.setImageResource(R.drawable.circle_d);
            circleIndex = 0;
        }

        holder.survey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Answered surveys open ActivitySurveyAnswer whatever their choice type; otherwise
                // getIsMultiSelect picks the multi or single choice screen. Model_Survey travels
                // as an Intent extra, so it has to be Serializable or Parcelable.
                if(Survey.getAnswerd()){
                    Intent intent = new Intent(getContext(), ActivitySurveyAnswer.class);
                    intent.putExtra("Model_Survey",Survey);
                    getContext().startActivity(intent);
                }
                else if(Survey.getIsMultiSelect()){
                    Intent intent = new Intent(getContext(), MultiChoiceActivity.class);
                    intent.putExtra("Model_Survey",Survey);
                    intent.putExtra("position",position);
                    getContext().startActivity(intent);
                }
                else if(!Survey.getIsMultiSelect()){
                    Intent intent = new Intent(getContext(), SingleChoiceActivity.class);
                    intent.putExtra("Model_Survey",Survey);
                    intent.putExtra("position",position);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onFailedGetSurvey(int code, String message) {
        iVSurvey.onFailedGetSurvey(message);
    }

    @Override
    public void onSuccessGetSurvey() {
        iVSurvey.onSuccessGetSurvey();
    }
}
