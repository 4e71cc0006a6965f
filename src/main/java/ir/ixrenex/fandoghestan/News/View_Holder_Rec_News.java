/*
 * Caches the row_news child views once per row, so binding can set text, the image and click
 * handling without repeated lookups; news is the card that receives the tap.
 */
package ir.ixrenex.fandoghestan.News;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class View_Holder_Rec_News extends RecyclerView.ViewHolder {
    public TextView newsTitle;
    public TextView newsDec;
    public TextView newsLastUpdate;
    public ImageView newsImage;
    public CardView news;
    public View_Holder_Rec_News(View v) {
        super(v);

        newsTitle = v.findViewById(R.id.news_title);
        newsDec = v.findViewById(R.id.news_dec);
        newsLastUpdate = v.findViewById(R.id.news_lastupdate);
        newsImage = v.findViewById(R.id.news_image);
        news = v.findViewById(R.id.news);
    }
}
