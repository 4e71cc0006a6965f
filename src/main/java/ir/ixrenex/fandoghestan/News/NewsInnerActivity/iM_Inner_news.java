/*
 * Model contract, limited to getting and setting the Context.
 */
package ir.ixrenex.fandoghestan.News.NewsInnerActivity;

import android.content.Context;

public interface iM_Inner_news {

    Context getContext();

    void setContext(Context mContext);


}
