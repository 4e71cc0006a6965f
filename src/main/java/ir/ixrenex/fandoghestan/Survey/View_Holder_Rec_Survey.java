/*
 * Holder that caches one survey row's title text, circle image and clickable layout, which
 * P_Survey fills and wires during binding.
 */
package ir.ixrenex.fandoghestan.Survey;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class View_Holder_Rec_Survey extends RecyclerView.ViewHolder {

    public TextView SurveyTitle;
    public ImageView circle;
    public RelativeLayout survey;

    public View_Holder_Rec_Survey(View itemView) {
        super(itemView);

        // The title is looked up under the id question, and the click target under the id survey.
        SurveyTitle = itemView.findViewById(R.id.question);
        circle =itemView.findViewById(R.id.imageView13);
        survey  =itemView.findViewById(R.id.survey);

    }
}
