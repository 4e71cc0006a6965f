/*
 * Row holder for the product list that looks up the row's views once so P_Product can bind
 * directly: title and description text, product image, colour circle, the connecting lines above
 * and below, and the clickable row layout.
 */
package ir.ixrenex.fandoghestan.Product;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class View_Holder_Rec_Product extends RecyclerView.ViewHolder{


    public TextView productTitle;
    public TextView productDec;
    public ImageView productIcon;
    public ImageView circle;
    public View topLine;
    public View bottomLine;
    public RelativeLayout product;

    public View_Holder_Rec_Product(View root) {
        super(root);
        productTitle = root.findViewById(R.id.textView25);
        productDec = root.findViewById(R.id.story_dec);
        productIcon = root.findViewById(R.id.image_story);
        circle = root.findViewById(R.id.circle);
        // temp_line is the line above the row that P_Product hides for the first item.
        topLine = root.findViewById(R.id.temp_line);
        bottomLine = root.findViewById(R.id.bottom_line);
        product = root.findViewById(R.id.relativeLayout4);

    }
}
