/*
 * Row holder for the picture grid that looks up the row's single ImageView once, so P_Pictures can
 * bind into it directly.
 */
package ir.ixrenex.fandoghestan.Pictures;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class View_Holder_Rec_Pictures extends RecyclerView.ViewHolder{


    public ImageView picture;

    public View_Holder_Rec_Pictures(View root) {
        super(root);
        picture = root.findViewById(R.id.picture);

    }
}
