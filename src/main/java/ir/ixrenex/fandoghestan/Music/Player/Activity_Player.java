/*
 * Shows one music item, taken from the launching intent, in a video-view player with its title,
 * description, visit count and like count, and lists further items below it in a RecyclerView.
 * Activity_Player is the view for P_Player. setContent builds P_Player, which builds M_Player, and
 * the adapter reads its rows through P_Player. Network results travel back from M_Player through
 * P_Player to this activity by the iP_Player and iV_Player callbacks. Tapping a row calls
 * onCardClick, which makes that row the current item and reloads the player. The like button
 * changes the count and icon locally at once and posts the change through pMusics.mPlayer.
 */
package ir.ixrenex.fandoghestan.Music.Player;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import ir.ixrenex.fandoghestan.Music.story.Model.ParamsMusics;
import ir.ixrenex.fandoghestan.R;

import rasa.com.videoview.CvideoView;

public class Activity_Player extends AppCompatActivity implements iV_Player {


    private RecyclerView recMusics;
    private LinearLayoutManager layoutManager;

    private Adapter_Rec_Player adapterMusics;
    private P_Player pMusics;

    private ProgressDialog pDialog;

    private CvideoView cvideoView;
    private ExpandableLayout expandableLayout;
    private RelativeLayout descriptionButton;
    private ImageView expandButton;
    private TextView videoName, totalVisitCount, videoDescription, totalLikedTextView;
    private RelativeLayout likeButton;
    private ImageView like;
    /**
     * The item currently on screen. onCreate sets it from the "musics" extra and onCardClick
     * replaces it, and its isLiked flag decides which way the like button toggles.
     */
    private ParamsMusics Musics;
    /**
     * position comes from the intent and is only passed along with like posts. videoID and
     * totalLiked mirror the current item so the like handler can post and adjust the count without
     * a reload.
     */
    private int position, videoID, totalLiked, visitCount;
    private RelativeLayout shareButton;
    private ImageView share, back;
    private MediaPlayer player;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player_scrolling);
        App.activityName = "Activity_Player";
        // setContent must run first because it fills every view field that the listeners below
        // use, and it starts the list request.
        setContent();

        descriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expandableLayout.isExpanded()) {
                    expandableLayout.collapse();
                    expandButton.setImageResource(R.drawable.ic_action_drop);

                } else {
                    expandableLayout.expand();
                    expandButton.setImageResource(R.drawable.ic_action_collapse);
                }
            }
        });

        // The activity expects a serialized ParamsMusics under "musics". Without it Musics is
        // null, and playMusic and the header reads below depend on it.
        Musics = (ParamsMusics) getIntent().getSerializableExtra("musics");
        position = getIntent().getIntExtra("position",0);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String strsubject = "";
                String strBody = "نمونه، همراه خانواده در فضای مجازی\nجهت دریافت برنامک فندقستان به صورت رایگان بر روی لینک ذیل کلیک کنید.\n\n " +
                        "http://download.example/fandogh.html";

                shareTextUrl(strsubject, strBody);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String strsubject = "";
                String strBody = "نمونه، همراه خانواده در فضای مجازی\nجهت دریافت برنامک فندقستان به صورت رایگان بر روی لینک ذیل کلیک کنید.\n\n " +
                        "http://download.example/fandogh.html";

                shareTextUrl(strsubject, strBody);
            }
        });

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("posion", "onClick: "+position);
                // The local count and icon change before the server answers; for example, 5 likes
                // and not liked becomes 6 and liked. A failed post only shows a toast, so the
                // screen keeps the toggled state.
                if (Musics.getIsLiked()) {
                    // videoID is assigned later in onCreate and again in onCardClick, so it
                    // already holds the current item's id by the time a click can arrive.
                    pMusics.mPlayer.postLike(false, videoID, Settings.Secure.getString(getContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID),position);
                    totalLiked = totalLiked - 1;
                    totalLikedTextView.setText(Integer.toString(totalLiked));
                    like.setImageResource(R.drawable.thumb_up_button_none);
                    Musics.setIsLiked(false);

                } else if (!Musics.getIsLiked()) {
                    pMusics.mPlayer.postLike(true, videoID, Settings.Secure.getString(getContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID),position);
                    totalLiked = totalLiked + 1;
                    totalLikedTextView.setText(Integer.toString(totalLiked));
                    like.setImageResource(R.drawable.thumb_up_button);
                    Musics.setIsLiked(true);
                }

            }
        });

        SharedPreferences appEventsData = PreferenceManager.getDefaultSharedPreferences(getContext());
        boolean registerValue = appEventsData.getBoolean("registerValue", false);

        // Loads the intent's item into the video view, so Musics must be set before this point.
        playMusic();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (player != null && player.isPlaying()) {
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    player.stop();
                }
                finish();
            }
        });

        // Fills the header from the intent's item. onCardClick repeats the same steps for a tapped
        // row.
        totalLiked = Musics.getTotalLikes();
        totalLikedTextView.setText(Integer.toString(totalLiked));

        videoName.setText(Musics.getDetails());
        videoDescription.setText(Musics.getDescription());
        videoID = Musics.getId();
        totalVisitCount.setText(Integer.toString(Musics.getVisitCount()));

        if (Musics.getIsLiked()) {
            like.setImageResource(R.drawable.thumb_up_button);
        } else if (!Musics.getIsLiked()) {
            like.setImageResource(R.drawable.thumb_up_button_none);
        }
    }


    /**
     * Binds each view field by id. Only when the list view is visible in the layout does it create
     * the presenter, adapter and layout manager and ask for the list. When the list is hidden,
     * pMusics and adapterMusics stay null, and the like handler and the list callbacks rely on
     * them.
     */
    public void setContent() {
        cvideoView = findViewById(R.id.video_player);
        expandableLayout = findViewById(R.id.expandable_layout);
        pDialog = new ProgressDialog(this);
        descriptionButton = findViewById(R.id.des_layout);
        videoName = findViewById(R.id.video_title);
        totalVisitCount = findViewById(R.id.customTextView3);
        videoDescription = findViewById(R.id.customTextView4);
        totalLikedTextView = findViewById(R.id.textView6);
        shareButton = findViewById(R.id.share);
        likeButton = findViewById(R.id.like_btn);
        expandButton = findViewById(R.id.expand_button);
        share = findViewById(R.id.imageView19);
        recMusics = findViewById(R.id.rec_music);
        like = findViewById(R.id.imageView5);
        back = findViewById(R.id.imageView20);

        if (recMusics.getVisibility() == View.VISIBLE) {
            pMusics = new P_Player(this);
            adapterMusics = new Adapter_Rec_Player(pMusics);
            layoutManager = new LinearLayoutManager(getContext());

            recMusics.setLayoutManager(layoutManager);
            recMusics.setItemAnimator(new DefaultItemAnimator());
            recMusics.setAdapter(adapterMusics);

            // The request is asynchronous. Rows appear only once onSuccessGetMusics refreshes the
            // adapter.
            pMusics.getMusics();
        }
    }

    @Override
    public void onFailedGetMusics(String msg) {
        // getContext returns this activity, so the dialog is built on the activity itself.
        if (getContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(msg);
            builder.setPositiveButton("تایید", null);
            builder.show();
        }
    }

    @Override
    public void onSuccessGetMusics() {
        // The adapter reads its size and rows through pMusics from M_Player's list, which the
        // model has just replaced, so every row is redrawn.
        adapterMusics.notifyDataSetChanged();
    }

    @Override
    public void onSuccessPostLike() {
        // The header was already updated in the like handler, so only the rows are redrawn here.
        adapterMusics.notifyDataSetChanged();
    }

    @Override
    public void onFailedPostLike(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCardClick(ParamsMusics argsParam) {

        Musics = new ParamsMusics();
        Musics = argsParam;

        videoName.setText(Musics.getDetails());
        totalLikedTextView.setText(Integer.toString(Musics.getTotalLikes()));
        videoDescription.setText(Musics.getDescription());
        totalVisitCount.setText(Integer.toString(Musics.getVisitCount()));

        if (Musics.getIsLiked()) {
            like.setImageResource(R.drawable.thumb_up_button);
        } else if (!Musics.getIsLiked()) {
            like.setImageResource(R.drawable.thumb_up_button_none);
        }

        // These fields feed the like handler, so they must change together with Musics; otherwise
        // a later like would post the previous item's id and count.
        videoID = Musics.getId();
        totalLiked = Musics.getTotalLikes();
        visitCount = Musics.getVisitCount();

        SharedPreferences appEventsData = PreferenceManager.getDefaultSharedPreferences(getContext());
        boolean registerValue = appEventsData.getBoolean("registerValue", false);

        playMusic();

        // Rebinding the rows shows the tapped row's raised visit count.
        adapterMusics.notifyDataSetChanged();
    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void shareTextUrl(String subject, String text) {
        // Sends plain text through the system chooser. Both share controls here and the row menu
        // in P_Player end up in this method.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // With this flag, the chosen target is cleared from this task when the task is reset from
        // the launcher.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(share, "به اشتراک گذاری"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video view gets the activity's pause and resume calls so playback follows the
        // screen's lifecycle.
        cvideoView.onPause();
    }

    @Override
    public void onBackPressed() {
        cvideoView.onDestroy();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The back icon and any other end of the screen release the video view here.
        cvideoView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cvideoView.onResume(null);
    }

    private void playMusic() {

        // Spaces become %20 before loading, so "a b.mp3" becomes "a%20b.mp3". The title and
        // picture url go along for display.
        cvideoView.loadVideo(Musics.getUrl().replace(" ", "%20"), Musics.getDetails(), Musics.getUrlPic());
    }


    @Override
    public Context getContext() {
        // P_Player and M_Player use this activity as their Context, for preferences, the content
        // resolver and assets.
        return this;
    }
}
