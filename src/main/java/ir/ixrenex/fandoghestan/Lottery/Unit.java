/*
 * Maps a two-digit month string "01" to "12" to its Solar Hijri month name in Persian. Any other
 * value, such as "5", returns an empty string.
 */
package ir.ixrenex.fandoghestan.Lottery;

public class Unit {
  /**
   * equals is called on the argument, so a null month throws NullPointerException.
   */
  public static String monthName(String month){
        if (month.equals("01"))
            return "فروردین";
        else if (month.equals("02"))
            return "اردیبهشت";
        else if (month.equals("03"))
            return "خرداد";
        else if (month.equals("04"))
            return "تیر";
        else if (month.equals("05"))
            return "مرداد";
        else if (month.equals("06"))
            return "شهریور";
        else if (month.equals("07"))
            return "مهر";
        else if (month.equals("08"))
            return "آبان";
        else if (month.equals("09"))
            return "آذر";
        else if (month.equals("10"))
            return "دی";
        else if (month.equals("11"))
            return "بهمن";
        else if (month.equals("12"))
            return "اسفند";
        else
            return "";
    }
}
