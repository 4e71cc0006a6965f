/*
 * Shows the categories as a two-column grid with pull-to-refresh. It builds a presenter and an
 * adapter and starts the fetch, and the presenter reports back through the iV_Category callbacks.
 * Those callbacks stop the refresh spinner and then either redraw the grid or toast the error.
 * onResume rebuilds the presenter, adapter and layout manager and fetches again, so each return to
 * the screen reloads the list.
 */
package ir.ixrenex.fandoghestan.Music.getCategory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.ixrenex.fandoghestan.R;

public class Fragment_Category extends Fragment implements iV_Category, SwipeRefreshLayout.OnRefreshListener {

    private View pView;
    private RecyclerView recMusics;
    private P_Category pCategory;
    private Adapter_Rec_Category adapterCategory;
    private GridLayoutManager gridLayoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;

    public Fragment_Category() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pView = inflater.inflate(R.layout.fragment_cat, container, false);

        swipeRefreshLayout = pView.findViewById(R.id.swipe_refresh_layout);

        // The swipe layout must be found before viewContent, which attaches the listener and turns
        // the spinner on.
        viewContent();

        return pView;
    }

    private void viewContent() {
        recMusics = pView.findViewById(R.id.rec_musics);

        pCategory = new P_Category(this);

        adapterCategory = new Adapter_Rec_Category(pCategory);

        gridLayoutManager = new GridLayoutManager(getContext(), 2);

        recMusics.setLayoutManager(gridLayoutManager);

        recMusics.setAdapter(adapterCategory);

        swipeRefreshLayout.setOnRefreshListener(this);

        swipeRefreshLayout.setRefreshing(true);

        // The result arrives asynchronously; until then the model list is empty and the grid shows
        // no rows.
        pCategory.getCat();
    }

    @Override
    public void showProgress(String message) {
        // The message is ignored; progress appears only as the refresh spinner.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onFailedGetCat(int Code , String message) {
        swipeRefreshLayout.setRefreshing(false);
        // getContext returns null once the fragment is detached, so a late failure callback skips
        // the toast instead of passing a null context.
        if (getContext() != null)
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccessGetCat() {
        swipeRefreshLayout.setRefreshing(false);
        // Redraws from the model list, which the model replaced just before calling back.
        adapterCategory.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        pCategory.getCat();
        viewContent();
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the first one right after onCreateView, so a fetch
        // starts each time the fragment becomes active.
        UpdateContent();
        super.onResume();
    }

    private void UpdateContent() {
        recMusics = pView.findViewById(R.id.rec_musics);

        pCategory = new P_Category(this);

        adapterCategory = new Adapter_Rec_Category(pCategory);

        gridLayoutManager = new GridLayoutManager(getContext(), 2);

        recMusics.setLayoutManager(gridLayoutManager);

        recMusics.setAdapter(adapterCategory);


        // The spinner is not set directly here, but P_Category.getCat calls showProgress, which
        // turns it on.
        pCategory.getCat();
    }

    @Override
    public void onPause() {
        super.onPause();
    }



}
