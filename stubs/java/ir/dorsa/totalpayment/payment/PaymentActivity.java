// Stand-in for the billing SDK's purchase screen (not served by any registry): it says that no
// purchase can be made here and closes on a tap or back with RESULT_CANCELED; it never grants one.
package ir.dorsa.totalpayment.payment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class PaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("پرداخت در این نسخه در دسترس نیست");
        text.setOnClickListener(v -> finish());
        setContentView(text);
        setResult(RESULT_CANCELED);
    }
}
