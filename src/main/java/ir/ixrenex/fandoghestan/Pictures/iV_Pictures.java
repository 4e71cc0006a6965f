/*
 * Callbacks the picture presenter makes to its view: progress, the load result with a message on
 * failure, and opening the gallery.
 */
package ir.ixrenex.fandoghestan.Pictures;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public interface iV_Pictures {
    Context getContext();

    void showProgress(String message);
    void onFailedGetPictures(String message);
    void onSuccessGetPictures();
    void LoadImageWithGallery(View view, ArrayList<String> imageUrls, int position);

}
