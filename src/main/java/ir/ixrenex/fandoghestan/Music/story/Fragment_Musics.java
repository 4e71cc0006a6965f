/*
 * Shows the songs of one category in a pull-to-refresh list and is the view that P_Musics reports
 * back to. The category id comes from the hosting activity's intent extra "id", or 0 if it is
 * absent. On create and again on each resume, it builds a new P_Musics, which builds its own
 * M_Musics, and a new adapter, then starts a fetch. The reply arrives through onSuccessGetMusics
 * or onFailedGetMusics, and both stop the refresh spinner. Share requests passed on by the
 * presenter open a system chooser.
 */
package ir.ixrenex.fandoghestan.Music.story;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.ixrenex.fandoghestan.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class Fragment_Musics extends Fragment implements iV_Musics, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recMusics;
    private View pView;
    private Adapter_Rec_Musics adapterMusics;
    private P_Musics pMusics;
    private LinearLayoutManager layoutManager;

    public Fragment_Musics() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        pView = inflater.inflate(R.layout.fragment_musics, container, false);
        // The refresh layout must be found before viewContent runs, because viewContent registers
        // the listener on it and turns it on.
        swipeRefreshLayout = pView.findViewById(R.id.swipe_refresh_layout);
        viewContent();
        return pView;
    }

    private void viewContent() {
        recMusics = pView.findViewById(R.id.rec_musics);

        // The presenter and the adapter are created as a pair so the adapter reads from the same
        // model that the fetch fills.
        pMusics = new P_Musics(this);
        adapterMusics = new Adapter_Rec_Musics(pMusics);

        layoutManager = new LinearLayoutManager(getContext());
        recMusics.setLayoutManager(layoutManager);
        recMusics.setAdapter(adapterMusics);

        swipeRefreshLayout.setOnRefreshListener(this);
        // P_Musics.getMusics calls showProgress first, which keeps this indicator on until a reply.
        swipeRefreshLayout.setRefreshing(true);

        pMusics.getMusics(getActivity().getIntent().getIntExtra("id" , 0));
    }

    @Override
    public void showProgress(String message) {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onFailedGetMusics(String message) {
        swipeRefreshLayout.setRefreshing(false);
        // The reply can arrive after the fragment is detached, when getContext() returns null, so
        // the toast is skipped in that case.
        if (getContext() != null)
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccessGetMusics() {
        swipeRefreshLayout.setRefreshing(false);
        // The whole list is redrawn because the model replaced its list with a new one taken from
        // the response body.
        adapterMusics.notifyDataSetChanged();
    }

    @Override
    public void onSuccessPostLike() {
        // Redraws every row so that the changed like state shows.
        adapterMusics.notifyDataSetChanged();
    }

    @Override
    public void onFailedPostLike(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }


    @Override
    public void onRefresh() {
        pMusics.getMusics(getActivity().getIntent().getIntExtra("id" , 0));

        viewContent();
    }


    @Override
    public void shareTextUrl(String details, String mainUrl) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // When the task is reset from the launcher, the activity picked from the chooser is
        // cleared from the task.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, mainUrl);
        share.putExtra(Intent.EXTRA_TEXT, details);

        startActivity(Intent.createChooser(share, "به اشتراک گذاری"));
    }

    @Override
    public void onResume() {
        // Each resume rebuilds the presenter and adapter and fetches again, so the list shows the
        // server's current data when the user returns from another screen.
        UpdateContent();
        super.onResume();
    }

    /**
     * Repeats viewContent's setup but does not register the refresh listener again. The spinner
     * still turns on, because P_Musics.getMusics calls showProgress.
     */
    private void UpdateContent() {
        recMusics = pView.findViewById(R.id.rec_musics);

        pMusics = new P_Musics(this);
        adapterMusics = new Adapter_Rec_Musics(pMusics);

        layoutManager = new LinearLayoutManager(getContext());
        recMusics.setLayoutManager(layoutManager);
        recMusics.setAdapter(adapterMusics);

        pMusics.getMusics(getActivity().getIntent().getIntExtra("id" , 0));
    }


    @Override
    public void onPause() {
        super.onPause();
    }

}
