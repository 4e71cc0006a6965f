/*
 * Holds one lottery row's views, looked up once at inflation so that rebinding only sets text and
 * a click listener.
 */
package ir.ixrenex.fandoghestan.Lottery;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class View_Holder_Rec_Lottery extends RecyclerView.ViewHolder {
    public TextView lotteryTitle, lotteryDec,lotteryDate,totalWatch,lotteryMonth,lotteryDay;
    /**
     * The row's clickable container; the presenter attaches the listener that opens the lottery's
     * user screen.
     */
    public RelativeLayout lottery ;
    public View_Holder_Rec_Lottery(View itemView) {
        super(itemView);
        lotteryTitle = itemView.findViewById(R.id.title);
        lotteryDec = itemView.findViewById(R.id.dec);
        lotteryDate = itemView.findViewById(R.id.date_textView);
        totalWatch = itemView.findViewById(R.id.total_watch);
        lotteryMonth = itemView.findViewById(R.id.date_month);
        lotteryDay = itemView.findViewById(R.id.date_day);
        lottery = itemView.findViewById(R.id.lottery);

    }

}
