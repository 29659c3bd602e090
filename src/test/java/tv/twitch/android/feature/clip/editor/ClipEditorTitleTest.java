/*
 * Drives the clip title editor end to end against a seeded backend. The test fetches the seed clip
 * through the clips client and lets the editor router start the title activity from a real main
 * activity. It then types a title, taps publish, and reads the clip back from the backend. The
 * backend is started once for the class, and the sign-in is cleared when the class ends. With the
 * main looper paused, the test pumps AppStart.settle in loops of at most ten rounds until the
 * backend log shows the query or mutation it waits for.
 */
package tv.twitch.android.feature.clip.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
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
import tv.twitch.android.api.ClipsApi;
import tv.twitch.android.app.core.navigation.BrowserRouterImpl;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.clip.editor.edit_title.ClipEditorEditTitleActivity;
import tv.twitch.android.feature.viewer.main.MainActivity;
import tv.twitch.android.models.UserModel;
import tv.twitch.android.models.clips.ClipModel;
import tv.twitch.android.models.clips.ClipQuality;
import tv.twitch.android.shared.follow.network.FollowApiTest;

/**
 * The clip editor's title, signed in as the seed's viewer: the title editor that the clip editor's router opens on the
 * seed's clip loads the clip's raw media, publishes the title typed into it, and the next query of the clip has it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ClipEditorTitleTest {
    /**
     * Static, so the class-level hooks can start it and the test can read its token and its
     * request log.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start("../stubs/backend/seed.json");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        // The sign-in is cleared here, once for the class, because the class's single test is the
        // one that signs in.
        new TwitchAccountManager(RuntimeEnvironment.getApplication()).clear();
        Backend.stopRunning();
    }

    @Test
    public void editedTitleIsPublished() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.installProviders(app);
        TwitchAccountManager account = new TwitchAccountManager(app);
        account.setAuthToken(backend.token("viewer"));
        UserModel viewer = new UserModel();
        viewer.setId(1001);
        viewer.setName("viewer");
        account.updateWithUserModel(viewer);
        ClipsApi clips = FollowApiTest.fromGraph(app, ClipsApi.class);
        // The router needs a full ClipModel, so the seed clip is fetched through the same client
        // that reads the title back at the end.
        ClipModel clip = clips.requestClipForQuality("PhotoFinishAtTheLine", ClipQuality.Quality720p, false).blockingGet();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The router starts the editor for a result from main. Robolectric records that intent
        // instead of launching it, so it is rebuilt into its own activity next.
        new ClipEditorRouter(main, FollowApiTest.fromGraph(app, BrowserRouterImpl.class)).showClipEditorEditTitleActivity(main, clip, null);
        Intent editor = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity titles = Robolectric.buildActivity(ClipEditorEditTitleActivity.class, editor).setup().get();
        // Up to ten settle rounds, stopping as soon as the raw-status query reaches the backend.
        // The extra settle after the loop lets the answer reach the screen before the title is
        // typed.
        for (int i = 0; i < 10 && backend.log().stream().noneMatch(line -> line.contains("ClipRawStatusQuery")); i++) AppStart.settle();
        AppStart.settle();
        EditText title = titles.findViewById(titles.getResources().getIdentifier("clip_title", "id", app.getPackageName()));
        title.setText("Photo finish, frame by frame");
        // clickMenuItem returns false when no such item is on the activity's menu, so the assert
        // proves the publish item exists and was clicked.
        assertTrue(shadowOf(titles).clickMenuItem(titles.getResources().getIdentifier("clip_edit_publish", "id", app.getPackageName())));
        // Waits at most ten rounds for the publish mutation to be logged. If it never arrives, the
        // final assertion fails on the old title.
        for (int i = 0; i < 10 && backend.log().stream().noneMatch(line -> line.contains("PublishClipMutation")); i++) AppStart.settle();

        // The clip is queried again instead of read from the screen, so the new title must have
        // reached the backend.
        assertEquals("Photo finish, frame by frame", clips.requestClipInfo("PhotoFinishAtTheLine", true).blockingGet().getTitle());
    }
}
