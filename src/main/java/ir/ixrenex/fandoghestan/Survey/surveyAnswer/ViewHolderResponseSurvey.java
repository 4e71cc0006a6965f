/*
 * Caches a result row's two TextViews, the answer title and its count, so binding does not search
 * the row's views each time.
 */
package ir.ixrenex.fandoghestan.Survey.surveyAnswer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class ViewHolderResponseSurvey extends RecyclerView.ViewHolder {
    /**
     * These fields are public so that the presenter's onBindViewHolder can write to them directly.
     */
    public TextView textViewCount , answerText;
    public ViewHolderResponseSurvey(View itemView) {
        super(itemView);

        answerText = itemView.findViewById(R.id.textView23);
        textViewCount = itemView.findViewById(R.id.textView_count);
    }
}
