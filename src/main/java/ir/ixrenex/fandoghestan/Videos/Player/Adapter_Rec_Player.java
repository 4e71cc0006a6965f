/*
 * RecyclerView adapter for the player's related-video list. Row inflation uses row_player, while
 * the item count and the binding of each row come from P_Player.
 */
package ir.ixrenex.fandoghestan.Videos.Player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class Adapter_Rec_Player extends RecyclerView.Adapter<View_Holder_Rec_Player> {

    private P_Player pVideos;
    private Context context;
    private int lastPosition = -1;


    public Adapter_Rec_Player(P_Player pVideos) {
        // Takes the context from the presenter for loading the slide-in animation.
        context = pVideos.getContext();
        this.pVideos = pVideos;

    }

    @Override
    public View_Holder_Rec_Player onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_player, parent, false);


        return new View_Holder_Rec_Player(itemView);
    }

    @Override
    public void onBindViewHolder(final View_Holder_Rec_Player holder, int position) {

        // The presenter fills the row from its model item at this position.
        pVideos.onBindVideosView(holder, position);
    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            viewToAnimate.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return pVideos.getVideosListSize();
    }
}
