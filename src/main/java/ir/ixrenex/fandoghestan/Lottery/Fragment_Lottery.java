/*
 * Hosts the lottery list screen. It builds a presenter and adapter, attaches them to the
 * RecyclerView, shows the swipe spinner and starts a load. The presenter later calls
 * onSuccessGetLottery or onFailedGetLottery; both stop the spinner, and success also redraws from
 * the freshly filled list. The same setup runs in onCreateView and again in each onResume, so each
 * run replaces the presenter and adapter and starts another request.
 */
package ir.ixrenex.fandoghestan.Lottery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.ixrenex.fandoghestan.Main.iFeedBack;
import ir.ixrenex.fandoghestan.R;

public class Fragment_Lottery extends Fragment implements iV_Lottery, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recLottery;
    private iFeedBack interfaceFeedback;
    private P_Lottery pLottery;
    private View pView;
    private Adapter_Rec_Lottery adapterLottery;
    private LinearLayoutManager layoutManager;
    /**
     * Sent as the request's page; the shown code only ever sets it to 0.
     */
    private int pageOffset = 0;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pView = inflater.inflate(R.layout.fragment_lottery, container, false);
        swipeRefreshLayout = pView.findViewById(R.id.swipe_refresh_layout);
        viewContent();
        return pView;
    }

    /**
     * Each call makes a new presenter, which builds its own model with an empty list. The new
     * adapter therefore shows zero rows until that model's request succeeds.
     */
    private void viewContent() {
        recLottery = pView.findViewById(R.id.rec_lottery);
        pLottery = new P_Lottery(this);
        adapterLottery = new Adapter_Rec_Lottery(pLottery);
        layoutManager = new LinearLayoutManager(getContext());
        recLottery.setLayoutManager(layoutManager);
        recLottery.setAdapter(adapterLottery);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner only appears by itself on a user swipe, so it is switched on here for the
        // load started in code.
        swipeRefreshLayout.setRefreshing(true);
        pLottery.getLottery(pageOffset);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        UpdateContent();
        super.onResume();
    }
    private void UpdateContent() {
        recLottery = pView.findViewById(R.id.rec_lottery);
        pLottery = new P_Lottery(this);
        adapterLottery = new Adapter_Rec_Lottery(pLottery);
        layoutManager = new LinearLayoutManager(getContext());
        recLottery.setLayoutManager(layoutManager);
        recLottery.setAdapter(adapterLottery);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(true);
        pLottery.getLottery(pageOffset);
    }

    @Override
    public void showProgress(String message) {

    }

    @Override
    public void onFailedGetLottery(String message) {
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onSuccessGetLottery() {
        swipeRefreshLayout.setRefreshing(false);
        // Notifies whichever adapter the field holds when the response arrives.
        adapterLottery.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Starts a first-page request through the current presenter; viewContent then installs a
        // new presenter and adapter and starts a second request.
        pageOffset = 0;
        pLottery.getLottery(pageOffset);
        viewContent();
    }
}
