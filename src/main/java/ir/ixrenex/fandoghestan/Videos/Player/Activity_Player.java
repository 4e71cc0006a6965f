/*
 * Screen that plays one video and shows its details, a like toggle, share buttons and a list of
 * further videos. The item and its list position come from the launching intent. The list goes
 * through P_Player and Adapter_Rec_Player, and tapping one of its cards calls onCardClick, which
 * swaps the shown video in place instead of opening a new screen. Pause, resume, back and destroy
 * are forwarded to the CvideoView player.
 */
package ir.ixrenex.fandoghestan.Videos.Player;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chuross.library.ExpandableLayout;

import ir.ixrenex.fandoghestan.App.App;
import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.Videos.Model.ParamsVideos;

import rasa.com.videoview.CvideoView;

public class Activity_Player extends AppCompatActivity implements iV_Player {

    private RelativeLayout shareButton;
    private ExpandableLayout expandableLayout;
    private LinearLayout descriptionButton;
    private ImageView expandButton;
    private ProgressDialog pDialog;
    private int videoID;
    private int videoPos;
    private TextView videoName;
    private TextView videoDescription;
    private TextView totalLikedTextView;
    private TextView totalVisitCount;
    private ImageView share;
    private ImageView like;
    private RelativeLayout likeButton;
    private int position;
    private ParamsVideos videos;
    private int totalLiked;
    private TextView time;
    private int visitCount;
    private ImageView back;
    private static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";
    private CvideoView cvideoView;
    private RelativeLayout relativeLayoutPrg;
    private RecyclerView recVideos;
    private Adapter_Rec_Player adapterVideos;
    private P_Player pVideos;
    private RecyclerView.LayoutManager layoutManager;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        if (videos == null){
            // Reads back the item and position that P_Videos put on the intent; position falls
            // back to 0.
            videos = (ParamsVideos) getIntent().getSerializableExtra("videos");
            position = getIntent().getIntExtra("position", 0);
        }

        // Records this screen's name in a static field on App.
        App.activityName = "Activity_Player";

        // setContent binds every view used below, and it also reads position for the list request,
        // so it must run after the extras are read and before any listener or loadVideo.
        setContent();

        // Starts the player with the stream URL, the title and the thumbnail URL.
        cvideoView.loadVideo(videos.getUrl(), videos.getDetails(), videos.getUrlPic());


        descriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the description panel and swaps the arrow icon to match its new state.
                if (expandableLayout.isExpanded()) {
                    expandableLayout.collapse();
                    expandButton.setImageResource(R.drawable.ic_action_drop);
                } else {
                    expandableLayout.expand();
                    expandButton.setImageResource(R.drawable.ic_action_collapse);
                }
            }
        });


        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareTextUrl("" , "نمونه، همراه خانواده در فضای مجازی\n" +
                        "جهت دریافت برنامک فندقستان به صورت رایگان بر روی لینک ذیل کلیک کنید.\n\n http://download.example/app.html");
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareTextUrl("" , "نمونه، همراه خانواده در فضای مجازی\n" +
                        "جهت دریافت برنامک فندقستان به صورت رایگان بر روی لینک ذیل کلیک کنید.\n\n http://download.example/app.html");
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Sets the initial like icon from the item's flag.
        if (videos.getIsLiked())
            like.setImageResource(R.drawable.thumb_up_button);
        else if (!videos.getIsLiked())
            like.setImageResource(R.drawable.thumb_up_button_none);

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request is sent first and the count, icon and flag flip at once without
                // waiting for a reply, so 5 likes shown with the item liked becomes 4 with the
                // empty icon; onFailedPostLike only shows a toast. The device is identified by
                // Settings.Secure.ANDROID_ID.
                if (videos.getIsLiked()) {
                    pVideos.mPlayer.postLike(false, videoID, android.provider.Settings.Secure.getString(getContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID), position);
                    totalLiked = totalLiked - 1;
                    totalLikedTextView.setText(Integer.toString(totalLiked));
                    like.setImageResource(R.drawable.thumb_up_button_none);
                    videos.setIsLiked(false);
                } else if (!videos.getIsLiked()) {
                    pVideos.mPlayer.postLike(true, videoID, android.provider.Settings.Secure.getString(getContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID), position);
                    totalLiked = totalLiked + 1;
                    totalLikedTextView.setText(Integer.toString(totalLiked));
                    like.setImageResource(R.drawable.thumb_up_button);
                    videos.setIsLiked(true);
                }


            }
        });

        // videoID is set here, after the listeners are attached but before any click can reach
        // them.
        totalLiked = videos.getTotalLikes();
        totalLikedTextView.setText(Integer.toString(totalLiked));
        videoName.setText(videos.getDetails());
        videoDescription.setText(videos.getDescription());
        videoID = videos.getId();
        time.setText(videos.getTime());
        totalVisitCount.setText(Integer.toString(videos.getVisitCount()));
    }

    /**
     * Looks up every view; the related list and its presenter are created only when recVideos is
     * visible in the layout, and the like handler and onCardClick reach the model through pVideos.
     */
    public void setContent() {

        cvideoView = findViewById(R.id.video_player);
        relativeLayoutPrg = findViewById(R.id.rel_prg);
        expandableLayout = findViewById(R.id.expandable_layout);
        pDialog = new ProgressDialog(this);
        descriptionButton = findViewById(R.id.des_layout);
        videoName = findViewById(R.id.video_title);
        videoDescription = findViewById(R.id.textView11);
        totalLikedTextView = findViewById(R.id.textView6);
        totalVisitCount = findViewById(R.id.textView12);
        share = findViewById(R.id.imageView8);
        shareButton = findViewById(R.id.share);
        likeButton = findViewById(R.id.like_btn);
        expandButton = findViewById(R.id.expand_button);
        like = findViewById(R.id.imageView5);
        time = findViewById(R.id.textView8);
        back = findViewById(R.id.imageView9);
        recVideos = findViewById(R.id.rec_videos);

        if (recVideos.getVisibility() == View.VISIBLE) {
            pVideos = new P_Player(this);
            adapterVideos = new Adapter_Rec_Player(pVideos);
            layoutManager = new LinearLayoutManager(getContext());
            recVideos.setLayoutManager(layoutManager);
            recVideos.setItemAnimator(new DefaultItemAnimator());
            recVideos.setAdapter(adapterVideos);
            // Passes the current list position to the presenter when it requests the related
            // videos.
            pVideos.getVideos(position);
        }

        // Hides the loading overlay once setup has finished.
        relativeLayoutPrg.setVisibility(View.GONE);
    }


    /**
     * The back arrow also routes here, so the player is released on both exits before the activity
     * finishes; onDestroy releases it on every other end of the screen.
     */
    @Override
    public void onBackPressed() {

        cvideoView.onDestroy();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the player when the activity is destroyed.
        cvideoView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onFailedGetVideos(String message) {
        if (getContext() != null) {
            // Shows the message in a dialog whose single confirm button only dismisses it.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(message);
            builder.setPositiveButton("تایید", null);
            builder.show();
        }
    }

    @Override
    public void onSuccessGetVideos() {
        // Redraws the list after the presenter's model has been filled.
        adapterVideos.notifyDataSetChanged();
    }

    @Override
    public void onSuccessPostLike() {
        // Redraws the list after a like is accepted, so rows bound from the model pick up its
        // state.
        adapterVideos.notifyDataSetChanged();
    }

    @Override
    public void onFailedPostLike(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCardClick(ParamsVideos clickedVideo) {

        // Replaces the current item with the clicked one and refreshes every detail view, the like
        // icon and the counters.
        videos = new ParamsVideos();
        videos = clickedVideo;
        videoPos = 0;

        videoName.setText(videos.getDetails());
        totalLikedTextView.setText(Integer.toString(videos.getTotalLikes()));
        videoDescription.setText(videos.getDescription());
        totalVisitCount.setText(Integer.toString(videos.getVisitCount()));
        time.setText(videos.getTime());
        if (videos.getIsLiked())
            like.setImageResource(R.drawable.thumb_up_button);
        else if (!videos.getIsLiked())
            like.setImageResource(R.drawable.thumb_up_button_none);


        videoID = videos.getId();
        // The clicked item's index in the model's arrVideos becomes the position that later like
        // requests send.
        position = pVideos.mPlayer.arrVideos.indexOf(clickedVideo);
        totalLiked = videos.getTotalLikes();
        visitCount = videos.getVisitCount();

        // Reuses the same player view for the new video rather than starting a new activity.
        cvideoView.loadVideo(videos.getUrl(), videos.getDetails(), videos.getUrlPic());
        relativeLayoutPrg.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {

        super.onPause();
        // The player is paused after the activity's own onPause.
        cvideoView.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
        cvideoView.onResume(null);

    }

    /**
     * No progress UI is shown here; the overlay is hidden directly in setContent and onCardClick.
     */
    @Override
    public void showProgress(String message) {

    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which the presenter and dialogs use as their context.
        return this;
    }

    /**
     * Opens a plain-text share chooser. The text goes in EXTRA_TEXT and the first argument (empty
     * from both share buttons) in EXTRA_SUBJECT. CLEAR_WHEN_TASK_RESET drops the chosen app from
     * this task when the task is reset.
     */
    @Override
    public void shareTextUrl(String url, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        share.putExtra(Intent.EXTRA_SUBJECT, url);
        share.putExtra(Intent.EXTRA_TEXT, text);

        startActivity(Intent.createChooser(share, "به اشتراک گذاری"));
    }
}
