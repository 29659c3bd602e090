package tv.twitch.android.feature.profile;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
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
import tv.twitch.android.app.core.LandingActivity;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.viewer.main.MainActivity;
import tv.twitch.android.models.FollowedUserModel;
import tv.twitch.android.models.UserModel;
import tv.twitch.android.shared.follow.network.FollowApi;
import tv.twitch.android.shared.follow.network.FollowApiTest;

/**
 * A channel's profile from its link, signed in as the seed's guarded account: the profile shows the channel's tabs
 * and, on its home tab, the channel's video with its thumbnail; its follow button follows the channel, and its unfollow sheet unfollows it, each seen by the next follow query
 * (queries not made before: the app's GraphQL cache answers a repeated one).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileFollowTest {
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

    @Test
    public void followThenUnfollowFromTheProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.installProviders(app);
        TwitchAccountManager account = new TwitchAccountManager(app);
        account.setAuthToken(backend.token("guarded"));
        UserModel user = new UserModel();
        user.setId(1002);
        user.setName("guarded");
        account.updateWithUserModel(user);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.twitch.tv/offlinestreamer")).setClass(app, LandingActivity.class);
        Activity landing = Robolectric.buildActivity(LandingActivity.class, link).setup().get();
        for (int i = 0; i < 100 && shadowOf(landing).peekNextStartedActivity() == null; i++) idle();
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(landing).getNextStartedActivity()).setup().get();
        FollowApi follows = FollowApiTest.fromGraph(app, FollowApi.class);

        await(main, "follow_button").performClick();
        awaitLog("FollowUserMutation {\"targetId\":\"2002\"");
        assertTrue(follows.getChannelFollowStateById(2002).blockingGet().isFollowing());
        for (int i = 0; i < 100 && !shows(main.getWindow().getDecorView(), "Sunday puzzles"); i++) idle();
        assertTrue("the home tab shows the channel's video", shows(main.getWindow().getDecorView(), "Sunday puzzles"));
        assertTrue("the video's thumbnail has a height", await(main, "thumbnail").getHeight() > 0);
        assertTrue(((TabLayout) await(main, "profile_sliding_tabs")).getTabCount() >= 5);

        // the button shows the followed state (its caret in place of its text), and then opens the unfollow sheet
        for (int i = 0; i < 100 && main.findViewById(main.getResources().getIdentifier("follow_button_text", "id", main.getPackageName())).isShown(); i++) idle();
        await(main, "follow_button_caret");
        await(main, "follow_button").performClick();
        await(main, "unfollow_button").performClick();
        awaitLog("UnfollowUserMutation {\"targetId\":\"2002\"");
        for (FollowedUserModel followed : follows.getFollowsForCurrentUser(10, null, null, false).blockingGet().getFollowedUsers()) {
            assertNotEquals("2002", followed.getId());
        }
    }

    /** Runs the app until the stand-in's log has a line that holds the text. */
    private static void awaitLog(String text) throws Exception {
        for (int i = 0; i < 100 && backend.log().stream().noneMatch(line -> line.contains(text)); i++) idle();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }

    /** The shown view of the activity with that id name, once it shows. */
    private static View await(Activity activity, String id) throws Exception {
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        for (int i = 0; i < 200; i++) {
            View v = activity.findViewById(res);
            if (v != null && v.isShown()) return v;
            idle();
        }
        throw new AssertionError(id + " not shown");
    }
}
