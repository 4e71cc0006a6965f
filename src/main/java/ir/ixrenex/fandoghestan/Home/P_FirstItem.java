/*
 * Sits between the view and M_FirstItem. It copies the view's context, creates the model with
 * itself as the callback, and passes every model result to the view unchanged.
 */
package ir.ixrenex.fandoghestan.Home;

import android.content.Context;

public class P_FirstItem implements iP_FirstItem {
  iV_FirstItem iVFirstItems;
  Context context;
  M_FirstItem mFirstItems;

  public P_FirstItem(iV_FirstItem iVFirstItems) {
    this.iVFirstItems = iVFirstItems;
    // The context must be set before the model is built, because M_FirstItem reads it from this
    // presenter in its constructor.
    setContext(iVFirstItems.getContext());
    mFirstItems = new M_FirstItem(this);
  }

  public void getIcon() {
    mFirstItems.getIcon();
  }

  @Override
  public Context getContext() {
    return context;
  }

  @Override
  public void setContext(Context context) {
    this.context = context;
  }

  @Override
  public void onFailedGetIcon() {
    iVFirstItems.onFailedGetIcon();
  }

  @Override
  public void registerSuccess() {
    iVFirstItems.registerSuccess();
  }

  @Override
  public void registerFailed() {
    iVFirstItems.registerFailed();
  }

  @Override
  public void onSuccessGetIcon() {
    iVFirstItems.onSuccessGetIcon();
  }
}
