/*
 * Tests the lottery tab inside MainActivity against the stub server's three lotteries. Each row
 * shows a day, a month name and a view total, with day and month cut from StartDate. A tap starts
 * Activity_Lottery_User with that lottery's id and posts a visit, which shows up as a higher total
 * after a refresh. A second test pins how Unit.monthName maps two-digit months.
 */
package ir.ixrenex.fandoghestan.Lottery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.Lottery.LotteryUser.Activity_Lottery_User;
import ir.ixrenex.fandoghestan.Main.MainActivity;
import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The lottery tab of the home screen, with the month and day cut from StartDate. */
public class LotteryTest extends WithBackend {
    @Test
    public void rowsShowMonthAndDayAndATapPostsTheVisitAndOpensThatLotterysWinners() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment_Lottery lottery = tab(main, Fragment_Lottery.class);
        RecyclerView list = lottery.getView().findViewById(R.id.rec_lottery);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The expected day, month name and total for rows 0 to 2, in adapter order.
        String[][] rows = {{"20", "شهریور", "300"}, {"15", "مهر", "150"}, {"03", "آبان", "20"}};
        for (int i = 0; i < 3; i++) {
            View_Holder_Rec_Lottery row = (View_Holder_Rec_Lottery) list.findViewHolderForAdapterPosition(i);
            assertEquals(rows[i][0], row.lotteryDay.getText().toString());
            assertEquals(rows[i][1], row.lotteryMonth.getText().toString());
            assertEquals(rows[i][2], row.totalWatch.getText().toString());
        }
        View_Holder_Rec_Lottery second = (View_Holder_Rec_Lottery) list.findViewHolderForAdapterPosition(1);
        assertEquals("قرعه کشی مهر", second.lotteryTitle.getText().toString());
        // The date line keeps the full StartDate text while the row's day and month are cut from
        // it. For 1398-07-15, the day is 15 and the month is names[6].
        assertEquals("1398-07-15 10:00", second.lotteryDate.getText().toString());

        second.lottery.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Lottery_User.class.getName(), started.getComponent().getClassName());
        // The second row carries id 2.
        assertEquals(2, started.getIntExtra("id", 0));
        // settle lets the visit post finish before the refresh, otherwise the total could still
        // read 150.
        settle();
        lottery.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // 150 plus the one visit counted by the tap.
        assertEquals("151", ((View_Holder_Rec_Lottery) list.findViewHolderForAdapterPosition(1)).totalWatch.getText().toString());
    }

    @Test
    public void monthNamesGoFrom01To12AndAnythingElseGivesNone() {
        String[] names = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
        for (int m = 1; m <= 12; m++) assertEquals(names[m - 1], Unit.monthName(String.format("%02d", m)));
        // Only exact two-digit forms match. 00 and 13 are out of range, 1 lacks the leading zero,
        // and the empty string also gives empty.
        for (String unknown : new String[] {"00", "13", "1", ""}) assertEquals("", Unit.monthName(unknown));
    }
}
