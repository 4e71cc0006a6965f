package ir.ixrenex.fandoghestan.Product;

import android.content.Context;

/**
 * Callbacks from the model. anInt is the HTTP status, or -1 on a transport failure.
 */
public interface iP_Product {
    Context getContext();
    void setContext(Context context);

    void onFailedGetProduct(int anInt,String msg);
    void onSuccessGetProduct();
}
