/*
 * Holds the views of one player list row. They are looked up once per inflated row so binding code
 * can set them directly through these public fields instead of searching the view tree on every
 * bind.
 */
package ir.ixrenex.fandoghestan.Music.Player;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chuross.library.ExpandableLayout;

import ir.ixrenex.fandoghestan.R;

public class View_Holder_Rec_Player extends RecyclerView.ViewHolder {

    public ImageView picture;

    public TextView MusicsTitle;

    public LinearLayout videoCard;

    public TextView totalMediaWatch;

    public ImageView menu;
    public TextView textDesc;
    public RelativeLayout locker;
    public ExpandableLayout expandableLayout;



    /**
     * Each lookup returns null if the inflated layout lacks that id, so the row layout passed in
     * must contain all eight ids.
     */
    public View_Holder_Rec_Player(View view) {
        super(view);

        picture = view.findViewById(R.id.thumbs);

        MusicsTitle = view.findViewById(R.id.customTextView2);

        videoCard = view.findViewById(R.id.row);

        totalMediaWatch = view.findViewById(R.id.video_watch);
        menu = view.findViewById(R.id.imageView10);
        textDesc = view.findViewById(R.id.customTextView_desc);
        locker = view.findViewById(R.id.locker);
        // The field type must match the widget type in the layout, or construction throws
        // ClassCastException.
        expandableLayout = view.findViewById(R.id.expandable_layout);

    }
}
