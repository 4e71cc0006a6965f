/*
 * Sits between the activity and M_Lottery. It shows progress before each load and forwards the
 * model's success and failure to the view. It also turns each stored user into a row: it reads the
 * model's current list by position, writes the masked number back into that user, and picks a rank
 * icon from the hazelnut count with Picasso. The model is created in the constructor after the
 * context is set.
 */
package ir.ixrenex.fandoghestan.Lottery.LotteryUser;

import android.content.Context;

import com.squareup.picasso.Picasso;

import ir.ixrenex.fandoghestan.Lottery.Model.ParamsLotteryUser;
import ir.ixrenex.fandoghestan.R;

public class P_Lottery implements iP_Lottery {

    iV_Lottery iVLottery;

    M_Lottery mLottery;

    Context context;

    public P_Lottery(iV_Lottery iVLottery) {
        this.iVLottery = iVLottery;
        // The context must be set before M_Lottery is built, because its constructor copies it
        // from here.
        setContext(iVLottery.getContext());

        mLottery = new M_Lottery(this);
    }

    public void getLottery(int id) {
        // The dialog opens before the request is sent; the view closes it in either callback.
        iVLottery.showProgress("در حال دریافت اطلاعات ...");
        mLottery.getLottery(id);
    }

    public int getLotteryListSize() {
        return mLottery.getLotteryListSize();
    }

    public void onBindLotteryView(View_Holder_Rec_Lottery holder, int position) {
        ParamsLotteryUser user = mLottery.getLotteryAtPosition(position);
        holder.fandoghCount.setText(Integer.toString(user.getCountHazelnut()));
        // Mask the middle digits of the mobile number
        StringBuilder str = new StringBuilder(user.getMobileNumber());
        // Positions 4 to 6 become '*', e.g. "abcdefghijk" becomes "abcd***hijk"; the number needs
        // at least seven characters or setCharAt throws StringIndexOutOfBoundsException.
        str.setCharAt(4, '*');
        str.setCharAt(5, '*');
        str.setCharAt(6, '*');
        // The masked text is stored back into the user, so a later bind masks an already masked
        // number and leaves it unchanged.
        user.setMobileNumber(str + "");
        holder.phoneNumber.setText(user.getMobileNumber());
        // Row numbers are one-based: position 0 shows 1.
        holder.radif.setText(Integer.toString(position + 1));

        // Icon tiers by count: 1–25, 26–50, 51–75, 76–149, then 150 and up. A count of 0 or less
        // shows no icon, not the one a recycled row was showing.
        if (1 <= user.getCountHazelnut() && user.getCountHazelnut() <= 25)
            Picasso.get().load(R.drawable.happy_fandogh).into(holder.icon);
        else if (26 <= user.getCountHazelnut() && user.getCountHazelnut() <= 50)
            Picasso.get().load(R.drawable.kepper_fandogh).into(holder.icon);
        else if (51 <= user.getCountHazelnut() && user.getCountHazelnut() <= 75)
            Picasso.get().load(R.drawable.sergent_fandogh).into(holder.icon);
        else if (76 <= user.getCountHazelnut() && user.getCountHazelnut() < 150)
            Picasso.get().load(R.drawable.lord_fandogh).into(holder.icon);
        else if (150 <= user.getCountHazelnut())
            Picasso.get().load(R.drawable.king_fandogh).into(holder.icon);
        else {
            // Cancelling keeps a pending Picasso load for this recycled view from later filling in
            // an icon.
            Picasso.get().cancelRequest(holder.icon);
            holder.icon.setImageDrawable(null);
        }

    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onFailedGetLottery(int code, String error) {
        // The status code is dropped; only the message reaches the view.
        iVLottery.onFailedGetLottery(error);
    }

    @Override
    public void onSuccessGetLottery() {
        iVLottery.onSuccessGetLottery();
    }
}
