/*
 * Presenter between the picture fragment and M_Pictures: it forwards load requests to the model,
 * and it forwards the model's success and failure callbacks to the view, dropping the status code.
 * For each grid row it reads the picture at that index and loads its thumbnail with Picasso. It
 * then sets a click handler that passes the full-size URLs and the row index to the view's
 * gallery.
 */
package ir.ixrenex.fandoghestan.Pictures;

import android.content.Context;
import android.view.View;

import com.squareup.picasso.Picasso;

import ir.ixrenex.fandoghestan.Pictures.Model.ParamsPictures;
import ir.ixrenex.fandoghestan.R;

import java.util.ArrayList;

public class P_Pictures implements iP_Pictures {

    Context context;
    iV_Pictures iVPictures;
    M_Pictures mPictures;
    ArrayList<String> imagesList;

    public P_Pictures(iV_Pictures iVPictures) {
        this.iVPictures = iVPictures;
        setContext(iVPictures.getContext());
        mPictures = new M_Pictures(this);
    }

    public void getPictures(){
        // showProgress is called before the request, but the fragment's version does nothing, so
        // the swipe spinner is what shows loading.
        iVPictures.showProgress("در حال دریافت اطلاعات ...");
        mPictures.getPictures();
    }

    public int getPicturesListSize(){
        return mPictures.getPicturesListSize();
    }

    public void onBindPicturesView(View_Holder_Rec_Pictures holder, int position) {
        ParamsPictures pictures = mPictures.getPicturesAtPosition(position);

        // A resize height of 0 makes Picasso keep the aspect ratio, so a 1000 by 800 thumbnail is
        // decoded at 500 by 400; drawable a shows until it loads.
        Picasso.get().load(pictures.getThumbUrl()).resize(500, 0)
                .placeholder(R.drawable.a)
                .into(holder.picture);

        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LoadImageWithGallery(v,getListURL(), position);

            }
        });
    }

    private ArrayList<String> getListURL(){
        if (imagesList == null){
            imagesList = new ArrayList<>();
            for(int i=0; i<getPicturesListSize(); i++){
                ParamsPictures pictures = mPictures.getPicturesAtPosition(i);
                imagesList.add(pictures.getUrl());
            }
        }

        return imagesList;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onFailedGetPictures(int code, String message) {
        iVPictures.onFailedGetPictures(message);
    }

    @Override
    public void onSuccessGetPictures() {
        iVPictures.onSuccessGetPictures();
    }

    @Override
    public void LoadImageWithGallery(View view, ArrayList<String> imageUrls, int position) {
        iVPictures.LoadImageWithGallery(view, imageUrls, position);
    }


}
