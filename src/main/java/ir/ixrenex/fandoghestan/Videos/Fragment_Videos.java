/*
 * Shows media items in a pull-to-refresh list. Setup builds a P_Videos presenter and an adapter,
 * turns the spinner on and starts a fetch. The presenter's callbacks stop the spinner, redraw
 * after a fetch or a like, toast a failed like, and open a share chooser. onResume rebuilds the
 * presenter and adapter and fetches again. On first display it runs after onCreateView, so a fetch
 * starts from both.
 */
package ir.ixrenex.fandoghestan.Videos;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.ixrenex.fandoghestan.R;

public class Fragment_Videos extends Fragment implements iV_Videos, SwipeRefreshLayout.OnRefreshListener {
    private View pView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recVideos;
    private P_Videos pVideos;
    private Adapter_Rec_Videos adapterVideos;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pView = inflater.inflate(R.layout.fragment_videos, container, false);
        viewContent();
        return pView;
    }

    private void viewContent() {
        swipeRefreshLayout = pView.findViewById(R.id.swipe_refresh_layout);
        recVideos = pView.findViewById(R.id.rec_videos);
        // Each call replaces the presenter and adapter, so the new presenter starts with a fresh
        // model and an empty list until its reply arrives.
        pVideos = new P_Videos(this);
        adapterVideos = new Adapter_Rec_Videos(pVideos);
        layoutManager = new LinearLayoutManager(getContext());
        recVideos.setLayoutManager(layoutManager);
        recVideos.setItemAnimator(new DefaultItemAnimator());
        recVideos.setAdapter(adapterVideos);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner stays on until onSuccessGetVideos or onFailedGetVideos turns it off.
        swipeRefreshLayout.setRefreshing(true);
        pVideos.getVideos();
    }


    @Override
    public void onFailedGetVideos(String message) {
        // A failed fetch only stops the spinner; the message is not shown.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccessGetVideos() {
        swipeRefreshLayout.setRefreshing(false);
        adapterVideos.notifyDataSetChanged();
    }

    @Override
    public void showProgress(String message) {

    }

    @Override
    public void onSuccessPostLike() {
        // A like changes one row's liked state and total, but the whole list is redrawn.
        adapterVideos.notifyDataSetChanged();
    }

    @Override
    public void onFailedPostLike(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRefresh() {
        // This fetches with the current presenter, and then viewContent builds a new presenter and
        // fetches again. One pull therefore sends two list requests.
        pVideos.getVideos();
        viewContent();
    }

    @Override
    public void shareTextUrl(String urlName , String message) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Asks for the started activity to open as its own document in the recents screen.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, urlName);
        // The message goes as the body text and the URL (empty from the row's share) as the subject.
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);

        // A chooser is used so the user picks the target app each time.
        startActivity(Intent.createChooser(sendIntent,"به اشتراک گذاری"));
    }

    @Override
    public void onResume() {
        // The views, presenter and adapter are rebuilt and refetched every time the fragment
        // resumes, not only when it is first created.
        UpdateContent();
        super.onResume();
    }

    private void UpdateContent() {
        // These lookups return the same view objects viewContent found, so the refresh listener
        // and item animator set there still apply.
        swipeRefreshLayout = pView.findViewById(R.id.swipe_refresh_layout);
        recVideos = pView.findViewById(R.id.rec_videos);
        pVideos = new P_Videos(this);
        adapterVideos = new Adapter_Rec_Videos(pVideos);
        layoutManager = new LinearLayoutManager(getContext());
        recVideos.setLayoutManager(layoutManager);
        recVideos.setAdapter(adapterVideos);
        pVideos.getVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
