/*
 * Model-side player contract exposing only the context a model stores and reads.
 */
package ir.ixrenex.fandoghestan.Music.Player;

import android.content.Context;

public interface iM_Player {
    Context getContext();

    void setContext(Context context);

}
