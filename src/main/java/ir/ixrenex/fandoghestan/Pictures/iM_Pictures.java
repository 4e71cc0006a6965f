/*
 * Lets the picture model keep and return the Context it was built with.
 */
package ir.ixrenex.fandoghestan.Pictures;

import android.content.Context;

public interface iM_Pictures {
    Context getContext();
    void setContext(Context context);
}
