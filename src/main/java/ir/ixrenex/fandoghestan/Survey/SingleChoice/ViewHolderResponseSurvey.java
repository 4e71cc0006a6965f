/*
 * Caches the title and count text views of one result row so binding does not look them up again.
 */
package ir.ixrenex.fandoghestan.Survey.SingleChoice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class ViewHolderResponseSurvey extends RecyclerView.ViewHolder {
    public TextView answerText,textViewCount;

    public ViewHolderResponseSurvey(@NonNull View view) {
        super(view);
        answerText = view.findViewById(R.id.textView23);
        textViewCount = view.findViewById(R.id.textView_count);
    }


}
