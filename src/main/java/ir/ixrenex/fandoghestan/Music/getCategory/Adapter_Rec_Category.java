/*
 * RecyclerView adapter for the category grid that holds no data of its own. It inflates rows and
 * hands both the item count and binding to the presenter, which reads the model's current list.
 */
package ir.ixrenex.fandoghestan.Music.getCategory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class Adapter_Rec_Category extends RecyclerView.Adapter<View_Holder_Rec_Category> {

    private Context context;
    private P_Category p_category;
    private int lastPosition = -1;

    /**
     * Takes the context from the presenter at construction, so the presenter must already have its
     * context set.
     */
    public Adapter_Rec_Category(P_Category p_category) {
        this.context = p_category.getContext();
        this.p_category = p_category;
    }

    @NonNull
    @Override
    public View_Holder_Rec_Category onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_cat, parent, false);

        return new View_Holder_Rec_Category(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull View_Holder_Rec_Category holder, int position) {
        // The presenter sets the row's text, icon and click handler for this position.
        p_category.onBindView(holder, position);

    }


    @Override
    public int getItemCount() {
        return p_category.getListSize();
    }

}
