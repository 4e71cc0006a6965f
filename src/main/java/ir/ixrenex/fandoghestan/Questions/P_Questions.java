/*
 * Takes its context from the iV_Questions it is built with, then creates M_Questions with itself
 * as the callback. getQuestions shows a progress message before asking the model to load. The
 * model answers through onSuccessGetQuestion or onFailedGetQuestion, and both are passed on to the
 * view. Row binding reads the size and each item by position from the model.
 */
package ir.ixrenex.fandoghestan.Questions;

import android.content.Context;
import android.view.View;

import ir.ixrenex.fandoghestan.Questions.model.ParamsQuestion;
import ir.ixrenex.fandoghestan.R;

/**
 * Presenter between FragmentQuestions and M_Questions. It binds each question row, whose answer
 * expands and collapses on a tap.
 */
public class P_Questions implements iP_Questions {

    Context context;
    iV_Questions iVQuestions;
    M_Questions mQuestions;

    public P_Questions(iV_Questions iVQuestions) {
        this.iVQuestions = iVQuestions;
        setContext(iVQuestions.getContext());
        mQuestions = new M_Questions(this);
    }

    public void getQuestions() {
        iVQuestions.showProgress("در حال دریافت اطلاعات ...");
        mQuestions.getQuestions();
    }

    public int getQuestionListSize() {
        return mQuestions.getFaqListSize();
    }

    public void onBindQuestionView(final View_Holder_Rec_Question holder, int position) {
        ParamsQuestion question = mQuestions.getQuestionsAtPosition(position);
        holder.questionTitle.setText(question.getQuestion());
        holder.questionDesc.setText(question.getAnswer());

        // The listener reads the layout's state on every tap, so the toggle and its icon always
        // follow whatever state the layout is in.
        holder.question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.expandableLayout.isExpanded()) {
                    holder.expandableLayout.collapse();
                    holder.expandButton.setImageResource(R.drawable.ic_action_drop);
                } else {
                    holder.expandableLayout.expand();
                    holder.expandButton.setImageResource(R.drawable.ic_action_collapse);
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
    public void onFailedGetQuestion(int code, String message) {
        // The code argument is not passed on; the view receives only the message.
        iVQuestions.onFailedGetQuestion(message);
    }

    @Override
    public void onSuccessGetQuestion() {
        iVQuestions.onSuccessGetQuestion();
    }
}
