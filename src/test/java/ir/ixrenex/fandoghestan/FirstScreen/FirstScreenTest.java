/*
 * Robolectric tests of Activity_First_Screen's payment gate. When unpaid, it starts
 * PaymentActivity for a result, and a cancelled result finishes the screen. An OK result stores
 * registerValue, opens MainActivity and finishes. When already paid, it goes straight to
 * MainActivity.
 */
package ir.ixrenex.fandoghestan.FirstScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import ir.dorsa.totalpayment.payment.Payment;
import ir.dorsa.totalpayment.payment.PaymentActivity;
import ir.ixrenex.fandoghestan.Main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The purchase gate. */
@RunWith(RobolectricTestRunner.class)
public class FirstScreenTest {
    /**
     * Resets the paid flag after every test, so the true set in paidOpensTheMainScreen cannot leak
     * into the others.
     */
    @After
    public void unpaid() {
        Payment.setPaidForTest(false);
    }

    @Test
    public void unpaidStartsThePaymentForResultAndACancelFinishes() {
        Activity_First_Screen first = Robolectric.buildActivity(Activity_First_Screen.class).setup().get();
        ShadowActivity.IntentForResult payment = shadowOf(first).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), payment.intent.getComponent().getClassName());

        // Feeds the result back with the very intent that was started, so it is matched to that
        // request.
        shadowOf(first).receiveResult(payment.intent, Activity.RESULT_CANCELED, null);
        assertTrue(first.isFinishing());
    }

    @Test
    public void aPaymentResultOpensTheMainScreen() {
        Activity_First_Screen first = Robolectric.buildActivity(Activity_First_Screen.class).setup().get();
        Intent payment = shadowOf(first).getNextStartedActivityForResult().intent;

        shadowOf(first).receiveResult(payment, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // The paid result is remembered as registerValue in the default shared preferences, and
        // false is the default when it is missing.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(first).getBoolean("registerValue", false));
        assertTrue(first.isFinishing());
    }

    @Test
    public void paidOpensTheMainScreen() {
        // Set before the activity is built, because the gate's check and its startActivity already
        // happen during setup.
        Payment.setPaidForTest(true);
        Activity_First_Screen first = Robolectric.buildActivity(Activity_First_Screen.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
    }
}
