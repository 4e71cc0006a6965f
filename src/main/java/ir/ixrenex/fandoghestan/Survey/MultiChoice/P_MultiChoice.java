/*
 * Presenter between the screen, the two adapters and the model. It forwards data reads to the
 * model and binds answer rows and result rows from it. The iP_MultiChoice callbacks are passed on
 * to the view unchanged, except onSuccessGetAnswer, which does nothing. Selection is stored in
 * each Answer's selected flag, which is toggled here, and the view mirrors it as a list of ids
 * through onItemSelected.
 */
package ir.ixrenex.fandoghestan.Survey.MultiChoice;

import android.content.Context;
import android.util.Log;
import android.view.View;

import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.Survey.Model.Answer;
import ir.ixrenex.fandoghestan.Survey.Model.Model_Survey;
import ir.ixrenex.fandoghestan.Survey.Model.ParamsSurveySingleAnswer;
import ir.ixrenex.fandoghestan.Survey.models.Extra;
import ir.ixrenex.fandoghestan.Survey.models.ResponseSurver;

public class P_MultiChoice implements iP_MultiChoice {
    M_MultiChoice mMultiChoice;
    iV_MultiChoice iVMultiChoice;
    Context context;


    public P_MultiChoice(iV_MultiChoice iVMultiChoice) {
        this.iVMultiChoice = iVMultiChoice;
        // The context must be set before the model is built, because the model's constructor reads
        // it back through getContext.
        setContext(iVMultiChoice.getContext());
        mMultiChoice = new M_MultiChoice(this);

    }

    public void getAnswer(Model_Survey survey){
        mMultiChoice.getAnswer(survey);
    }

    public int getAnswerListSize(){
        return mMultiChoice.getAnswerListSize();
    }

    public void onBindAnswerView(View_Holder_Rec_MultiChoice holder, int pos){
        final Answer answer = mMultiChoice.getAnswerAtPosition(pos);
        holder.answerText.setText(answer.getAnswer());
        // A recycled row shows this answer's own state, not the one it was bound to before.
        if (answer.isSelected()) {
            holder.answerButton.setBackgroundResource(R.drawable.survey_answer_button_bc_selected);
        } else {
            holder.answerButton.setBackgroundResource(R.drawable.survey_answer_button_bc);
        }

        // Each bind sets a new listener that replaces the one from the row's previous answer, so a
        // click always acts on the answer now shown.
        holder.answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the flag and the background together, then reports the id with pos 0.
                // The view ignores pos and calls notifyDataSetChanged, which rebinds every row
                // from its flag.
                if (answer.isSelected()) {
                    Log.d("state: ", " = "+ answer.getAnswer());
                    holder.answerButton.setBackgroundResource(R.drawable.survey_answer_button_bc);
                    answer.setSelected(false);
                    onItemSelected(answer.getAnswerId(),0,false);
                } else if (!answer.isSelected()) {
                    Log.d("state: ", " = "+ answer.getAnswer());
                    holder.answerButton.setBackgroundResource(R.drawable.survey_answer_button_bc_selected);
                    answer.setSelected(true);
                    onItemSelected(answer.getAnswerId(),0,true);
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

    public void onBindViewHolder(ViewHolderResponseSurvey holder, int position) {
        Extra response = mMultiChoice.getResponseAtPos(position);
        holder.answerText.setText(response.getTitle());
        // Concatenating with an empty string hands setText text rather than a number it could take
        // as a resource id.
        holder.textViewCount.setText(response.getCount()+"");
    }

    /**
     * Row count of the result adapter; it stays 0 until a successful post has stored rows.
     */
    public int getListSize() {
        return mMultiChoice.getResponseSize();
    }

    @Override
    public void onItemSelected(int answerId, int pos, boolean isSelected) {
        iVMultiChoice.onItemSelected(answerId,pos,isSelected);
    }

    @Override
    public void userAnswerDisplay(int answerId, int pos, boolean isSelected) {
        iVMultiChoice.userAnswerDisplay(answerId,pos,isSelected);
    }

    @Override
    public void finishActivity() {
        iVMultiChoice.finishActivity();
    }

    @Override
    public void onSuccessGetAnswer() {

    }

    @Override
    public void onFailedGetAnswer() {
        iVMultiChoice.onFailedGetAnswer();
    }

    @Override
    public void onSuccessAnswered(ResponseSurver response) {
        iVMultiChoice.onSuccessAnswered(response);
    }

    public void postAnswer(ParamsSurveySingleAnswer paramsSurveySingleAnswer) {
        mMultiChoice.postAnswer(paramsSurveySingleAnswer);
    }
}
