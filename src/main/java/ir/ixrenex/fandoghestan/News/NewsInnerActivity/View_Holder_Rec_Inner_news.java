/*
 * Caches the widgets of one inflated news row, so binding reads fields instead of searching the
 * view tree again. The presenter writes to these public fields directly. The mapping from generic
 * resource ids to descriptive field names is fixed in this constructor, so a layout id change is
 * handled here.
 */
package ir.ixrenex.fandoghestan.News.NewsInnerActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class View_Holder_Rec_Inner_news extends RecyclerView.ViewHolder {

    public TextView newsTitle ;
    public TextView newsDesc ;
    public ImageView newsImage ;
    public TextView newsTotalWatch ;
    public TextView totalNewsLike ;
    public RelativeLayout likeButton ;
    public ImageView heart ;
    public ImageView share ;
    public View_Holder_Rec_Inner_news(@NonNull View itemView) {
        super(itemView);
        newsTitle = itemView.findViewById(R.id.customTextView6);
        newsDesc = itemView.findViewById(R.id.textView7);
        newsImage = itemView.findViewById(R.id.news_image);
        newsTotalWatch = itemView.findViewById(R.id.newstotalWatch);
        totalNewsLike = itemView.findViewById(R.id.textView9);
        likeButton = itemView.findViewById(R.id.like_button);
        heart = itemView.findViewById(R.id.imageView26);
        share = itemView.findViewById(R.id.imageView24);

    }
}
