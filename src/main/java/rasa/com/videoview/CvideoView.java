/*
 * Wraps the platform VideoView in a black frame with a poster image, a title bar along the top and
 * a centred play glyph, and drives them with three flags. loadVideo sets the URI and starts at
 * once. After that, a tap, onPause and the completion and error listeners move between playing and
 * stopped through start, resume and stopped, which also show or hide the play glyph and tell the
 * VideoListener. The host must forward its onPause, onResume and onDestroy in screen order.
 * onResume is the only place the listener is set, so events before the first onResume reach no
 * one.
 */
package rasa.com.videoview;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.squareup.picasso.Picasso;

/**
 * Plays a URL with the platform's VideoView under its title, showing the poster until the picture
 * starts. A tap pauses or resumes; the screen forwards its pause, resume and destroy.
 */
public class CvideoView extends FrameLayout {

    private VideoView video;
    private ImageView poster;
    private TextView title;
    private TextView play;
    private VideoListener videoListener;
    /**
     * loaded means a URL was given and not yet destroyed. playing is true from start until stopped
     * or an error. paused marks a pause made through onPause that onResume should undo.
     */
    private boolean loaded, playing, paused;
    /**
     * Milliseconds to seek to on resume. It is reset to 0 on load and on completion.
     */
    private int position;

    public CvideoView(Context context) {
        super(context);
        init();
    }

    public CvideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CvideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setBackgroundColor(Color.BLACK);
        video = new VideoView(getContext());
        // Children are drawn in the order they are added, so the poster covers the video, and the
        // title and play glyph sit above both.
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        poster = new ImageView(getContext());
        poster.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(poster, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 8 dp converted to pixels, for example 16 on a screen of density 2.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        title = new CustomTextView(getContext());
        title.setTextColor(Color.WHITE);
        title.setPadding(pad, pad, pad, pad);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        play = new TextView(getContext());
        play.setText("\u25B6");
        play.setTextColor(Color.WHITE);
        play.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
        play.setVisibility(GONE);
        addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while playing pauses. Otherwise it resumes from position, but only if a
                // video is loaded, so taps before loadVideo or after onDestroy do nothing.
                if (playing)
                    onPause();
                else if (loaded)
                    resume();
            }
        });
        video.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Only a video track renders, so a sound-only item keeps its poster.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START)
                    poster.setVisibility(GONE);
                // Returning false leaves the info event to VideoView's own handling as well.
                return false;
            }
        });
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion rewinds, so a later tap replays from the start.
                position = 0;
                stopped();
            }
        });
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // An error clears playing without calling stopped, so the listener gets onError
                // rather than onStopPlaying.
                playing = false;
                play.setVisibility(VISIBLE);
                // With no listener, VideoView shows its own error dialog.
                if (videoListener == null)
                    return false;
                videoListener.onError(new ExoPlaybackException("MediaPlayer error " + what + ", extra " + extra));
                return true;
            }
        });
    }

    public void loadVideo(String url, String title, String posterUrl) {
        this.title.setText(title);
        poster.setImageDrawable(null);
        poster.setVisibility(VISIBLE);
        if (posterUrl != null && !posterUrl.isEmpty())
            Picasso.get().load(posterUrl).into(poster);
        // loaded is set before start so that, after a later pause, a tap can resume.
        loaded = true;
        paused = false;
        position = 0;
        video.setVideoURI(Uri.parse(url));
        start();
    }

    /**
     * Pauses a playing video and keeps its position for onResume.
     */
    public void onPause() {
        // Does nothing when not playing, so paused stays false and onResume won't restart a
        // finished or failed video.
        if (!playing)
            return;
        // The position is read before pausing so that resume can seek back to it.
        position = video.getCurrentPosition();
        video.pause();
        paused = true;
        stopped();
    }

    /**
     * Sets the listener that hears playback (null for none) and resumes a video paused by onPause.
     */
    public void onResume(VideoListener listener) {
        videoListener = listener;
        // A tap while playing also goes through onPause, so a video the user paused by tapping is
        // resumed here too.
        if (paused)
            resume();
    }

    public void onDestroy() {
        // stopped runs only while playing, so the listener hears onStopPlaying at most once per
        // play.
        if (playing)
            stopped();
        video.stopPlayback();
        // With loaded cleared, taps are ignored until the next loadVideo.
        loaded = paused = false;
    }

    private void resume() {
        paused = false;
        // Seeks before starting, so playback continues from the saved position. A position of 0
        // after completion restarts the video.
        video.seekTo(position);
        start();
    }

    private void start() {
        video.start();
        playing = true;
        play.setVisibility(GONE);
        if (videoListener != null)
            videoListener.onStartPlaying();
    }

    private void stopped() {
        playing = false;
        play.setVisibility(VISIBLE);
        if (videoListener != null)
            videoListener.onStopPlaying();
    }
}
