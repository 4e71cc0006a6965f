/*
 * Holds one video-list row's views, looked up once by id, so P_Videos.onBindVideosView can fill
 * them on each bind without searching the layout again.
 */
package ir.ixrenex.fandoghestan.Videos;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class View_Holder_Rec_Videos extends RecyclerView.ViewHolder {

    public ImageView picture;
    public TextView VideosTitle;
    public TextView videoDesc;
    public TextView totalWatch;
    public TextView time;
    public LinearLayout videoCard;
    public ImageView share;

    public View_Holder_Rec_Videos(View itemView) {
        super(itemView);
        picture = itemView.findViewById(R.id.thumbs);
        VideosTitle = itemView.findViewById(R.id.video_title);
        videoDesc = itemView.findViewById(R.id.textView5);
        time = itemView.findViewById(R.id.textView2);
        totalWatch = itemView.findViewById(R.id.video_watch);
        // Tapping this card view opens the player for the row's video.
        videoCard = itemView.findViewById(R.id.cardview);
        share = itemView.findViewById(R.id.imageView22);
    }
}
