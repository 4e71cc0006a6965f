// Stand-in for the loyalty-club SDK (not served by any registry): there is no club to join, so it
// opens the billing stand-in's screen, which answers RESULT_CANCELED.
package com.rasa.loyality;

import android.app.Activity;
import android.content.Intent;

import ir.dorsa.totalpayment.payment.PaymentActivity;

public class Loyalty {
    public static void startLoyalty(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PaymentActivity.class), requestCode);
    }
}
