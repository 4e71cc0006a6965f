/*
 * Presenter between the player screen (iV_Player) and the model M_Player: it starts the fetch
 * behind a progress message, forwards model callbacks to the view, and binds each selected video
 * into a row holder. A card tap records a visit, bumps the shown count, tells the view, and
 * redraws the side selection around the tapped video. The model is built in the constructor after
 * the context is set, because M_Player reads its context from this presenter.
 */
package ir.ixrenex.fandoghestan.Videos.Player;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.squareup.picasso.Picasso;

import ir.ixrenex.fandoghestan.CustomViews.CustomTypefaceSpan;
import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.Videos.Model.ParamsVideos;

public class P_Player implements iP_Player {

    /**
     * Characters Uri.encode leaves as they are, so slashes, query separators and existing %
     * escapes survive while other characters are percent-encoded.
     */
    private static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";
    Context context;

    iV_Player iVPlayer;
    M_Player mPlayer;
    /**
     * Read once from default shared preferences under "registerValue", defaulting to false.
     */
    boolean registerValue;
    boolean canVisit = false;//for when a card pressed

    public P_Player(iV_Player iv) {
        iVPlayer = iv;
        setContext(iv.getContext());
        mPlayer = new M_Player(this);
        registerValue = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("registerValue", false);
    }

    /**
     * Shows progress first, since the model's fetch returns before the response arrives.
     */
    public void getVideos(final int pos) {
        iVPlayer.showProgress("در حال دریافت اطلاعات ...");
        mPlayer.getVideos(pos);
    }

    public int getVideosListSize() {
       return mPlayer.getVideosListSize();
    }
    public void onBindVideosView(final View_Holder_Rec_Player holder, final int position) {
        final ParamsVideos videos = mPlayer.getVideosAtPosition(position);
        // Writes the encoded URLs back into the shared ParamsVideos object; because '%' is kept, a
        // later bind does not re-escape earlier escapes.
        videos.setUrlPic(Uri.encode(videos.getUrlPic(), ALLOWED_URI_CHARS));
        videos.setUrl(Uri.encode(videos.getUrl(), ALLOWED_URI_CHARS));
        holder.VideosTitle.setText(videos.getDetails());
        holder.totalMediaWatch.setText(Integer.toString(videos.getVisitCount()));
        // Width 300 with height 0 lets Picasso scale the height to keep the aspect ratio; the
        // placeholder shows until loading finishes.
        Picasso.get().load(videos.getUrlPic())
                .resize(300,0)
                .placeholder(R.drawable.a)
                .into(holder.picture);
        // Reset on every bind because holders are recycled between rows.
        holder.locker.setVisibility(View.GONE);
        holder.videoCard.setClickable(true);
        canVisit = true;
        holder.menu.setClickable(true);
        holder.videoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canVisit is set true on every bind, so this holds once any row has been bound.
                if (canVisit) {
                    mPlayer.postVisit(videos.getId());
                    videos.setVisitCount(videos.getVisitCount() + 1);
                }
                holder.totalMediaWatch.setText(Integer.toString(videos.getVisitCount()));
                iVPlayer.onCardClick(videos);
                // Redraws the selection around the tapped video by its index in the full list;
                // removeSelectedVideos ends by calling onSuccessGetVideos, which reaches the view.
                mPlayer.removeSelectedVideos(mPlayer.arrVideos.indexOf(videos));
            }
        });
        holder.desc.setText(videos.getDescription());
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Popup anchored to the menu icon; every item gets the custom font, and any item
                // triggers the same share text.
                PopupMenu popupMenu = new PopupMenu(getContext(), holder.menu);
                popupMenu.getMenuInflater().inflate(R.menu.share, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        shareTextUrl("", "نمونه، همراه خانواده در فضای مجازی\nجهت دریافت برنامک فندقستان " +
                                "به صورت رایگان بر روی لینک ذیل کلیک کنید.\n\n http://app.example/download.html");
                        return true;
                    }
                });
                Menu menu = popupMenu.getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    applyFontToMenuItem(menu.getItem(i));
                }
                popupMenu.show();
            }
        });
        // do not show 3 points
        holder.menu.setVisibility(View.GONE);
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
    public void onFailedGetVideos(int code, String message) {
        // The status code is dropped; the view receives only the message.
        iVPlayer.onFailedGetVideos(message);
    }

    @Override
    public void onSuccessGetVideos() {
        iVPlayer.onSuccessGetVideos();
    }

    @Override
    public void onSuccessPostLike() {
        iVPlayer.onSuccessPostLike();
    }

    @Override
    public void onFailedPostLike(int code, String message) {
        iVPlayer.onFailedPostLike(message);
    }

    @Override
    public void onCardClick(ParamsVideos paramsVideos) {
        iVPlayer.onCardClick(paramsVideos);
    }

    @Override
    public void shareTextUrl(String title, String description) {
        iVPlayer.shareTextUrl(title, description);
    }

    private void applyFontToMenuItem(MenuItem mi) {
        // Loads the font from assets on each call and spans it over the whole title.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "IRAN Sans.ttf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }
}
