/*
 * Fragment that shows pictures in a two-column grid with pull-to-refresh and opens a full-screen
 * gallery on tap. It builds the P_Pictures presenter, which builds M_Pictures, then starts a load.
 * The model's callbacks come back through the presenter to onSuccessGetPictures or
 * onFailedGetPictures here, which stop the spinner and either redraw the grid or show the message.
 * The adapter reads rows straight from the presenter, so the grid shows whatever list the model
 * holds when it is redrawn.
 */
package ir.ixrenex.fandoghestan.Pictures;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mzelzoghbi.zgallery.ZGallery;
import com.mzelzoghbi.zgallery.entities.ZColor;

import ir.ixrenex.fandoghestan.R;

import java.util.ArrayList;

public class Fragment_Pictures extends Fragment implements iV_Pictures, SwipeRefreshLayout.OnRefreshListener {

    private P_Pictures pPictures;
    private RecyclerView recPictures;
    private RecyclerView.LayoutManager layoutManager;
    private Adapter_Rec_Pictures adapterPictures;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View pView;

    public Fragment_Pictures() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The swipe layout must be found before viewContent(), which registers the refresh
        // listener on it and turns its spinner on.
        pView = inflater.inflate(R.layout.fragment_pictures, container, false);
        swipeRefreshLayout = pView.findViewById(R.id.swipe_refresh_layout);

        viewContent();

        return pView;
    }

    private void viewContent() {

        recPictures = pView.findViewById(R.id.rec_pictures);

        pPictures = new P_Pictures(this);
        adapterPictures = new Adapter_Rec_Pictures(pPictures);
        layoutManager = new GridLayoutManager(getContext(),2);
        recPictures.setLayoutManager(layoutManager);
        recPictures.setItemAnimator(new DefaultItemAnimator());
        recPictures.setAdapter(adapterPictures);

        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is turned on before the request so it stays visible until
        // onSuccessGetPictures() or onFailedGetPictures() turns it off.
        swipeRefreshLayout.setRefreshing(true);
        pPictures.getPictures();

    }


    @Override
    public void onRefresh() {
        pPictures.getPictures();
        viewContent();
    }

    @Override
    public void onSuccessGetPictures() {
        swipeRefreshLayout.setRefreshing(false);
        adapterPictures.notifyDataSetChanged();
    }

    @Override
    public void onFailedGetPictures(String message) {
        swipeRefreshLayout.setRefreshing(false);
        // The fragment may already be detached when the callback arrives, in which case
        // getContext() is null and the message is dropped.
        if (getContext() != null)
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress(String message) {

    }

    @Override
    public void LoadImageWithGallery(View view, ArrayList<String> imageUrls, int position) {

        // Opens the gallery over all picture URLs, starting at the tapped index; position 3 shows
        // the fourth picture first.
        ZGallery.with(getActivity(), imageUrls)
                .setToolbarTitleColor(ZColor.WHITE)
                .setSelectedImgPosition(position)
                .setGalleryBackgroundColor(ZColor.WHITE)
                .setToolbarColorResId(R.color.colorPrimary)
                .setTitle("گالری تصاویر")
                .show();

    }
}
