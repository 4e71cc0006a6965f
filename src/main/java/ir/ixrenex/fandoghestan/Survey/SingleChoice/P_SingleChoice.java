/*
 * Sits between the screen and the model. It forwards loading and posting to the model, binds the
 * rows of both list adapters from the model's data, and passes the model's outcomes back to the
 * screen. It creates its own model in the constructor and passes itself, so the model can call
 * back and read the screen's context.
 */
package ir.ixrenex.fandoghestan.Survey.SingleChoice;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.Survey.Model.Answer;
import ir.ixrenex.fandoghestan.Survey.Model.Model_Survey;
import ir.ixrenex.fandoghestan.Survey.Model.ParamsSurveySingleAnswer;
import ir.ixrenex.fandoghestan.Survey.models.Extra;
import ir.ixrenex.fandoghestan.Survey.models.ResponseSurver;

public class P_SingleChoice implements iP_SingleChoice {


    /**
     * Also read directly by the screen to turn a selected row position into an answer id.
     */
    M_SingleChoice mSingleChoice;
    Context context;
    iV_SingleChoice iVSingleChoice;
    private Answer answer;

    public P_SingleChoice(iV_SingleChoice iVSingleChoice) {
        this.iVSingleChoice = iVSingleChoice;
        setContext(iVSingleChoice.getContext());
        mSingleChoice = new M_SingleChoice(this);
    }

    public void getAnswer(Model_Survey survey) {

        mSingleChoice.getAnswer(survey);

    }

    public int getAnswerListSize() {
        return mSingleChoice.getAnswerListSize();
    }

    /**
     * Fills an option row and shows it as selected or not from the model's flag. The click handler
     * captures this bind's position. It first moves the single selection in the model, then tells
     * the screen, which redraws all rows and records the answer id.
     */
    public void onBindAnswerView(View_Holder_Rec_SingleChoice view, int position) {
        answer = mSingleChoice.getAnswerAtPosition(position);
        view.answerText.setText(answer.getAnswer());
        if (mSingleChoice.getAnswerAtPosition(view.getAdapterPosition()).isSelected()) {
            view.answerButton.setBackgroundResource(R.drawable.survey_answer_button_bc_selected);
        } else {
            view.answerButton.setBackgroundResource(R.drawable.survey_answer_button_bc);
        }

        view.answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSingleChoice.setSingleSelectedItem(position);
                iVSingleChoice.onItemSelected(position);

            }
        });
    }

    public void onBindViewHolder(@NonNull ViewHolderResponseSurvey holder, int position) {
        Extra extra = mSingleChoice.getResponseAtPos(position);

        holder.answerText.setText(extra.getTitle());
        // The concatenation turns the count into a string, so setText shows it as text rather than
        // taking a number as a resource id.
        holder.textViewCount.setText(""+extra.getCount());
    }

    public int getListSize() {
        return mSingleChoice.getResponseSize();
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
    public void onSuccessGetAnswer() {

    }

    /**
     * Relayed both for a non-200 reply and for a failed request, so the screen can close its wait
     * dialog either way.
     */
    @Override
    public void onFailedGetAnswer() {
        iVSingleChoice.onFailedGetAnswer();
    }

    @Override
    public void finishActivity() {
        iVSingleChoice.finishActivity();
    }

    @Override
    public void onSuccessAnswered(ResponseSurver response) {
        iVSingleChoice.onSuccessAnswered(response);
    }

    public void postAnswer(ParamsSurveySingleAnswer answer) {
        mSingleChoice.postAnswer(answer);
    }
}
