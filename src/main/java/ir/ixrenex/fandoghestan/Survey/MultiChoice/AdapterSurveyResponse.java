/*
 * Shows the result rows from a successful post, one row per entry the model stored from the reply.
 * The adapter holds no data of its own: the row count and each row's text come from the presenter,
 * which reads the model's result list. That list is empty, so the count is 0, until an HTTP 200
 * reply has been stored.
 */
package ir.ixrenex.fandoghestan.Survey.MultiChoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class AdapterSurveyResponse extends RecyclerView.Adapter<ViewHolderResponseSurvey> {

    private Context context;
    private int lastPosition = -1;
    private P_MultiChoice p_multiChoice;

    public AdapterSurveyResponse(P_MultiChoice p_multiChoice) {
        this.context = p_multiChoice.getContext();
        this.p_multiChoice = p_multiChoice;
    }

    @NonNull
    @Override
    public ViewHolderResponseSurvey onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_survey_response, parent, false);
        return new ViewHolderResponseSurvey(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderResponseSurvey holder, int position) {
        // Delegated so that the presenter fills the title and count from the model's entry at this
        // position.
        p_multiChoice.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Read again on each layout pass, so it follows whichever list the model holds at that
        // moment.
        return p_multiChoice.getListSize();
    }
}
