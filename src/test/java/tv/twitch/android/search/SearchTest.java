package tv.twitch.android.search;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import backend.Backend;
import java.time.Duration;
import launcher.AppStart;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import tv.twitch.android.core.strings.R;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.viewer.main.MainShellTest;
import tv.twitch.android.util.NumberFormatUtil;

/**
 * Search from the Search tab against the backend stand-in: a query submitted in the toolbar's field finds the seeded
 * channel in the channels page, its card showing the seeded viewer count; a query that matches nothing shows the empty
 * state instead. Typing suggests the seeded channel, whose suggestion opens its live stream. A stream's tag in the Browse
 * tab's live channels filters that list by it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start("../stubs/backend/seed.json");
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
    public void findsTheSeededChannelAndShowsTheEmptyStateForNoMatch() throws Exception {
        FragmentActivity main = MainShellTest.signedIn();
        assertTrue(AppStart.tap(main, main.getString(R.string.nav_title_search)));
        AppStart.settle();
        assertTrue(AppStart.tap(main, "search_src_text=livestreamer"));
        AppStart.settle();
        View users = main.findViewById(main.getResources().getIdentifier("search_users", "id", main.getPackageName()));
        assertNotNull(AppStart.withText(users, "LiveStreamer"));
        View top = main.findViewById(main.getResources().getIdentifier("search_top", "id", main.getPackageName()));
        assertNotNull(AppStart.withText(top, "LiveStreamer"));
        // Its card shows the seed's 1,234 viewers as the app abbreviates them.
        String viewers = NumberFormatUtil.api24PlusLocalizedAbbreviation(1234);
        String card = main.getResources().getQuantityString(R.plurals.number_viewers_cap, 1234, viewers);
        assertTrue(card.contains(viewers));
        assertNotNull(AppStart.withText(top, card));

        assertTrue(AppStart.tap(main, "search_src_text=nomatchanywhere"));
        AppStart.settle();
        assertNull(AppStart.withText(users, "LiveStreamer"));
        assertNotNull(AppStart.withText(main.getWindow().getDecorView(), main.getString(R.string.sushi_search_no_results_title)));
    }

    @Test
    public void typingSuggestsTheSeededChannelWhoseSuggestionOpensItsStream() throws Exception {
        FragmentActivity main = MainShellTest.signedIn();
        assertTrue(AppStart.tap(main, main.getString(R.string.nav_title_search)));
        AppStart.settle();
        EditText field = main.findViewById(main.getResources().getIdentifier("search_src_text", "id", main.getPackageName()));
        field.setText("live");
        AppStart.settle();
        View suggestions = main.findViewById(main.getResources().getIdentifier("search_suggestion_gridview", "id", main.getPackageName()));
        assertNotNull(AppStart.withText(suggestions, "livestreamer"));

        // A frame every 16 ms of the clock, as the start gives them: by default Robolectric moves its clock on a frame
        // for each frame asked, so an endless animation of the opened theatre's highlights would hold the looper's idle.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        assertTrue(AppStart.tap(main, "touch_region_view"));
        AppStart.settle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("TheatreModeFragment.Live"));
    }

    @Test
    public void aStreamsTagFiltersTheLiveChannelsByIt() throws Exception {
        FragmentActivity main = MainShellTest.signedIn();
        assertTrue(AppStart.tap(main, main.getString(R.string.nav_title_browse)));
        AppStart.settle();
        assertTrue(AppStart.tap(main, main.getString(R.string.live_channels)));
        AppStart.settle();
        int before = backend.log().size();
        assertTrue(AppStart.tap(main, "Racing"));
        AppStart.settle();
        assertTrue(backend.log().subList(before, backend.log().size()).stream()
                .anyMatch(l -> l.contains("PopularStreamsQuery") && l.contains("\"freeformTags\":[\"Racing\"]")));
        View streams = main.findViewById(main.getResources().getIdentifier("filterable_livestream_gridview", "id", main.getPackageName()));
        assertNotNull(AppStart.withText(streams, "LiveStreamer"));
    }
}
