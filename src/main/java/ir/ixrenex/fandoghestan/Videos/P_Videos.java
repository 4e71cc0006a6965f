/*
 * Presenter for the video list that sits between the iV_Videos view and M_Videos, which it builds
 * with itself as the callback target. getVideos shows a progress message and asks the model for
 * data; the model reports back through the onSuccess and onFailed methods, which pass the result
 * on to the view and drop the status code. onBindVideosView fills one list row from the model item
 * at that position, opens Activity_Player when the row is tapped and sets up a share popup.
 */
package ir.ixrenex.fandoghestan.Videos;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.squareup.picasso.Picasso;

import ir.ixrenex.fandoghestan.CustomViews.CustomTypefaceSpan;
import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.Videos.Model.ParamsVideos;
import ir.ixrenex.fandoghestan.Videos.Player.Activity_Player;

public class P_Videos implements iP_Videos {

    iV_Videos iVVideos;
    M_Videos mVideos;
    Context context;
    /**
     * These characters stay unescaped by Uri.encode, so the URL's scheme colon, slashes and query
     * survive while spaces and non-ASCII text are percent-escaped; because '%' is kept, encoding
     * an already encoded URL again leaves it unchanged.
     */
    private static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";

    public P_Videos(iV_Videos iVVideos) {
        this.iVVideos = iVVideos;
        // The context is set before the model is built, so getContext already returns the view's
        // context when M_Videos receives this presenter.
        setContext(iVVideos.getContext());
        mVideos = new M_Videos(this);
    }

    public void getVideos(){
        iVVideos.showProgress("در حال دریافت اطلاعات ...");
        mVideos.getVideos();
    }

    public int getVideosListSize(){
        return mVideos.getVideosListSize();
    }

    public void onBindVideosView (final View_Holder_Rec_Videos holder, final int position){
        final ParamsVideos videos = mVideos.getVideosAtPosition(position);
        // The encoded URLs are stored back on the shared item, so each rebind encodes them again,
        // which the kept '%' makes a no-op.
        videos.setUrlPic(Uri.encode(videos.getUrlPic(), ALLOWED_URI_CHARS));
        videos.setUrl(Uri.encode(videos.getUrl(), ALLOWED_URI_CHARS));

        holder.VideosTitle.setText(videos.getDetails());
        holder.videoDesc.setText(videos.getDescription());
        holder.totalWatch.setText(Integer.toString(videos.getVisitCount()));
        holder.time.setText(videos.getTime());
        // A target height of 0 lets Picasso keep the aspect ratio for the 300-pixel width, and the
        // placeholder shows until the image loads.
        Picasso.get()
                .load(videos.getUrlPic())
                .resize(300,0)
                .placeholder(R.drawable.a)
                .into(holder.picture);
        holder.videoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visit is posted and the count is raised locally before the item is sent, so
                // the player opens showing, for example, 13 for an item that had 12.
                mVideos.postVisit(videos.getId());
                Intent intent = new Intent(getContext(), Activity_Player.class);
                videos.setVisitCount(videos.getVisitCount() + 1);
                // Activity_Player reads these two extras back under the same keys, "videos" and
                // "position".
                intent.putExtra("videos", videos);
                intent.putExtra("position", position);
                getContext().startActivity(intent);
            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every item in the share menu sends the same fixed text, whichever item is
                // picked.
                PopupMenu popup = new PopupMenu(getContext(), holder.share);
                popup.getMenuInflater().inflate(R.menu.share, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        shareTextUrl("" , "نمونه، همراه خانواده در فضای مجازی\n" +
                                "جهت دریافت برنامک فندقستان به صورت رایگان بر روی لینک ذیل کلیک کنید.\n\n http://download.example/app.html");
                        return true;
                    }
                });
                Menu menu = popup.getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    applyFontToMenuItem(menu.getItem(i));
                }
                popup.show();
            }
        });
        // The share icon is hidden on every row, and its listener stays attached.
        holder.share.setVisibility(View.GONE);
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
    public void onFailedGetVideos(int statusCode, String message) {
        // The view gets only the message and not the status code.
        iVVideos.onFailedGetVideos(message);
    }

    @Override
    public void onSuccessGetVideos() {
        iVVideos.onSuccessGetVideos();
    }

    @Override
    public void onSuccessPostLike() {
        iVVideos.onSuccessPostLike();
    }

    @Override
    public void onFailedPostLike(int statusCode, String message) {
        iVVideos.onFailedPostLike(message);
    }

    @Override
    public void shareTextUrl(String url, String text) {
        iVVideos.shareTextUrl(url, text);
    }

    /**
     * Loads the typeface from assets on each call and spans it over the whole title, so the popup
     * items draw in that font.
     */
    private void applyFontToMenuItem(MenuItem mi) {
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "IRAN Sans.ttf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }
}
