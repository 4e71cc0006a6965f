/*
 * Contract for the question model: it only exposes a get and set for its Context.
 */
package ir.ixrenex.fandoghestan.Questions;

import android.content.Context;

public interface iM_Questions {
    Context getContext();
    void setContext(Context context);

}
