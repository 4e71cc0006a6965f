/*
 * Drives the video player screen against the backend that WithBackend starts. Each test opens
 * Activity_Player with the intent that tapping a row of the main list produces, then clicks the
 * player's views and checks both the screen and, through a fresh P_Player fetch, what the server
 * now holds. The last two tests end the screen through its lifecycle and send a like without a
 * device id.
 */
package ir.ixrenex.fandoghestan.Videos.Player;

import static ir.ixrenex.fandoghestan.Videos.VideosTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.Videos.Model.ParamsVideos;
import ir.ixrenex.fandoghestan.WithBackend;

import java.util.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowToast;

/** The video player, the five-of-the-rest list and a refused like. */
public class PlayerTest extends WithBackend {
    /**
     * Set by open(), which every test that reads them calls first.
     */
    Activity_Player player;
    RecyclerView list;
    View screen;

    /**
     * Builds the player from the intent that tapping row index of a freshly built main list
     * starts, so the player gets exactly the extras the list sends.
     */
    void open(int index) throws InterruptedException {
        player = Robolectric.buildActivity(Activity_Player.class, openFromList(index)).setup().get();
        list = player.findViewById(R.id.rec_videos);
        screen = player.findViewById(android.R.id.content);
        // The list below the player fills from the network, so the test waits until its five rows
        // arrive before touching anything.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
    }

    /** The item as the server gives it now. */
    ParamsVideos served(int id) throws InterruptedException {
        // Settling first lets any like request still in flight finish, so the fetch below sees its
        // effect.
        settle();
        P_Player fetch = new P_Player(player);
        fetch.getVideos(0);
        settle();
        // A missing id makes get() throw, which fails the test.
        return fetch.mPlayer.arrVideos.stream().filter(v -> v.getId() == id).findFirst().get();
    }

    @Test
    public void playsLikesSharesExpandsAndSwapsInATappedVideo() throws Exception {
        // Row 0 of the seeded list is the video with id 101, whose likes are 3 and whose views
        // read 16 once the tap has counted a visit.
        open(0);
        assertEquals("آموزش نقاشی|نقاشی یک درخت با مداد رنگی|3|16|04:12",
                text(screen, R.id.video_title, R.id.textView11, R.id.textView6, R.id.textView12, R.id.textView8));
        assertTrue(plays(player, "آموزش نقاشی"));

        // One click likes and a second click unlikes; each is checked on the icon, the shown count
        // and the server's record.
        View like = player.findViewById(R.id.like_btn);
        like.performClick();
        assertEquals(R.drawable.thumb_up_button, likeIcon(player));
        assertEquals("4", text(screen, R.id.textView6));
        ParamsVideos served = served(101);
        assertEquals(4, served.getTotalLikes());
        assertTrue(served.getIsLiked());
        like.performClick();
        assertEquals(R.drawable.thumb_up_button_none, likeIcon(player));
        assertEquals("3", text(screen, R.id.textView6));
        assertFalse(served(101).getIsLiked());

        // The share text is read from the intent inside the chooser, and the description is
        // toggled on the way.
        assertTrue(sharesAndExpands(player, R.id.textView11).getStringExtra(Intent.EXTRA_TEXT).contains("فندقستان"));

        // Tapping a row of the list swaps that video into the player in place; its count of 1
        // becomes 2 on the server after the like.
        row(list, R.id.customTextView2, "رنگ ها").performClick();
        assertEquals("رنگ ها|1", text(screen, R.id.video_title, R.id.textView6));
        like.performClick();
        assertEquals(2, served(105).getTotalLikes());
        // Swapping the first video back shows its count as 3, since it was liked and then unliked.
        row(list, R.id.customTextView2, "آموزش نقاشی").performClick();
        assertEquals("3", text(screen, R.id.textView6));
    }

    @Test
    public void theListBelowHoldsUpToFiveOthersNeverTheCurrent() throws Exception {
        open(2);
        // Each round taps the first row, so the next round checks the list rebuilt around a new
        // current video.
        for (int round = 0; round < 3; round++) {
            Set<String> titles = new HashSet<>();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) titles.add(text(row(list, i), R.id.customTextView2));
            assertEquals(5, titles.size());
            assertFalse(titles.contains(text(screen, R.id.video_title)));
            row(list, 0).performClick();
        }

        // Only the model is used here; constructing P_Player supplies it.
        M_Player model = new P_Player(player).mPlayer;
        ParamsVideos current = new ParamsVideos();
        model.arrVideos = new ArrayList<>(List.of(new ParamsVideos(), current, new ParamsVideos()));
        // Removing index 1 from three videos leaves the other two in arrVideosSelected, without
        // the removed one.
        model.removeSelectedVideos(1);
        assertEquals(2, model.getVideosListSize());
        assertFalse(model.arrVideosSelected.contains(current));
    }

    @Test
    public void endingTheScreenOtherThanByBackReleasesThePlayer() throws Exception {
        // The controller is kept so the test can end the activity with pause, stop and destroy and
        // never press back.
        ActivityController<Activity_Player> screen = Robolectric.buildActivity(Activity_Player.class, openFromList(0)).setup();
        // The VideoView is the first child of the video_player container.
        VideoView video = (VideoView) ((ViewGroup) screen.get().findViewById(R.id.video_player)).getChildAt(0);
        screen.pause().stop().destroy();
        assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void aLikeAnsweredNon200LeavesTheServersTotalAndTellsTheUser() throws Exception {
        open(0);
        // With no ANDROID_ID the like request is the one the test expects the server to refuse.
        Settings.Secure.putString(player.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        player.findViewById(R.id.like_btn).performClick();
        settle();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The id is put back before served(101), so that fetch runs as device-1 again and reads an
        // unchanged total of 3.
        Settings.Secure.putString(player.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        assertEquals(3, served(101).getTotalLikes());
    }
}
