/*
 * Supplies the rows of the player list. It inflates row_player for each holder and hands all
 * binding and item counting to P_Player, which reads M_Player's list. The adapter holds no data of
 * its own, so after the list changes the activity must call notifyDataSetChanged for the rows to
 * follow.
 */
package ir.ixrenex.fandoghestan.Music.Player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class Adapter_Rec_Player extends RecyclerView.Adapter<View_Holder_Rec_Player> {

    private P_Player pMusics;
    private Context context;
    /**
     * Highest position animated so far. It starts at -1 so that the first row, position 0, counts
     * as new.
     */
    private int lastPosition = -1;

    public Adapter_Rec_Player(P_Player pMusics) {
        this.context = pMusics.getContext();
        this.pMusics = pMusics;

    }

    @Override
    public View_Holder_Rec_Player onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_player, parent, false);
        return new View_Holder_Rec_Player(view);
    }

    @Override
    public void onBindViewHolder(View_Holder_Rec_Player holder, int position) {
        // P_Player sets the text, image and click handlers for the row at this position.
        pMusics.onBindMusicsView(holder, position);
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
        // Zero until the first list response arrives, so the list starts empty.
        return pMusics.getMusicsListSize();
    }


}
