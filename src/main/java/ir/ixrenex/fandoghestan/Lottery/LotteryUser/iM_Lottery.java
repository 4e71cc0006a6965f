/*
 * Context getter and setter that M_Lottery implements.
 */
package ir.ixrenex.fandoghestan.Lottery.LotteryUser;

import android.content.Context;

public interface iM_Lottery {

    Context getContext();

    void setContext(Context context);
}
