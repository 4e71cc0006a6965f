/*
 * Sits between the activity and M_Player. It builds the model, forwards list, like and card events
 * from the model up to the iV_Player view, and binds each list row from the model's list. Binding
 * also rewrites each item's picture and media urls with Uri.encode, so the item handed to the
 * activity on a tap carries the encoded urls. A row tap raises the item's visit count, posts the
 * visit, and then asks the view to show that item.
 */
package ir.ixrenex.fandoghestan.Music.Player;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.squareup.picasso.Picasso;

import ir.ixrenex.fandoghestan.CustomViews.CustomTypefaceSpan;
import ir.ixrenex.fandoghestan.Music.story.Model.ParamsMusics;
import ir.ixrenex.fandoghestan.R;

public class P_Player implements iP_Player {

    iV_Player iVPlayer;
    M_Player mPlayer;
    Context context;

    boolean registerValue;

    boolean canVisit = false;


    /**
     * Uri.encode leaves these characters as they are and percent-encodes everything else, so a
     * space in "a b.mp3" becomes "a%20b.mp3". Because '%' is in the set, a url that is already
     * encoded keeps its escapes when the row is bound again.
     */
    private static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";

    public P_Player(iV_Player iVPlayer) {
        this.iVPlayer = iVPlayer;
        setContext(iVPlayer.getContext());
        mPlayer = new M_Player(this);
        SharedPreferences appEventsData = PreferenceManager.getDefaultSharedPreferences(getContext());
        registerValue = appEventsData.getBoolean("registerValue", false);
    }

    public void getMusics() {
        // The progress text goes to the view before the request starts. The list arrives later
        // through onSuccessGetMusics or onFailedGetMusics.
        iVPlayer.showProgress("در حال دریافت اطلاعات ...");
        mPlayer.getMusics();
    }

    public int getMusicsListSize() {
        return mPlayer.getMusicsListSize();
    }

    public void onBindMusicsView(final View_Holder_Rec_Player holder, int position) {
        // This is the same object held in M_Player's list, so the url encoding and the visit-count
        // change below alter the stored item.
        final ParamsMusics Musics = mPlayer.getMusicsAtPosition(position);

        Log.d("SSSS", " : " + Musics.getDetails());
        Musics.setUrlPic(Uri.encode(Musics.getUrlPic(), ALLOWED_URI_CHARS));
        Musics.setUrl(Uri.encode(Musics.getUrl(), ALLOWED_URI_CHARS));

        holder.MusicsTitle.setText(Musics.getDetails());
        holder.textDesc.setText(Musics.getDescription());
        holder.totalMediaWatch.setText(Integer.toString(Musics.getVisitCount()));

        // Picasso scales the picture to 300 pixels wide, with height 0 keeping the aspect ratio,
        // and shows the placeholder drawable until the image loads.
        Picasso.get().load(Musics.getUrlPic()).resize(300, 0).placeholder(R.drawable.a).into(holder.picture);

        holder.locker.setVisibility(View.GONE);
        holder.menu.setClickable(true);
        // canVisit is one field shared by all rows and every bind sets it to true, so the check in
        // the tap handler passes for each row.
        canVisit = true;

        holder.videoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row shows the count from before this tap, and the increment appears after
                // onCardClick refreshes the adapter. For example, the row keeps showing 7, the
                // item becomes 8, and the rebind then shows 8.
                holder.totalMediaWatch.setText(Integer.toString(Musics.getVisitCount()));
                if (canVisit) {
                    Musics.setVisitCount(Musics.getVisitCount() + 1);
                    mPlayer.postVisit(Musics.getId());
                }

                // The view receives the updated item itself, so its header shows the raised count.
                iVPlayer.onCardClick(Musics);
            }
        });

        Log.d("canvisit : ", "" + canVisit);

        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popupMenu = new PopupMenu(getContext(), holder.menu);
                popupMenu.getMenuInflater().inflate(R.menu.share, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        String strsubject = "";
                        String strBody = "نمونه، همراه خانواده در فضای مجازی\nجهت دریافت برنامک فندقستان به صورت رایگان بر روی لینک ذیل کلیک کنید.\n\n " +
                                "http://download.example/fandogh.html";

                        // Every menu item leads to the same share text, sent through the view's
                        // chooser.
                        shareTextUrl(strsubject, strBody);
                        return true;
                    }
                });

                // Each item of the share menu gets the custom font before the popup appears.
                Menu popupMenuItems = popupMenu.getMenu();
                for (int menuItemIndex = 0;
                     menuItemIndex < popupMenuItems.size();
                     menuItemIndex++) {
                    applyFontToMenuItem(popupMenuItems.getItem(menuItemIndex));
                }
                popupMenu.show();
            }
        });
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
    public void onFailedGetMusics(int code, String msg) {
        // The status code is dropped and the view receives only the message.
        iVPlayer.onFailedGetMusics(msg);
    }

    @Override
    public void onSuccessGetMusics() {
        iVPlayer.onSuccessGetMusics();
    }

    @Override
    public void onSuccessPostLike() {
        iVPlayer.onSuccessPostLike();
    }

    @Override
    public void onFailedPostLike(int code, String msg) {
        iVPlayer.onFailedPostLike(msg);
    }

    @Override
    public void onCardClick(ParamsMusics argsParams) {
        iVPlayer.onCardClick(argsParams);
    }

    @Override
    public void shareTextUrl(String subject, String text) {
        iVPlayer.shareTextUrl(subject, text);
    }

    private void applyFontToMenuItem(MenuItem mi) {
        // The font is loaded from the app's assets on each call, and the span covers the whole
        // title, from 0 to its length.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "IRAN Sans.ttf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }
}
