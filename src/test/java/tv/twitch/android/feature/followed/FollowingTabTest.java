package tv.twitch.android.feature.followed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import backend.Backend;
import launcher.AppStart;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.viewer.main.MainShellTest;

/**
 * The Following tab of the seed's viewer against the backend stand-in: the story row and, below it before any scroll,
 * its followed live channel with the stream's title, the followed category, then, as the list is scrolled, the followed
 * offline channel of its next page; the feed tab, which the seed's experiments turn on, with the seed's feed item.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FollowingTabTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start("../stubs/backend/seed.json");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        Backend.stopRunning();
    }

    @After
    public void signOut() {
        new TwitchAccountManager(RuntimeEnvironment.getApplication()).clear();
    }

    @Test
    public void showsFollowedChannelsLiveFirst() throws Exception {
        FragmentActivity main = MainShellTest.signedIn();
        View list = main.findViewById(main.getResources().getIdentifier("live_channels_gridview", "id", main.getPackageName()));
        int storyName = main.getResources().getIdentifier("creator_name", "id", main.getPackageName());
        for (int i = 0; i < 10 && (list.findViewById(storyName) == null || !list.findViewById(storyName).isShown()); i++) AppStart.settle();
        // the story row is as tall as its cards, so the followed live channel's title shows below it before any scroll
        View title = AppStart.withText(list, "Night races with chat");
        assertTrue("story row, then the live channel", list.findViewById(storyName) != null && list.findViewById(storyName).isShown()
                && title != null && title.getGlobalVisibleRect(new Rect()));
        List<String> texts = new ArrayList<>();
        // the offline channels are the list's next page, which it asks for as the user scrolls towards its end
        for (int i = 0; i < 15 && !texts.contains("OfflineStreamer"); i++) {
            AppStart.settle();
            collect(list, texts);
            list.scrollBy(0, 300);
        }
        int live = texts.indexOf("LiveStreamer"), game = texts.indexOf("Retro Racing"), offline = texts.indexOf("OfflineStreamer");
        assertTrue(texts.toString(), live >= 0 && texts.contains("Night races with chat") && live < game && game < offline);
    }

    @Test
    public void feedTabShowsTheSeedsFeedItem() throws Exception {
        FragmentActivity main = MainShellTest.signedIn();
        assertTrue(AppStart.tap(main, main.getString(main.getResources().getIdentifier("feed_navigation_title", "string", main.getPackageName()))));
        AppStart.settle();
        View pager = main.findViewById(main.getResources().getIdentifier("pager", "id", main.getPackageName()));
        assertNotNull(AppStart.withText(pager, "Night races with chat"));
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
