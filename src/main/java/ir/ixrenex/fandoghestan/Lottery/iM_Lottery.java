/*
 * Lets the model hold and return the context it was given.
 */
package ir.ixrenex.fandoghestan.Lottery;

import android.content.Context;

public interface iM_Lottery {
    Context getContext();
    void setContext(final Context context);

}
