/*
 * Sits between the screen, its adapter and the model: it starts the fetch with a progress message,
 * passes model results on to the view without their codes, and fills each row from the model's
 * item. Binding a row also attaches a like handler, which sends the opposite of the item's current
 * liked state. It also attaches a share popup that builds the share text and opens a chooser.
 */
package ir.ixrenex.fandoghestan.News.NewsInnerActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.squareup.picasso.Picasso;

import ir.ixrenex.fandoghestan.CustomViews.CustomTypefaceSpan;
import ir.ixrenex.fandoghestan.News.model.ParamsNews;
import ir.ixrenex.fandoghestan.R;

public class P_Inner_news implements iP_Inner_news {

    Context context;
    M_Inner_news mInner_news;
    iV_Inner_news iVInner_news;

    /**
     * Characters that Uri.encode leaves as they are, so a full URL keeps its scheme, path and
     * query separators while spaces and non-ASCII text are percent-encoded.
     */
    private static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";


    public P_Inner_news(iV_Inner_news iv_news, int pos) {
        this.iVInner_news = iv_news;
        setContext(iVInner_news.getContext());
        // The model is created last because its constructor reads this presenter's context.
        mInner_news = new M_Inner_news(this, pos);

    }

    public void getNews() {
        // Progress is shown before the request, so the dialog is already up when a callback
        // dismisses it.
        iVInner_news.showProgress("در حال دریافت اطلاعات ...");
        mInner_news.getNews();
    }

    public int getNewsListSize() {
        return mInner_news.getNewsListSize();
    }

    public void onBindNewsView(View_Holder_Rec_Inner_news holder, int position) {

        ParamsNews params = mInner_news.getNewsAtPosition(position);

        holder.newsTitle.setText(params.getTitle());
        holder.newsDesc.setText(params.getDescription());

        holder.newsTotalWatch.setText("" + params.getVisitCount());

        // Uses the second image when there are two or more, and otherwise the first, so the list
        // must hold at least one URL; with three images, index 1 is loaded. resize(500, 0) scales
        // the image to 500 pixels wide and keeps its aspect ratio.
        if(params.getImages().size() >= 2) {
            String safeURL = Uri.encode(params.getImages().get(1), ALLOWED_URI_CHARS);
            Picasso.get()
                    .load(safeURL)
                    .resize(500, 0)
                    .placeholder(R.drawable.a)
                    .into(holder.newsImage);
        } else {
            String safeURL = Uri.encode(params.getImages().get(0), ALLOWED_URI_CHARS);
            Picasso.get()
                    .load(safeURL)
                    .resize(500, 0)
                    .placeholder(R.drawable.a)
                    .into(holder.newsImage);
        }
        holder.totalNewsLike.setText(Integer.toString(params.getTotalLikes()));
        Log.d("Logger : ", " " + params.getIsLiked());

        if (params.getIsLiked()) {
            holder.heart.setImageResource(R.drawable.heart);
        } else {
            holder.heart.setImageResource(R.drawable.icn_heart_empty);
        }

        // Each bind replaces the listener, so a recycled row acts on its current item. The
        // holder's adapter position at tap time is passed, not the position it was bound at.
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the current state, so a liked item gets unliked; the
                // device's ANDROID_ID goes with the request.
                if (params.getIsLiked())
                    mInner_news.postLike(false, params.getId(), Settings.Secure.getString(getContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID), holder.getAdapterPosition());
                else {
                    mInner_news.postLike(true, params.getId(), Settings.Secure.getString(getContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID), holder.getAdapterPosition());
                }
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popupMenu = new PopupMenu(getContext(), holder.share);
                popupMenu.getMenuInflater().inflate(R.menu.share_news, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        shareText("", "به نقل از برنامک فندقستان :\n\n"
                                + params.getDescription() + "\n\nنمونه، همراه خانواده در فضای مجازی" + "\nجهت دریافت" +
                                " برنامک فندقستان به صورت رایگان بر روی لینک ذیل کلیک کنید.\n\n http://download.example/app.html"
                        );
                        return true;
                    }
                });

                // Applies the custom font to each popup entry before the popup is shown.
                Menu mn = popupMenu.getMenu();
                for (int i = 0; i < mn.size(); i++) {
                    MenuItem mi = mn.getItem(i);
                    applyFontToMenuItem(mi);
                }
                popupMenu.show();

            }
        });
        // The share icon is hidden on every bind, after its listener has been attached.
        holder.share.setVisibility(View.GONE);
    }


    /**
     * Builds a plain-text send intent with the given subject and body and starts it through a
     * chooser.
     */
    private void shareText(String subject, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, text);
        getContext().startActivity(Intent.createChooser(share, "توسط"));

    }

    public void shareTextUrl(String text, String subject) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, text);

        getContext().startActivity(Intent.createChooser(share, "به اشتراک گذاری"));
    }

    private void applyFontToMenuItem(MenuItem mi) {
        // Loads the typeface from assets on every call and spans it across the whole title.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "IRAN Sans.ttf");
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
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
    public void onFailedGetNews(int code, String message) {
        // The code is dropped, and only the message reaches the view.
        iVInner_news.onFailedGetNews(message);
    }

    @Override
    public void onSuccessGetNews() {
        iVInner_news.onSuccessGetNews();

    }

    @Override
    public void onSuccessPostLike() {
        iVInner_news.onSuccessPostLike();

    }

    @Override
    public void onFailedPostLike(int code, String message) {
        iVInner_news.onFailedPostLike(message);
    }
}
