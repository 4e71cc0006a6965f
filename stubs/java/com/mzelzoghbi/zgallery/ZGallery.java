// Stand-in for the zgallery library (not served by any registry): collects the gallery's settings
// and opens ZGalleryActivity with them.
package com.mzelzoghbi.zgallery;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.mzelzoghbi.zgallery.entities.ZColor;

import java.util.ArrayList;

public class ZGallery {
    private final Activity activity;
    private final Intent intent;

    private ZGallery(Activity activity, ArrayList<String> urls) {
        this.activity = activity;
        intent = new Intent(activity, ZGalleryActivity.class).putStringArrayListExtra(ZGalleryActivity.EXTRA_URLS, urls);
    }

    public static ZGallery with(Activity activity, ArrayList<String> urls) {
        return new ZGallery(activity, urls);
    }

    public ZGallery setToolbarTitleColor(ZColor color) {
        intent.putExtra(ZGalleryActivity.EXTRA_TITLE_COLOR, color.color);
        return this;
    }

    public ZGallery setGalleryBackgroundColor(ZColor color) {
        intent.putExtra(ZGalleryActivity.EXTRA_BACKGROUND_COLOR, color.color);
        return this;
    }

    public ZGallery setToolbarColorResId(int colorResId) {
        intent.putExtra(ZGalleryActivity.EXTRA_TOOLBAR_COLOR, ContextCompat.getColor(activity, colorResId));
        return this;
    }

    public ZGallery setTitle(String title) {
        intent.putExtra(ZGalleryActivity.EXTRA_TITLE, title);
        return this;
    }

    public ZGallery setSelectedImgPosition(int position) {
        intent.putExtra(ZGalleryActivity.EXTRA_POSITION, position);
        return this;
    }

    public void show() {
        activity.startActivity(intent);
    }
}
