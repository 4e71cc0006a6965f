/*
 * Lists the result entries the server returns after a vote, one row per entry. The adapter only
 * inflates rows. Both the item count and each row's title and count come from the presenter, which
 * reads them from the model's results list. That list must be filled before this adapter is
 * attached, or it shows no rows.
 */
package ir.ixrenex.fandoghestan.Survey.SingleChoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class AdapterSurveyResponse extends RecyclerView.Adapter<ViewHolderResponseSurvey> {

    private P_SingleChoice p_singleChoice;
    private Context context;
    private int lastPosition = -1;


    public AdapterSurveyResponse(P_SingleChoice p_singleChoice) {
        this.context = p_singleChoice.getContext();
        this.p_singleChoice = p_singleChoice;
    }

    @NonNull
    @Override
    public ViewHolderResponseSurvey onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_survey_response, parent, false);
        return new ViewHolderResponseSurvey(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderResponseSurvey holder, int position) {
        // Binding is handed to the presenter, so the row at a given position shows the model's
        // result entry at that same index.
        p_singleChoice.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return p_singleChoice.getListSize();
    }
}
