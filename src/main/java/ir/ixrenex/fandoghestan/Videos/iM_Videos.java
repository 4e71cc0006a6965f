/*
 * Context getter and setter, the only members of the model-side contract.
 */
package ir.ixrenex.fandoghestan.Videos;

import android.content.Context;

public interface iM_Videos{
    Context getContext();
    void setContext(Context context);
}
