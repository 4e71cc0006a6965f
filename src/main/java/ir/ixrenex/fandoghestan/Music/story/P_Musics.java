/*
 * Sits between Fragment_Musics and M_Musics. It forwards fetch requests to the model, turns model
 * callbacks into view callbacks while dropping the HTTP code, and fills each list row from the
 * model item at that position. Binding also loads the cover image with Picasso and rounds it, and
 * sets a row click that records a visit and opens Activity_Player with the item. Each presenter
 * creates its own M_Musics and so holds its own list.
 */
package ir.ixrenex.fandoghestan.Music.story;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ir.ixrenex.fandoghestan.Music.Player.Activity_Player;
import ir.ixrenex.fandoghestan.Music.story.Model.ParamsMusics;

public class P_Musics implements iP_Musics {

    /**
     * These are the characters Uri.encode leaves as they are, so a formed URL keeps its scheme,
     * slashes, query and existing percent escapes. Spaces and non-ASCII characters are
     * percent-encoded, so "a b.jpg" becomes "a%20b.jpg".
     */
    private static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";
    M_Musics mMusics;
    iV_Musics iVMusics;
    Context context;

    public P_Musics(iV_Musics iVMusics) {
        this.iVMusics = iVMusics;
        setContext(iVMusics.getContext());
        mMusics = new M_Musics(this);
    }

    public void getMusics(int categoryId) {
        iVMusics.showProgress("در حال دریافت اطلاعات ...");
        mMusics.getMusics(categoryId);
    }

    public int getMusicsListSize() {
        return mMusics.getMusicsListSize();
    }

    public void onBindMusicsView(View_Holder_Rec_Musics holder, final int position) {
        final ParamsMusics Musics = mMusics.getMusicsAtPosition(position);

        // The encoded value is written back into the item. Because '%' is allowed, binding the
        // same item again leaves "%20" unchanged instead of encoding it a second time.
        Musics.setUrlPic(Uri.encode(Musics.getUrlPic(), ALLOWED_URI_CHARS));
        Musics.setUrl(Uri.encode(Musics.getUrl(), ALLOWED_URI_CHARS));
        holder.MusicsTitle.setText(Musics.getDetails());
        holder.musicDec.setText(Musics.getDescription());
        holder.totalWatch.setText(Integer.toString(Musics.getVisitCount()));
        holder.time.setText(Musics.getTime());
        holder.totallike.setText(Integer.toString(Musics.getTotalLikes()));

        Picasso.get()
                .load(Musics.getUrlPic())
                .into(holder.picture, new Callback() {
                    public void onSuccess() {
                        // The loaded image is scaled to 100 by 100 pixels without filtering, which
                        // stretches it if it is not square, and is then drawn as a circle.
                        RoundedBitmapDrawable circularBitmapDrawable1 = RoundedBitmapDrawableFactory.create(context.getResources(), Bitmap.createScaledBitmap(((BitmapDrawable) holder.picture.getDrawable()).getBitmap(), 100, 100, false));
                        circularBitmapDrawable1.setCircular(true);
                        holder.picture.setImageDrawable(circularBitmapDrawable1);
                    }

                    public void onError(Exception e) {
                    }
                });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The visit is sent to the server without waiting for the reply. The count is
                // raised locally so this item and the player show the new value.
                mMusics.postVisit(Musics.getId());

                Intent player = new Intent(getContext(), Activity_Player.class);
                Musics.setVisitCount(Musics.getVisitCount() + 1);
                // The player receives the item under "musics" and its list index under "position".
                player.putExtra("musics", Musics);
                player.putExtra("position", position);
                getContext().startActivity(player);
            }
        });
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
    public void onFailedGetMusics(int responseCode, String message) {
        // Only the message reaches the view.
        iVMusics.onFailedGetMusics(message);
    }

    @Override
    public void onSuccessGetMusics() {
        iVMusics.onSuccessGetMusics();
    }

    @Override
    public void onSuccessPostLike() {
        iVMusics.onSuccessPostLike();
    }

    @Override
    public void onFailedPostLike(int responseCode, String message) {
        iVMusics.onFailedPostLike(message);
    }

    @Override
    public void shareTextUrl(String details, String mainUrl) {
        iVMusics.shareTextUrl(details, mainUrl);
    }
}
