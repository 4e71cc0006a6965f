/*
 * Adapter that inflates one row_questions layout per item into a View_Holder_Rec_Question and
 * hands both binding and the item count to P_Questions, so the question data stays with the
 * presenter and the adapter only creates views.
 */
package ir.ixrenex.fandoghestan.Questions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class Adapter_Rec_Questions extends RecyclerView.Adapter<View_Holder_Rec_Question>{

    private P_Questions p_questions;
    private int lastPosition = -1;
    private Context context;

    public Adapter_Rec_Questions(P_Questions p_questions) {
        this.p_questions = p_questions;
        this.context = p_questions.getContext();
    }

    @Override
    public View_Holder_Rec_Question onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_questions, parent, false);
        return new View_Holder_Rec_Question(itemView);
    }

    @Override
    public void onBindViewHolder(View_Holder_Rec_Question holder, int position) {
        p_questions.onBindQuestionView(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count is asked of the presenter on every layout pass, so after the list behind it is
        // replaced, calling notifyDataSetChanged is enough to show the new size.
        return p_questions.getQuestionListSize();
    }
}
