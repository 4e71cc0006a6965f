/*
 * Holder that looks up the views of one question row once, at creation, so the binding code can
 * reach the row's text fields, its two layouts, the expand button and the ExpandableLayout without
 * searching the row again.
 */
package ir.ixrenex.fandoghestan.Questions;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chuross.library.ExpandableLayout;

import ir.ixrenex.fandoghestan.R;

public class View_Holder_Rec_Question extends RecyclerView.ViewHolder {

    public RelativeLayout question,answer;
    public TextView questionTitle,questionDesc;
    public ExpandableLayout expandableLayout;
    public ImageView expandButton;
    public TextView answerTitle;

    public View_Holder_Rec_Question(View itemView) {
        super(itemView);

        // Each lookup returns null if row_questions has no view with that id, which only shows up
        // when the binding code uses the field.
        questionTitle = itemView.findViewById(R.id.questions_title);
        questionDesc = itemView.findViewById(R.id.question_desc);
        answerTitle = itemView.findViewById(R.id.textView13);
        question = itemView.findViewById(R.id.question);
        expandButton = itemView.findViewById(R.id.imageView27);
        answer = itemView.findViewById(R.id.answer);
        expandableLayout = itemView.findViewById(R.id.expandable_layout);
    }
}
