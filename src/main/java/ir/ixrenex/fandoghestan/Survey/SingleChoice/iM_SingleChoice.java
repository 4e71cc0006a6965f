/*
 * Lets the model's context be read and replaced.
 */
package ir.ixrenex.fandoghestan.Survey.SingleChoice;

import android.content.Context;

public interface iM_SingleChoice {

    Context getContext();

    void setContext(Context context);
}
