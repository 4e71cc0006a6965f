/*
 * Binds news rows in a RecyclerView and leaves all data work to the shared P_News presenter. The
 * item count comes from the presenter's list size, and onBindNewsView fills each row's content.
 * This adapter only inflates row_news and adds a fade-in the first time a position appears.
 */
package ir.ixrenex.fandoghestan.News;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;

public class Adapter_Rec_News extends RecyclerView.Adapter<View_Holder_Rec_News> {

    private P_News pNews;

    private Context context;

    /**
     * Highest position animated so far; it starts at -1 so that position 0 is animated first.
     */
    private int lastPosition = -1;

    public Adapter_Rec_News(P_News pNews) {
        this.context = pNews.getContext();
        this.pNews = pNews;
    }

    @NonNull
    @Override
    public View_Holder_Rec_News onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View v = inflater.inflate(R.layout.row_news, parent, false);
        return new View_Holder_Rec_News(v);
    }

    @Override
    public void onBindViewHolder(@NonNull View_Holder_Rec_News holder, int position) {
        pNews.onBindNewsView(holder, position);
        setAnimation(holder.itemView, position);
    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            viewToAnimate.startAnimation(animation);
            // Example: binding 0, 1 and 2 fades each one in and leaves 2 here; scrolling back to 1
            // shows it without animation.
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return pNews.getNewsListSize();
    }
}
