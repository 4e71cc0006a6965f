/*
 * Context access for the model; M_News takes its context from the presenter.
 */
package ir.ixrenex.fandoghestan.News;

import android.content.Context;

public interface iM_News {
    Context getContext();

    void setContext(Context context);
}
