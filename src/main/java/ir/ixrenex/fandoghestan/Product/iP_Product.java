package ir.ixrenex.fandoghestan.Product;

import android.content.Context;

/**
 * Callbacks from the model. code is the HTTP status, or -1 on a transport failure.
 */
public interface iP_Product {
    Context getContext();
    void setContext(Context context);

    void onFailedGetProduct(int code,String msg);
    void onSuccessGetProduct();
}
