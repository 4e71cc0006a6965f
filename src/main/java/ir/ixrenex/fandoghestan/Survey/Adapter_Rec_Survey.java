/*
 * Adapter for survey rows: it inflates row_survey into a View_Holder_Rec_Survey and delegates
 * binding and the count to P_Survey, which holds the data through its model.
 */
package ir.ixrenex.fandoghestan.Survey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class Adapter_Rec_Survey extends RecyclerView.Adapter<View_Holder_Rec_Survey> {

    private int lastPosition = -1;
    private Context context;
    private P_Survey pSurvey;

    public Adapter_Rec_Survey(P_Survey pSurvey) {
        context = pSurvey.getContext();
        this.pSurvey = pSurvey;
    }
    @Override
    public View_Holder_Rec_Survey onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_survey, parent, false);
        return new View_Holder_Rec_Survey(itemView);
    }


    @Override
    public void onBindViewHolder(View_Holder_Rec_Survey holder, int position) {
        // The presenter also sets the row's click handler, and that handler captures this
        // position.
        pSurvey.onBindSurveyView(holder,position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the model's list is null, so a missing response body list gives an empty
        // screen.
        return pSurvey.getSurveyListSize();
    }
}
