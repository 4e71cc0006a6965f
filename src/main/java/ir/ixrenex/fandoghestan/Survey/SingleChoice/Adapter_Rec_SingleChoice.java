/*
 * Shows the question's answer options as a list of rows. Both the row count and the binding of
 * each row, including its selected look and click handler, are handed to the presenter, which
 * reads the model's answer list. When the selection changes, the screen calls notifyDataSetChanged
 * on this adapter so every row's highlight is redrawn.
 */
package ir.ixrenex.fandoghestan.Survey.SingleChoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class Adapter_Rec_SingleChoice extends RecyclerView.Adapter<View_Holder_Rec_SingleChoice> {

    private P_SingleChoice pSingleChoice;
    private Context context;
    private int lastPosition = -1;


    public Adapter_Rec_SingleChoice(P_SingleChoice pSingleChoice) {
        this.context = pSingleChoice.getContext();
        this.pSingleChoice = pSingleChoice;
    }

    @NonNull
    @Override
    public View_Holder_Rec_SingleChoice onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_survey_answer, parent, false);
        return new View_Holder_Rec_SingleChoice(view);
    }

    @Override
    public void onBindViewHolder(@NonNull View_Holder_Rec_SingleChoice holder, int position) {
        pSingleChoice.onBindAnswerView(holder, position);
    }

    @Override
    public int getItemCount() {
        // Zero until the presenter has loaded the survey's answers into the model.
        return pSingleChoice.getAnswerListSize();
    }
}
