/*
 * Lists the selectable answers of one survey question. Rows are inflated here, but the row count
 * and each row's text, highlight and click handling come from the presenter, which reads them from
 * the model's answer list. Rows appear once the survey's answers have been loaded into the model
 * through getAnswer.
 */
package ir.ixrenex.fandoghestan.Survey.MultiChoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class Adapter_Rec_MultiChoice extends RecyclerView.Adapter<View_Holder_Rec_MultiChoice> {

    private Context context;
    private P_MultiChoice pMultiChoice;
    private int lastPosition = -1;

    public Adapter_Rec_MultiChoice(P_MultiChoice pMultiChoice) {
        this.context = pMultiChoice.getContext();
        this.pMultiChoice = pMultiChoice;
    }

    @NonNull
    @Override
    public View_Holder_Rec_MultiChoice onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_survey_answer,parent,false);

        return new View_Holder_Rec_MultiChoice(view);
    }

    @Override
    public void onBindViewHolder(@NonNull View_Holder_Rec_MultiChoice holder, int position) {
        // Delegated so the selection background and click listener are set again on every bind,
        // including when a row is recycled.
        pMultiChoice.onBindAnswerView(holder, position);
    }

    @Override
    public int getItemCount() {
        return pMultiChoice.getAnswerListSize();
    }
}
