/*
 * Supplies lottery rows to a RecyclerView: item count and binding both go through the presenter,
 * which reads the model's list. The adapter itself only inflates row_lottery views and fades in
 * rows that reach a new highest position.
 */
package ir.ixrenex.fandoghestan.Lottery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class Adapter_Rec_Lottery extends RecyclerView.Adapter<View_Holder_Rec_Lottery> {

    private P_Lottery pLottery;
    private Context context;
    /**
     * Highest position animated so far; starting at -1 lets position 0 fade in on its first bind.
     */
    private int lastPosition = -1;


    public Adapter_Rec_Lottery(P_Lottery pLottery) {
        this.context = pLottery.getContext();
        this.pLottery = pLottery;
    }

    @Override
    public View_Holder_Rec_Lottery onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_lottery, parent, false); //Inflating the layout
        return new View_Holder_Rec_Lottery(view);
    }

    @Override
    public void onBindViewHolder(View_Holder_Rec_Lottery holder, int position) {
        pLottery.onBindLotteryView(holder,position);
        setAnimation(holder.itemView, position);
    }
    /**
     * Rows animate only when scrolling reaches a new maximum. For example, after rows 0–5 have
     * shown, rebinding row 3 on scroll-back does nothing, while row 6 fades in.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position >lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
    @Override
    public int getItemCount() {
        return pLottery.getLotteryListSize();
    }
}
