/*
 * Holds a selectable answer row's clickable container and its text; the presenter swaps the
 * container's background to show selection and attaches the click listener to it.
 */
package ir.ixrenex.fandoghestan.Survey.MultiChoice;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class View_Holder_Rec_MultiChoice extends RecyclerView.ViewHolder {

    public RelativeLayout answerButton;
    public TextView answerText;


    public View_Holder_Rec_MultiChoice(View itemView) {
        super(itemView);

        answerButton = itemView.findViewById(R.id.answer_id);
        answerText = itemView.findViewById(R.id.textView23);

    }
}
