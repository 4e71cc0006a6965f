package ir.ixrenex.fandoghestan.Pictures;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Callbacks from the model to the presenter. code is the HTTP status, or -1 on a transport
 * failure.
 */
public interface iP_Pictures {
    Context getContext();
    void setContext(Context context);

    void onFailedGetPictures(int code, String msg);
    void onSuccessGetPictures();
    void LoadImageWithGallery(View view, ArrayList<String> imageUrls, int position);

}
