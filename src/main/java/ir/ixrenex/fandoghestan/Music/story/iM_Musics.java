/*
 * Lets the model store and read the Android context it uses for system lookups.
 */
package ir.ixrenex.fandoghestan.Music.story;

import android.content.Context;

public interface iM_Musics {
    Context getContext();

    void setContext(Context context);
}
