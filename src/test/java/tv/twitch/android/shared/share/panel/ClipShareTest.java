/*
 * Runs the app end to end against a stub backend started from a seed file. It signs in a viewer,
 * opens a clip link through LandingActivity, taps through the share flow and inspects the intent
 * that results. The backend lives for the whole class, and teardown clears the stored account
 * before stopping it. The looper is paused, so each step is followed by AppStart.settle to run
 * pending work before anything is checked.
 */
package tv.twitch.android.shared.share.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import backend.Backend;
import launcher.AppStart;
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
import tv.twitch.android.models.UserModel;

/**
 * Share on a clip, signed in as the seed's viewer: the clip link's theatre, once it holds the clip, opens the share
 * sheet from the player's share button, and the sheet's share row starts the chooser for a text with the clip's
 * broadcaster, game and url.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ClipShareTest {
    /**
     * Kept for the class so that the test can ask it for the viewer's token and read its request
     * log.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start("../stubs/backend/seed.json");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        // Clears the account the test signed in, so it does not outlive this class.
        new TwitchAccountManager(RuntimeEnvironment.getApplication()).clear();
        Backend.stopRunning();
    }

    @Test
    public void clipShareStartsTheChooser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.installProviders(app);
        TwitchAccountManager account = new TwitchAccountManager(app);
        // Signs in with the backend's token for the seed's viewer, then stores a user model with a
        // matching id and name.
        account.setAuthToken(backend.token("viewer"));
        UserModel viewer = new UserModel();
        viewer.setId(1001);
        viewer.setName("viewer");
        account.updateWithUserModel(viewer);
        Uri link = Uri.parse("https://clips.twitch.tv/PhotoFinishAtTheLine");
        // The VIEW intent carrying the clip link is what LandingActivity acts on. setup() runs the
        // activity through creation to a resumed, visible state.
        Activity landing = Robolectric.buildActivity(LandingActivity.class,
                new Intent(Intent.ACTION_VIEW, link).setClass(app, LandingActivity.class)).setup().get();
        AppStart.settle();
        // The taps below go to the activity that landing started, as returned by AppStart.next.
        Activity main = AppStart.next(landing);
        // Settles up to ten times, until the backend log shows a VodModelQuery request. The bound
        // ends the wait even if that request never arrives.
        for (int i = 0; i < 10 && backend.log().stream().noneMatch(line -> line.contains("VodModelQuery")); i++) AppStart.settle();
        // One more settle lets the answer to that request reach the screen.
        AppStart.settle();

        assertTrue(AppStart.tap(main, "share_button"));
        AppStart.settle();
        assertTrue(AppStart.tap(main, "share_to_row"));
        // The share row is expected to start the chooser itself, so the chooser is the next
        // activity started from main.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text ends with the clip link as the backend serves it.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://clips.example/PhotoFinishAtTheLine"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("LiveStreamer playing Retro Racing"));
    }
}
