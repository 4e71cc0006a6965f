/*
 * Shows the news list in a RecyclerView with pull-to-refresh, acting as the view in a view,
 * presenter and model chain. onCreateView inflates the layout, and viewContent builds the P_News
 * presenter, its adapter and the layout manager, then starts the first request. Results come back
 * through the iV_News callbacks, which stop the refresh spinner, pass the outcome to the host
 * activity's iFeedBack and redraw the list.
 */
package ir.ixrenex.fandoghestan.News;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.ixrenex.fandoghestan.Main.iFeedBack;
import ir.ixrenex.fandoghestan.R;

public class Fragment_News extends Fragment implements iV_News , SwipeRefreshLayout.OnRefreshListener {

    private View pView;

    private P_News pNews;

    private RecyclerView recNews;

    private Adapter_Rec_News adapterNews;

    private LinearLayoutManager layoutManager;

    private iFeedBack interfaceFeedback;

    private SwipeRefreshLayout swipeRefreshLayout;

    private int pageOffset = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        pView = inflater.inflate(R.layout.fragment_news, container, false);

        // Looked up before viewContent runs, because viewContent registers the refresh listener
        // and turns the spinner on.
        swipeRefreshLayout = pView.findViewById(R.id.swipe_refresh_layout);

        viewContent();

        return pView;
    }

    private void viewContent() {
        recNews = pView.findViewById(R.id.rec_news);

        pNews = new P_News(this);

        adapterNews = new Adapter_Rec_News(pNews);

        layoutManager = new LinearLayoutManager(getContext());

        recNews.setLayoutManager(layoutManager);
        recNews.setAdapter(adapterNews);

        swipeRefreshLayout.setOnRefreshListener(this);

        swipeRefreshLayout.setRefreshing(true);

        pNews.getNews(pageOffset);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement iFeedBack, or this cast throws ClassCastException.
        interfaceFeedback = (iFeedBack) context;
    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void onFailedGetNews(String message) {
        interfaceFeedback.onFailedSplash(message);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccessGetNews() {
        interfaceFeedback.onSuccessSplash();
        swipeRefreshLayout.setRefreshing(false);
        // The adapter reads the model's list directly, so a full redraw is enough once new data
        // arrives.
        adapterNews.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 0.
        pageOffset = 0;
        pNews.getNews(pageOffset);
        viewContent();
    }

    @Override
    public void onSuccessPostLike() {
        adapterNews.notifyDataSetChanged();
    }

    @Override
    public void onFailedPostLike(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }
}
