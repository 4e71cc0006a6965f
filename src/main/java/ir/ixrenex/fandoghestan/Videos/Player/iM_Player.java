/*
 * Context accessors on the model, implemented by M_Player.
 */
package ir.ixrenex.fandoghestan.Videos.Player;

import android.content.Context;

public interface iM_Player {

    Context getContext();
    void setContext(Context context);

}
