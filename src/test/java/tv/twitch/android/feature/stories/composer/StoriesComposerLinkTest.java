package tv.twitch.android.feature.stories.composer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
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
import org.robolectric.shadows.ShadowLooper;
import tv.twitch.android.app.core.LandingActivity;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.viewer.main.MainActivity;
import tv.twitch.android.login.LoginActivity;

/**
 * The stories composer from its link with a clip, signed in on the login screen as the seed's
 * viewer (who may create stories): the main
 * activity opens the composer, which shows its screen and asks for the clip.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StoriesComposerLinkTest {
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
    public void composerLinkOpensTheComposerWithTheClip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.installProviders(app);
        // signed in on the login screen, which fetches the user's stories eligibility
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        // Runs the login screen's pending main-looper work before signIn uses it.
        ShadowLooper.idleMainLooper();
        assertEquals("started " + MainActivity.class.getName(), AppStart.signIn(login, "viewer", "viewerpass", ""));
        // Up to 100 idles, about 5 seconds, ending early once the eligibility query is in the log;
        // running out does not fail the test here.
        for (int i = 0; i < 100 && backend.log().stream().noneMatch(line -> line.contains("StoriesAccessForUser")); i++) idle();
        // One more step after the query is logged, so the app can handle the answer before the
        // link is opened.
        idle();
        Uri link = Uri.parse("https://www.twitch.tv/stories/editor?clip=PhotoFinishAtTheLine");
        // setClass makes the intent explicit for the landing activity while keeping the VIEW
        // action and the link as its data.
        Activity landing = Robolectric.buildActivity(LandingActivity.class, new Intent(Intent.ACTION_VIEW, link).setClass(app, LandingActivity.class)).setup().get();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // takes it.
        for (int i = 0; i < 100 && shadowOf(landing).peekNextStartedActivity() == null; i++) idle();
        Intent toMain = shadowOf(landing).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // Lets the main activity handle the link it was started with, which is expected to start
        // the composer.
        ShadowLooper.idleMainLooper();
        Intent toComposer = shadowOf(main).getNextStartedActivity();
        assertEquals(StoriesComposerActivity.class.getName(), toComposer.getComponent().getClassName());

        FragmentActivity composer = Robolectric.buildActivity(StoriesComposerActivity.class, toComposer).setup().get();
        for (int i = 0; i < 100 && backend.log().stream().noneMatch(line -> line.contains("ClipQuery {\"input\":\"PhotoFinishAtTheLine\"")); i++) idle();
        assertTrue(composer.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof StoriesComposerFragment && f.isVisible()));
        // The wait above ends without failing after 100 idles, so this checks that the query was
        // really sent.
        assertTrue(backend.log().stream().anyMatch(line -> line.contains("ClipQuery {\"input\":\"PhotoFinishAtTheLine\"")));
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }
}
