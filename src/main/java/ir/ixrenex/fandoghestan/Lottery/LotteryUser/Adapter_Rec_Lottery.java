/*
 * Feeds the lottery RecyclerView from the presenter. Both the row count and the row contents come
 * from P_Lottery; this class only inflates rows and plays a slide-in animation.
 */
package ir.ixrenex.fandoghestan.Lottery.LotteryUser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class Adapter_Rec_Lottery extends RecyclerView.Adapter<View_Holder_Rec_Lottery> {

    private Context context;
    private P_Lottery pLottery;

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on first bind.
     */
    private int lastPosition = -1;

    public Adapter_Rec_Lottery(P_Lottery pLottery) {
        this.context = pLottery.getContext();
        this.pLottery = pLottery;
    }

    @Override
    public View_Holder_Rec_Lottery onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_lottery_result, parent, false);
        return new View_Holder_Rec_Lottery(v);
    }

    @Override
    public void onBindViewHolder(View_Holder_Rec_Lottery holder, int position) {
        pLottery.onBindLotteryView(holder, position);
        // Binding comes first so the row already shows its data when the animation starts.
        setAnimation(holder.itemView, position);
    }

    /**
     * Only positions above lastPosition animate, so scrolling back up does not replay it;
     * lastPosition is never reset, so rows rebound after a reload do not slide in again.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation anim = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(anim);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return pLottery.getLotteryListSize();
    }

}
