/*
 * A RecyclerView adapter that holds no data of its own: it inflates each row and asks the
 * presenter for the item count and for filling the row, so the list shows whatever the presenter's
 * model holds.
 */
package ir.ixrenex.fandoghestan.News.NewsInnerActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class Adapter_Rec_Inner_news extends RecyclerView.Adapter<View_Holder_Rec_Inner_news> {

    private P_Inner_news pInner_news;
    private Context context;
    private int lastPosition = -1;

    /**
     * The presenter must already have its context set, since that context is read here.
     */
    public Adapter_Rec_Inner_news(P_Inner_news pInner_news){
        this.context = pInner_news.getContext();
        this.pInner_news = pInner_news;
    }

    @NonNull
    @Override
    public View_Holder_Rec_Inner_news onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing false lets RecyclerView attach the row itself, while the parent still supplies
        // the layout parameters.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_inner_news, parent, false);
        return new View_Holder_Rec_Inner_news(v);

    }

    @Override
    public void onBindViewHolder(@NonNull View_Holder_Rec_Inner_news holder, int position) {


        pInner_news.onBindNewsView(holder,position);


    }



    @Override
    public int getItemCount() {
        return pInner_news.getNewsListSize() ;
    }
}
