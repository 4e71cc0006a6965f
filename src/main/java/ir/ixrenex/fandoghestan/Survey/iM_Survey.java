/*
 * Contract for the survey model: it only exposes a get and set for its Context.
 */
package ir.ixrenex.fandoghestan.Survey;

import android.content.Context;

public interface iM_Survey {
    Context getContext();
    void setContext(Context context);
}
