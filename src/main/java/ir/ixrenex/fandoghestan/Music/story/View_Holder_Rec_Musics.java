/*
 * Caches the views of one row_story row so that binding in P_Musics can set text and images
 * without repeated lookups. The fields are public and are read directly by the presenter.
 */
package ir.ixrenex.fandoghestan.Music.story;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class View_Holder_Rec_Musics extends RecyclerView.ViewHolder {
    public ImageView picture;
    public TextView MusicsTitle;
    public TextView musicDec;
    public TextView time;
    public TextView totalWatch;
    public RelativeLayout videoCard;
    public TextView totallike;
    public View view;


    public View_Holder_Rec_Musics(View itemView) {
        super(itemView);
        picture = itemView.findViewById(R.id.image_story);
        MusicsTitle = itemView.findViewById(R.id.story_title);
        // The layout ids differ from the field roles: the description uses customTextView8, the
        // time uses textView25, and the like count uses customTextView5.
        musicDec = itemView.findViewById(R.id.customTextView8);
        time = itemView.findViewById(R.id.textView25);
        totalWatch = itemView.findViewById(R.id.total_watch);
        videoCard = itemView.findViewById(R.id.story);
        totallike = itemView.findViewById(R.id.customTextView5);
        // view holds the same View as the inherited itemView.
        view = itemView;
    }
}
