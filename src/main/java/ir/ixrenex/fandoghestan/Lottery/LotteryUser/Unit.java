/*
 * Maps a two-digit month string, "01" to "12", to its Persian month name. Any other input, such as
 * "1" or "13", gives an empty string, and a null month throws NullPointerException from equals.
 */
package ir.ixrenex.fandoghestan.Lottery.LotteryUser;

public class Unit {

    public static String monthName(String month) {

        if (month.equals("01")) return "فروردین";
        if (month.equals("02")) return "اردیبهشت";
        if (month.equals("03")) return "خرداد";
        if (month.equals("04")) return "تیر";
        if (month.equals("05")) return "مرداد";
        if (month.equals("06")) return "شهریور";
        if (month.equals("07")) return "مهر";
        if (month.equals("08")) return "آبان";
        if (month.equals("09")) return "آذر";
        if (month.equals("10")) return "دی";
        if (month.equals("11")) return "بهمن";
        if (month.equals("12")) return "اسفند";
        return "";
    }
}
