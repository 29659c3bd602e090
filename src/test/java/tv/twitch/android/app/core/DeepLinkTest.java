/*
 * Sends ACTION_VIEW links through LandingActivity while signed in as the seed's viewer, then
 * checks which activity is started next and with what extras or data. Backend runs from the seed
 * file for the whole class. The land helper signs in, builds the activity and pumps the paused
 * main looper until something is started. signOut clears the account after each test. The video
 * test goes further: it opens the started main activity, finds its theatre fragment and drives the
 * player directly.
 */
package tv.twitch.android.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import backend.Backend;
import java.time.Duration;
import launcher.AppStart;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.theatre.TheatreModeFragment;
import tv.twitch.android.models.player.SeekTrigger;
import tv.twitch.android.shared.player.models.PlayerPresenterState;
import tv.twitch.android.shared.player.presenters.IVodPlayerPresenter;
import tv.twitch.android.feature.viewer.main.MainActivity;
import tv.twitch.android.models.UserModel;
import tv.twitch.android.routing.Destinations;

/**
 * Deep links through the launcher activity, signed in as the seed's viewer: a channel link goes to the main activity
 * for the channel's profile; a link that no route matches goes, once its redirects are followed, to the browser; a
 * video link opens the video's theatre, which plays it and seeks.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DeepLinkTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start("../stubs/backend/seed.json");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        Backend.stopRunning();
    }

    /** The account is process-wide (the manager's shared copy): the next test starts signed out. */
    @After
    public void signOut() {
        new TwitchAccountManager(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * The token and the user (id 1001, name "viewer") are stored before the activity is built, so
     * the account is already in place when the link is handled.
     */
    private static Activity land(String link) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.installProviders(app);
        TwitchAccountManager account = new TwitchAccountManager(app);
        account.setAuthToken(backend.token("viewer"));
        UserModel viewer = new UserModel();
        viewer.setId(1001);
        viewer.setName("viewer");
        account.updateWithUserModel(viewer);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, LandingActivity.class);
        Activity landing = Robolectric.buildActivity(LandingActivity.class, view).setup().get();
        // The helper waits up to 100 rounds of 50 ms looper time plus 50 ms real sleep. It peeks
        // rather than takes, so the started intent stays queued for the test's
        // getNextStartedActivity. If nothing starts, the landing activity is still returned and
        // the caller's assertion fails.
        for (int i = 0; i < 100 && shadowOf(landing).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return landing;
    }

    @Test
    public void channelLinkOpensItsProfile() throws Exception {
        Intent toMain = shadowOf(land("https://www.twitch.tv/offlinestreamer")).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The destination travels as the enum's ordinal, so reordering Destinations changes the
        // expected number. The -1 default marks a missing extra.
        assertEquals(Destinations.Profile.ordinal(), toMain.getIntExtra("destinationOrdinal", -1));
        assertEquals("offlinestreamer", toMain.getStringExtra("channelName"));
    }

    @Test
    public void unmatchedLinkGoesToTheBrowser() throws Exception {
        // Registers an exported browser activity for a view intent on an outside https URL. This
        // gives the package manager a target to resolve a link that no route matches.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browse";
        browser.activityInfo.exported = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com")), browser);

        Intent next = shadowOf(land("https://www.twitch.tv/a/b/c/d")).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("org.example.browser", next.getPackage());
        // The expected link is the original with android-app-redirect=true appended.
        assertEquals("https://www.twitch.tv/a/b/c/d?android-app-redirect=true", String.valueOf(next.getData()));
    }

    @Test
    public void videoLinkPlaysTheVideoAndSeeks() throws Exception {
        FragmentActivity main = (FragmentActivity) AppStart.next(land("https://www.twitch.tv/videos/5001"));
        AppStart.showSurfaces(main.getWindow().getDecorView());
        AppStart.settle();
        // The last TheatreModeFragment.Vod in the list is kept. If there is none, theatre stays
        // null and the player lookup below throws.
        TheatreModeFragment.Vod theatre = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TheatreModeFragment.Vod) theatre = (TheatreModeFragment.Vod) f;
        }
        IVodPlayerPresenter player = (IVodPlayerPresenter) theatre.getVodPresenter().getPlayerPresenter();
        assertEquals(PlayerPresenterState.Playing.INSTANCE, player.getPlayerPresenterState());

        // Seeks to 60,000 ms, one minute. After settling, the position must match exactly and the
        // state must still be Playing.
        player.seekTo(60000, SeekTrigger.UNSPECIFIED);
        AppStart.settle();
        assertEquals(60000, player.getCurrentPositionInMs());
        assertEquals(PlayerPresenterState.Playing.INSTANCE, player.getPlayerPresenterState());
    }
}
