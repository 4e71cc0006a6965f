/*
 * Adapts survey result rows for a RecyclerView without holding any data itself. Row count and
 * binding are both delegated to the presenter, which reads the model's list. Because of that, a
 * single notifyDataSetChanged after a fetch picks up the replaced list.
 */
package ir.ixrenex.fandoghestan.Survey.surveyAnswer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class AdapterSurveyResponse extends RecyclerView.Adapter<ViewHolderResponseSurvey> {

    private Context context;
    private PSurveyAnsver pSurveyAnsver;

    public AdapterSurveyResponse(PSurveyAnsver pSurveyAnsver) {
        context = pSurveyAnsver.getContext();
        this.pSurveyAnsver = pSurveyAnsver;
    }


    @Override
    public ViewHolderResponseSurvey onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with attachToRoot false because RecyclerView attaches each row
        // itself.
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.row_survey_response , viewGroup , false);
        return new ViewHolderResponseSurvey(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderResponseSurvey viewHolderResponseSurvey, int i) {
        // Position i indexes the model's result list, which is always within getItemCount.
        pSurveyAnsver.onBindViewHolder(viewHolderResponseSurvey , i);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the model's list size, so it is zero before the first
        // successful fetch.
        return pSurveyAnsver.getListSize();
    }
}
