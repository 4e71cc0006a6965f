/*
 * Fragment that lists surveys with pull-to-refresh. It creates a P_Survey presenter and an
 * adapter, starts a fetch, and stops the refresh spinner when the presenter reports success or
 * failure. viewContent, onRefresh and onResume each start a fetch, and viewContent and onResume
 * each build their own presenter and adapter, so on first display two presenters each send a
 * request; the adapter left attached is the one from whichever call ran last.
 */
package ir.ixrenex.fandoghestan.Survey;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.ixrenex.fandoghestan.R;

public class Fragment_survey extends Fragment implements iV_Survey, SwipeRefreshLayout.OnRefreshListener {


    private RecyclerView recSurvey;
    private Adapter_Rec_Survey adapterSurvey;
    private View pView;
    private RecyclerView.LayoutManager layoutManager;
    private P_Survey pSurvey;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {

        pView = inflater.inflate(R.layout.fragment_survey, container, false);
        swipeRefreshLayout = pView.findViewById(R.id.swipe_refresh_layout);
        viewContent();
        return pView;
    }

    private void viewContent() {

        recSurvey = pView.findViewById(R.id.survey);

        pSurvey = new P_Survey(this);
        adapterSurvey = new Adapter_Rec_Survey(pSurvey);

        layoutManager = new LinearLayoutManager(getContext());
        recSurvey.setLayoutManager(layoutManager);
        recSurvey.setItemAnimator(new DefaultItemAnimator());
        recSurvey.setAdapter(adapterSurvey);

        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is turned on here by hand because showProgress, which the presenter calls at
        // the start of each fetch, does nothing.
        swipeRefreshLayout.setRefreshing(true);

        pSurvey.getSurvey();
    }


    @Override
    public void showProgress(String message) {

    }

    @Override
    public void onFailedGetSurvey(String message) {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccessGetSurvey() {
        swipeRefreshLayout.setRefreshing(false);
        adapterSurvey.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // A pull first starts a fetch on the current presenter, then viewContent replaces the
        // presenter and adapter and starts a second fetch on the new one.
        pSurvey.getSurvey();
        viewContent();
    }

    @Override
    public void onAnswered(int position) {
        // Only logs the position; the list itself is not changed here.
        Log.d("remove "," : "+position);
    }

    @Override
    public void onResume() {
        UpdateContent();
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    private void UpdateContent() {
        // Runs on every resume, so the list is fetched again after returning from a survey
        // activity; unlike viewContent it leaves the spinner as it is.
        recSurvey = pView.findViewById(R.id.survey);

        pSurvey = new P_Survey(this);
        adapterSurvey = new Adapter_Rec_Survey(pSurvey);

        layoutManager = new LinearLayoutManager(getContext());
        recSurvey.setLayoutManager(layoutManager);
        recSurvey.setAdapter(adapterSurvey);
        pSurvey.getSurvey();
    }
}
