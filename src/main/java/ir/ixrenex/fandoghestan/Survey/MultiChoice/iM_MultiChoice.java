/*
 * Context accessors the model implements; it stores whatever context is passed in.
 */
package ir.ixrenex.fandoghestan.Survey.MultiChoice;

import android.content.Context;

public interface iM_MultiChoice {
    Context getContext();
    void setContext(Context context);
}
