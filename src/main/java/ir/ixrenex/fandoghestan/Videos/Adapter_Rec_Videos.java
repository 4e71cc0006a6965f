/*
 * Adapts media items for a RecyclerView using row_media rows. It holds no list of its own: both
 * the row count and the binding of each row are delegated to the P_Videos presenter passed in.
 */
package ir.ixrenex.fandoghestan.Videos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class Adapter_Rec_Videos extends RecyclerView.Adapter<View_Holder_Rec_Videos> {
    private Context context;
    private int lastPosition=-1;
    private P_Videos pVideos;
    public Adapter_Rec_Videos(P_Videos pVideos){
        context = pVideos.getContext();
        this.pVideos = pVideos;
    }

    @Override
    public View_Holder_Rec_Videos onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_media, parent, false);
        return new View_Holder_Rec_Videos(view);
    }

    @Override
    public void onBindViewHolder(View_Holder_Rec_Videos holder, int position) {
        // The presenter fills the holder for this position.
        pVideos.onBindVideosView(holder,position);
    }

    @Override
    public int getItemCount() {
        // The row count is read from the presenter on every call, so it follows the latest fetched
        // list.
        return pVideos.getVideosListSize();
    }
}
