/*
 * Lets the user into MainActivity only after a subscription check. onCreate asks the Payment
 * library for the status of a fixed key, description and package, and opens MainActivity at once
 * when the check succeeds. Otherwise it launches the payment flow for a result. onActivityResult
 * stores a flag in default shared preferences when that flow returns successfully and then opens
 * MainActivity; any other result closes this screen. A loyalty-club path with its own request code
 * uses the same result handling when isLoyality is true.
 */
package ir.ixrenex.fandoghestan.FirstScreen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.rasa.loyality.Loyalty;

import ir.dorsa.totalpayment.payment.Payment;
import ir.ixrenex.fandoghestan.Main.MainActivity;
import ir.ixrenex.fandoghestan.R;

public class Activity_First_Screen extends AppCompatActivity {
    /**
     * These request codes let onActivityResult tell a return from the payment flow apart from a
     * return from the loyalty screen.
     */
    private final int REQUEST_REGISTER = 123;
    private final int REQUEST_LOYALITY = 124;
    /**
     * Chooses the entry path. It starts as false and nothing in this class changes it, so onCreate
     * always takes the payment branch.
     */
    private boolean isLoyality = false; //  false : payment  -  true : loyalityClub
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_screen);
        String VAR_KEY="1468"; //payment
        String VAR_DESCRIPTION="1468200";
        String VAR_PACKAGE="fandoghdorsa";
        // Declared final so the anonymous callback below can call getPaymentIntent on this same
        // instance.
        final Payment payment = new Payment(this);
        if (isLoyality){
            Loyalty.startLoyalty(this,REQUEST_LOYALITY);
        }else {
            // The status arrives asynchronously through result, and this activity stays on its own
            // layout until then.
            payment.checkStatus(VAR_KEY, VAR_DESCRIPTION, VAR_PACKAGE, new Payment.onCheckFinished() {
                @Override
                public void result(boolean valStatus, int valCodeError, String message) {
                    if (valStatus) {
                        Intent intent = new Intent(Activity_First_Screen.this, MainActivity.class);
                        startActivity(intent);
                        // finish removes this screen from the back stack, so pressing Back in
                        // MainActivity does not return here.
                        finish();
                    } else {
                        // Passes the same key, description and package as the status check, plus
                        // two intro layouts as an array; the Payment library defines what 200 and
                        // 300 mean.
                        Intent intentPayment = payment.getPaymentIntent(200,
                                300,
                                VAR_KEY,
                                VAR_DESCRIPTION,
                                VAR_PACKAGE,
                                new int[]{
                                        R.layout.intri_1,
                                        R.layout.intri_2
                                });
                        startActivityForResult(intentPayment, REQUEST_REGISTER);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REGISTER) {
            if (resultCode == RESULT_OK) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = pref.edit();
                // Both request codes store this same flag, so later code cannot tell which path
                // completed.
                editor.putBoolean("registerValue", true);
                editor.apply();
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                // A cancelled or failed flow closes this screen without opening MainActivity.
                finish();
            }
        } else if (requestCode == REQUEST_LOYALITY) {
            if (resultCode == RESULT_OK) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("registerValue", true);
                editor.apply();
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        }
    }
}
