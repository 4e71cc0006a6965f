/*
 * Model-side category contract exposing only the context the model stores.
 */
package ir.ixrenex.fandoghestan.Music.getCategory;

import android.content.Context;

public interface iM_Category {
    Context getContext();

    void setContext(Context context);

}
