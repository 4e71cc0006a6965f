/*
 * Relays load requests from the view to the model and results back to the view. It also binds each
 * row from the model's list, splitting the start date into a month name and a day. Clicking a row
 * posts a visit and opens the user screen for that lottery.
 */
package ir.ixrenex.fandoghestan.Lottery;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import ir.ixrenex.fandoghestan.Lottery.LotteryUser.Activity_Lottery_User;
import ir.ixrenex.fandoghestan.Lottery.Model.ParamsLottery;

public class P_Lottery implements iP_Lottery {

    iV_Lottery iVLottery;
    Context context;
    M_Lottery mLottery;

    public P_Lottery(iV_Lottery iVLottery) {
        this.iVLottery = iVLottery;
        // The context must be set before the model is built, because M_Lottery's constructor reads
        // it from this presenter.
        setContext(iVLottery.getContext());
        mLottery = new M_Lottery(P_Lottery.this);
    }

    public void getLottery(int pageOffset) {
        iVLottery.showProgress("در حال دریافت اطلاعات ...");
        mLottery.getLottery(pageOffset);
    }

    public int getLotteryListSize() {
        return mLottery.getLotteryListSize();
    }

    public void onBindLotteryView(View_Holder_Rec_Lottery holder, final int position) {
        final ParamsLottery item = mLottery.getLotteryAtPosition(position);
        holder.lotteryTitle.setText(item.getTitle());
        holder.lotteryDec.setText(item.getDescription());
        holder.lotteryDate.setText(item.getStartDate());
        holder.totalWatch.setText(Integer.toString(item.getDefaultVisit()));

        // Expects a 16-character value shaped like yyyy-MM-dd HH:mm. Month is chars 5–6 (end 16 -
        // 9 = 7) and day is chars 8–9 (end 16 - 6 = 10); other lengths shift both slices.
        String month = item.getStartDate().substring(5,item.getStartDate().length() - 9);
        holder.lotteryMonth.setText(Unit.monthName(month));

        String day = item.getStartDate().substring(8,item.getStartDate().length() - 6);
        holder.lotteryDay.setText(day);

        holder.lottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The visit post is not awaited before the activity starts; the "id" extra carries
                // the lottery to the next screen.
                mLottery.postVisit(item.getId());
                Log.d("dddd","dddd " + position);
                Intent intent = new Intent(getContext(), Activity_Lottery_User.class);
                intent.putExtra("id",item.getId());

                getContext().startActivity(intent);
            }
        });
    }
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onFailedGetLottery(int code, String message) {
        iVLottery.onFailedGetLottery(message);
    }

    @Override
    public void onSuccessGetLottery() {
        iVLottery.onSuccessGetLottery();

    }


}
