/*
 * Lets the product model keep and return the Context it was built with.
 */
package ir.ixrenex.fandoghestan.Product;

import android.content.Context;

public interface iM_Product {
    Context getContext();
    void setContext(Context context);
}
