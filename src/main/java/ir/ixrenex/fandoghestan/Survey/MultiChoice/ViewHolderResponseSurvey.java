/*
 * Holds the two text views of a result row, the answer title and its count, so the presenter can
 * fill them on each bind without looking them up again.
 */
package ir.ixrenex.fandoghestan.Survey.MultiChoice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class ViewHolderResponseSurvey extends RecyclerView.ViewHolder {

    public TextView answerText ,textViewCount;

    public ViewHolderResponseSurvey(@NonNull View itemView) {
        super(itemView);
        answerText = itemView.findViewById(R.id.textView23);
        textViewCount = itemView.findViewById(R.id.textView_count);

    }
}
