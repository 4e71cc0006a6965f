package ir.ixrenex.fandoghestan.Product;

import android.content.Context;

/**
 * Callbacks the product presenter makes to its screen: progress and the load result.
 */
public interface iV_Product {
    Context getContext();

    void showProgress(String message);
    void onFailedGetProduct(String message);
    void onSuccessGetProduct();
}
