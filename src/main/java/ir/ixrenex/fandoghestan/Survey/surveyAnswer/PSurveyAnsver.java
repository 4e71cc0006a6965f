/*
 * Sits between the survey answer screen and its model. It forwards fetch requests to MSurveyAnswer
 * and relays its success and failure callbacks to the view. It also fills each row holder from the
 * model's Extra at that position, which is how the adapter gets both its count and its row
 * contents.
 */
package ir.ixrenex.fandoghestan.Survey.surveyAnswer;

import android.content.Context;

import ir.ixrenex.fandoghestan.Survey.models.Extra;

public class PSurveyAnsver implements IPSurveyAnswer {

    private Context context;
    private IVSurveyAnswer ivSurveyAnswer;
    private MSurveyAnswer mSurveyAnswer;

    public PSurveyAnsver(IVSurveyAnswer ivSurveyAnswer) {
        context = ivSurveyAnswer.getContext();
        this.ivSurveyAnswer = ivSurveyAnswer;
        // The context must be set before this line, because the MSurveyAnswer constructor reads it
        // back through getContext.
        mSurveyAnswer = new MSurveyAnswer(this);
    }

    public void onBindViewHolder(ViewHolderResponseSurvey viewHolderResponseSurvey, int i) {
        Extra extra = mSurveyAnswer.getExtraOnPos(i);
        // Concatenating with "" turns the count into a String, so setText shows it as text.
        viewHolderResponseSurvey.textViewCount.setText(extra.getCount()+"");
        viewHolderResponseSurvey.answerText.setText(extra.getTitle());
    }

    public int getListSize() {
        return mSurveyAnswer.getListSize();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void getSurveyAnswer(int id) {
        mSurveyAnswer.getSurveyAnswer(id);
    }

    @Override
    public void getSurveyAnswerSuccess() {
            ivSurveyAnswer.getSurveyAnswerSuccess();
    }

    @Override
    public void getSurveyAnswerFailed(String message) {
        ivSurveyAnswer.getSurveyAnswerFailed(message);
    }
}
