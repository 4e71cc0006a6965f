/*
 * RecyclerView adapter for the product list that keeps no data: rows are inflated from
 * row_product, and the count and the binding of each row come from the P_Product presenter.
 */
package ir.ixrenex.fandoghestan.Product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class Adapter_Rec_Product extends RecyclerView.Adapter<View_Holder_Rec_Product> {


    private int lastPosition = -1;

    private Context context;
    private P_Product pProduct;

    public Adapter_Rec_Product(P_Product pProduct) {
        this.context = pProduct.getContext();
        this.pProduct = pProduct;
    }

    @Override
    public View_Holder_Rec_Product onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product, parent, false);
        return new View_Holder_Rec_Product(root);
    }

    @Override
    public void onBindViewHolder(View_Holder_Rec_Product holder, int position) {
        // All row content, connecting lines, circle colour and click handling are set by the
        // presenter.
        pProduct.onBindProductView(holder, position);
    }

    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition){
            Animation a = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(a);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size of the model's list, which is empty until a load succeeds and again as
        // soon as a new load starts.
        return pProduct.getProductListSize();
    }

}
