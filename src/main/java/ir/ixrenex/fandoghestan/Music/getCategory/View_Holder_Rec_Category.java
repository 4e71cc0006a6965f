/*
 * Caches the icon, title and clickable container of one category row so the presenter can bind
 * them without searching the view tree again.
 */
package ir.ixrenex.fandoghestan.Music.getCategory;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class View_Holder_Rec_Category extends RecyclerView.ViewHolder {

    public ImageView icon;

    public TextView title;

    public RelativeLayout category;


    public View_Holder_Rec_Category(View view) {
        super(view);
        icon =view.findViewById(R.id.img_icon);
        title = view.findViewById(R.id.title);
        // This container receives the listener that opens the category.
        category = view.findViewById(R.id.extra);

    }
}
