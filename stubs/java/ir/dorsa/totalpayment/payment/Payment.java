// Stand-in for the billing SDK (not served by any registry): it sells nothing, so checkStatus
// answers unpaid unless a test has called setPaidForTest(true).
package ir.dorsa.totalpayment.payment;

import android.content.Context;
import android.content.Intent;

public class Payment {
    private static final int ERROR_NOT_PAID = 1;
    private static boolean paidForTest;
    private final Context context;

    public interface onCheckFinished {
        void result(boolean valStatus, int valCodeError, String message);
    }

    public Payment(Context context) {
        this.context = context;
    }

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void checkStatus(String key, String description, String packageName, onCheckFinished listener) {
        if (paidForTest) {
            listener.result(true, 0, "paid");
        } else {
            listener.result(false, ERROR_NOT_PAID, "not paid");
        }
    }

    // The amounts, keys and intro layouts are for the real billing screen; the stand-in's screen shows none.
    public Intent getPaymentIntent(int valueA, int valueB, String key, String description, String packageName, int[] introLayouts) {
        return new Intent(context, PaymentActivity.class);
    }

    // With no sign-in service, this is only the number stored under "phone", or "".
    public String getPhoneNumber() {
        return context.getSharedPreferences("payment", Context.MODE_PRIVATE).getString("phone", "");
    }
}
