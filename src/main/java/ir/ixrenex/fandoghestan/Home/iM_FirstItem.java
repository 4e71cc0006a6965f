/*
 * Context accessors that M_FirstItem implements.
 */
package ir.ixrenex.fandoghestan.Home;

import android.content.Context;

public interface iM_FirstItem {

  // get Context
  public Context getContext();

  // set Context
  public void setContext(Context context);

}
