/*
 * Caches the views of one option row: the clickable container, whose background shows selection,
 * and the answer text.
 */
package ir.ixrenex.fandoghestan.Survey.SingleChoice;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class View_Holder_Rec_SingleChoice extends RecyclerView.ViewHolder {
    public RelativeLayout answerButton;
    public TextView answerText;

    public View_Holder_Rec_SingleChoice(@NonNull View view) {
        super(view);
        answerButton = view.findViewById(R.id.answer_id);
        answerText = view.findViewById(R.id.textView23);
    }


}
