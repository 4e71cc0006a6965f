/*
 * Callbacks the model uses to report icon and registration results, plus the context accessors.
 */
package ir.ixrenex.fandoghestan.Home;

import android.content.Context;

public interface iP_FirstItem {
  // get Context
  public Context getContext();

  // set Context
  public void setContext(Context context);

  public void onFailedGetIcon();

  public void registerSuccess();

  public void registerFailed();

  public void onSuccessGetIcon();


}
