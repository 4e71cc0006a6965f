/*
 * One Robolectric scenario through Activity_Player, opened with the intent produced by tapping the
 * first story of category 1. It covers the story's details and playback, a like and unlike that
 * the server keeps, sharing, and switching to another story from the player's list. stories, tap
 * and refresh come from CategoriesTest, and the other helpers come from the static imports.
 */
package ir.ixrenex.fandoghestan.Music.Player;

import static ir.ixrenex.fandoghestan.Music.getCategory.CategoriesTest.*;
import static ir.ixrenex.fandoghestan.Videos.VideosTest.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.ixrenex.fandoghestan.Music.story.Fragment_Musics;
import ir.ixrenex.fandoghestan.Music.story.Model.ParamsMusics;
import ir.ixrenex.fandoghestan.R;
import ir.ixrenex.fandoghestan.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The story player. */
public class StoryPlayerTest extends WithBackend {
    @Test
    public void playsLikesSharesExpandsAndSwapsInATappedStory() throws Exception {
        Fragment_Musics stories = stories(1);
        Activity_Player player = Robolectric.buildActivity(Activity_Player.class, tap(stories, 0)).setup().get();
        View screen = player.findViewById(android.R.id.content);
        RecyclerView list = player.findViewById(R.id.rec_music);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // The texts are joined with |: title, description, 12 likes, and 51 views. The category
        // list showed 50 views before the tap counted a visit.
        assertEquals("خرگوش و لاک پشت|مسابقه ای که لاک پشت برد|12|51",
                text(screen, R.id.video_title, R.id.customTextView4, R.id.textView6, R.id.customTextView3));
        assertTrue(plays(player, "خرگوش و لاک پشت"));

        View like = player.findViewById(R.id.like_btn);
        like.performClick();
        assertEquals("13", text(screen, R.id.textView6));
        assertEquals(R.drawable.thumb_up_button, likeIcon(player));
        // Reloads the category so the served record shows the server's count, 12 + 1 = 13, and the
        // liked flag.
        refresh(stories);
        ParamsMusics served = (ParamsMusics) tap(stories, 0).getSerializableExtra("musics");
        assertEquals(13, served.getTotalLikes());
        assertTrue(served.getIsLiked());
        like.performClick();
        assertEquals("12", text(screen, R.id.textView6));
        refresh(stories);
        assertFalse(((ParamsMusics) tap(stories, 0).getSerializableExtra("musics")).getIsLiked());

        // Checks that the shared text carries the given string.
        assertTrue(sharesAndExpands(player, R.id.customTextView4).getStringExtra(Intent.EXTRA_TEXT).contains("فندقستان"));

        // Tapping another row in the player's list swaps the title and description in place.
        row(list, R.id.customTextView2, "ماه و ستاره").performClick();
        assertEquals("ماه و ستاره|قصه ای آرام برای خواب", text(screen, R.id.video_title, R.id.customTextView4));
        assertTrue(plays(player, "ماه و ستاره"));

        // A second presenter on the same activity. Two getMusics calls must still leave 6 items,
        // so repeating the load must not append duplicates.
        P_Player again = new P_Player(player);
        again.getMusics();
        settle();
        again.getMusics();
        settle();
        assertEquals(6, again.getMusicsListSize());
    }
}
