/*
 * Supplies the rows of the music list. Each row is inflated from row_story, and both the row count
 * and the filling of a row are handed to P_Musics, so the adapter holds no list of its own.
 */
package ir.ixrenex.fandoghestan.Music.story;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class Adapter_Rec_Musics  extends RecyclerView.Adapter<View_Holder_Rec_Musics> {

    private Context context;
    private int lastPosition = -1;
    private P_Musics pMusics;

    public Adapter_Rec_Musics(P_Musics pMusics) {
        this.context = pMusics.getContext();
        this.pMusics = pMusics;
    }

    @NonNull
    @Override
    public View_Holder_Rec_Musics onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_story, parent, false);
        return new View_Holder_Rec_Musics(v);
    }


    @Override
    public void onBindViewHolder(@NonNull View_Holder_Rec_Musics holder, int position) {
        pMusics.onBindMusicsView(holder, position);
    }

    @Override
    public int getItemCount() {
        // The size is read from the model through the presenter, so the list shows no rows while a
        // fetch is pending, because M_Musics clears its list when a fetch starts.
        return pMusics.getMusicsListSize();
    }
}
