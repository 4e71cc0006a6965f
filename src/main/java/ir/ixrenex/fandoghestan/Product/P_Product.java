/*
 * Presenter between the product screen and M_Product: it forwards load requests to the model and
 * model results to the view, dropping the status code, and it binds each row. Binding reads the
 * product at that index and sets title, description and picture. It hides the connecting line
 * above the first row and below the last, picks a circle colour from the index, and sets a click
 * handler that opens the product's link.
 */
package ir.ixrenex.fandoghestan.Product;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.squareup.picasso.Picasso;

import ir.ixrenex.fandoghestan.Product.Model.ParamsProduct;
import ir.ixrenex.fandoghestan.R;

public class P_Product implements iP_Product {

    Context context;
    iV_Product iVProduct;
    M_Product mProduct;
    int colorIndex = 0;

    public P_Product(iV_Product iVProduct) {
        this.iVProduct = iVProduct;
        setContext(iVProduct.getContext());
        mProduct = new M_Product(this);
    }

    public void getProducts(){
        iVProduct.showProgress("در حال دریافت اطلاعات ...");
        mProduct.getProducts();
    }

    public int getProductListSize(){
        return mProduct.getProductListSize();
    }

    public void onBindProductView(View_Holder_Rec_Product holder, int position) {
        ParamsProduct product = mProduct.getProductAtPosition(position);

        // With five products, row 0 hides its top line and row 4 its bottom line; a single product
        // hides both.
        if (position==0)
            holder.topLine.setVisibility(View.GONE);
        else
            holder.topLine.setVisibility(View.VISIBLE);
        if (position==getProductListSize()-1)
            holder.bottomLine.setVisibility(View.GONE);
        else
            holder.bottomLine.setVisibility(View.VISIBLE);

        holder.productTitle.setText(product.getTitle());
        holder.productDec.setText(product.getDescription());
        Picasso.get().load(product.getPicture()).into(holder.productIcon);

        // The colour cycles green, blue, orange by position: rows 0 to 4 are green, blue, orange,
        // green, blue, however often and in whatever order they are bound.
        colorIndex = position % 3;
        if (colorIndex == 0){
            holder.circle.setImageResource(R.drawable.circle_green);
            colorIndex++;
        }else if (colorIndex == 1){
            holder.circle.setImageResource(R.drawable.circle_blue);
            colorIndex++;
        }else if (colorIndex == 2){
            holder.circle.setImageResource(R.drawable.circle_orange);
            colorIndex = 0;
        }

        holder.product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String url = product.getLink();
                    // Characters outside the allowed set are percent-encoded, so a space becomes
                    // %20 and non-ASCII letters become UTF-8 escapes, while separators such as / ?
                    // & = and existing % escapes are kept.
                    String encodeUrl = Uri.encode(url.trim(), "@#&=*+-_.,:!?()/~'%20");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(encodeUrl));
                    // The context comes from the view, which Activity_Product returns as itself,
                    // so no new-task flag is needed; any exception, such as no app able to view
                    // the link, is printed and the tap does nothing else.
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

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
    public void onFailedGetProduct(int code, String message) {
        iVProduct.onFailedGetProduct(message);
    }

    @Override
    public void onSuccessGetProduct() {
        iVProduct.onSuccessGetProduct();
    }

}
