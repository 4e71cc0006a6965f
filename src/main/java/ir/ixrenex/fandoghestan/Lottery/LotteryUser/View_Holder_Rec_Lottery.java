/*
 * Holds the views of one row_lottery_result row, found once when the holder is created. P_Lottery
 * can then set the phone number, count, radif and icon on each bind without searching again.
 */
package ir.ixrenex.fandoghestan.Lottery.LotteryUser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class View_Holder_Rec_Lottery extends RecyclerView.ViewHolder {


    public TextView phoneNumber;
    public TextView fandoghCount;
    public TextView radif;
    public ImageView icon;

    public View_Holder_Rec_Lottery(View v) {
        super(v);
        phoneNumber = v.findViewById(R.id.phone_number);
        fandoghCount = v.findViewById(R.id.fandogh);
        radif = v.findViewById(R.id.radif);
        icon = v.findViewById(R.id.icon);
    }
}
