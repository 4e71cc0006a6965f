/*
 * Holds one list row's views, found by id once in the constructor so P_Player.onBindVideosView can
 * fill title, visit count, thumbnail, description and menu without searching again. The card
 * layout carries the tap listener, and the locker overlay is hidden on every bind.
 */
package ir.ixrenex.fandoghestan.Videos.Player;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class View_Holder_Rec_Player extends RecyclerView.ViewHolder {
    public ImageView picture;
    public TextView VideosTitle;
    public TextView totalMediaWatch;
    public LinearLayout videoCard;
    public ImageView menu;
    public TextView desc;
    public RelativeLayout locker;

    public View_Holder_Rec_Player(View itemView) {
        super(itemView);
        picture = itemView.findViewById(R.id.thumbs);
        VideosTitle = itemView.findViewById(R.id.customTextView2);
        videoCard = itemView.findViewById(R.id.row);
        totalMediaWatch = itemView.findViewById(R.id.video_watch);
        menu = itemView.findViewById(R.id.imageView10);
        desc = itemView.findViewById(R.id.customTextView_desc);
        locker = itemView.findViewById(R.id.locker);
    }
}
