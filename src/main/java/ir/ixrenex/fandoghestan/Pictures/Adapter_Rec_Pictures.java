/*
 * RecyclerView adapter for the picture grid that holds no data of its own: each row is inflated
 * from row_pictures, and both the row count and the binding of each row are handed to the
 * P_Pictures presenter, which reads them from the list M_Pictures keeps.
 */
package ir.ixrenex.fandoghestan.Pictures;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class Adapter_Rec_Pictures extends RecyclerView.Adapter<View_Holder_Rec_Pictures> {

    private int lastPosition = -1;

    private Context context;
    private P_Pictures pPictures;

    public Adapter_Rec_Pictures(P_Pictures pPictures) {
        this.context = pPictures.getContext();
        this.pPictures = pPictures;
    }

    @Override
    public View_Holder_Rec_Pictures onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pictures, parent, false);
        return new View_Holder_Rec_Pictures(root);
    }

    @Override
    public void onBindViewHolder(View_Holder_Rec_Pictures holder, int position) {
        pPictures.onBindPicturesView(holder, position);
    }

    @Override
    public int getItemCount() {
        // Reads the model's list, which is empty before the first successful response and again as
        // soon as a new request clears it.
        return pPictures.getPicturesListSize();
    }


}
