/*
 * Drives the app end to end under Robolectric with a paused looper, so main-thread work runs only
 * when the test idles it through ShadowLooper or AppStart.settle. A backend is started from the
 * seed file once for the class, and the account is cleared after it. The test signs in and
 * delivers a push, then follows the posted notification's intent into MainActivity. It taps
 * through the UI by view id name and finally reads the recorded request from Robolectric's
 * DownloadManager shadow.
 */
package tv.twitch.android.shared.creator.briefs.player.options.menu.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import backend.Backend;
import com.google.firebase.messaging.RemoteMessage;
import launcher.AppStart;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.viewer.main.MainActivity;
import tv.twitch.android.feature.viewer.main.MainShellTest;
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode;
import tv.twitch.android.shared.notifications.impl.TwitchFCMListenerService;

/**
 * The seed's creator downloads their own story along the app's route: a push to the creator's stories page, handed to
 * the app's messaging service, posts its notification; its tap opens the main activity on the creator's stories page,
 * whose own story opens in the creator's theatre, whose more-options menu offers the download, which hands the story's
 * flattened video to the system's download manager.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CreatorStoryDownloadTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start("../stubs/backend/seed.json");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        // Clears the stored account before stopping the backend, so later test classes start
        // signed out.
        new TwitchAccountManager(RuntimeEnvironment.getApplication()).clear();
        Backend.stopRunning();
    }

    @Test
    public void ownStorysDownloadGoesToTheDownloadManager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainShellTest.signedIn("creator", "creatorpass");
        // Recent Android versions gate notifications behind this runtime permission, so it is
        // granted before the push arrives.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The push's data payload; the destination type asks for the creator's stories page.
        Bundle push = new Bundle();
        push.putString("notification_type", "new_stories");
        push.putString("notification_id", "push-1");
        push.putString("mobile_destination_type", "StoryCreatorContentPage");
        push.putString("alert_body", "See how your story does");
        // Building the service through Robolectric runs its onCreate before onMessageReceived is
        // called directly.
        Robolectric.buildService(TwitchFCMListenerService.class).create().get().onMessageReceived(new RemoteMessage(push));
        // With the looper paused, the work the service queued on the main thread runs only here.
        ShadowLooper.idleMainLooper();
        // Takes the first notification; if the push posted none, get(0) throws and the test fails.
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // Drains the starts already recorded, so the next getNextStartedActivity returns only what
        // the notification's tap launched.
        while (shadowOf(app).getNextStartedActivity() != null) { } // those started before
        // Sending the PendingIntent records the activity start on the shadow application instead
        // of launching anything.
        posted.contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        // setup() takes the activity through create, start, postCreate, resume and visible with
        // the tapped intent.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
        AppStart.settle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("CreatorStoriesFragment"));

        // Cards arrive asynchronously, so the loop settles and retries up to ten times, stopping
        // at the first tap that succeeds.
        for (int i = 0; i < 10 && !AppStart.tap(main, "card_preview_image"); i++) AppStart.settle();
        AppStart.settle();
        Fragment theatre = main.getSupportFragmentManager().findFragmentByTag("StoriesTheatreFragment");
        // Reads the mode from the theatre fragment's arguments to confirm that the story opened in
        // creator mode.
        assertEquals(StoriesTheatreMode.Creator.INSTANCE, theatre.requireArguments().getParcelable("storiesTheatreMode"));
        assertTrue(AppStart.tap(main, "more_options_button"));
        AppStart.settle();
        assertTrue(AppStart.tap(main, "option_download_story"));
        AppStart.settle();

        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download was enqueued.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = null;
        // The download id is unknown to the test, so ids 0 through 9 are probed until one returns
        // the request.
        for (long id = 0; request == null && id < 10; id++) request = shadowOf(downloads).getRequest(id);
        // The enqueued URI must be the story's video file.
        assertEquals("https://static-cdn.example/stories/9721.mp4", shadowOf(request).getUri().toString());
    }
}
