/*
 * Opens a video link through the landing activity and follows it to the activity that landing
 * starts. It taps the clip button once that button is there, then waits for the clip query to
 * reach the seeded backend. Next it taps the panel's edit row and inspects the recorded intent.
 * That intent must target the title editor and carry a clip whose video id matches the link.
 * Static hooks start and stop the backend around the class and clear the sign-in at its end.
 */
package tv.twitch.android.feature.clip.editor.editor_panel;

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
import tv.twitch.android.feature.clip.editor.edit_title.ClipEditorEditTitleActivity;
import tv.twitch.android.models.UserModel;
import tv.twitch.android.models.clips.ClipModel;

/**
 * A clip made from a video, signed in as the seed's viewer: the video link's theatre creates a clip from its clip
 * button, its panel shows the created clip, and the panel's edit row opens the title editor on that clip.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CreateClipTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start("../stubs/backend/seed.json");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        new TwitchAccountManager(RuntimeEnvironment.getApplication()).clear();
        Backend.stopRunning();
    }

    @Test
    public void clipButtonCreatesAClipThatOpensInTheEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.installProviders(app);
        TwitchAccountManager account = new TwitchAccountManager(app);
        account.setAuthToken(backend.token("viewer"));
        UserModel viewer = new UserModel();
        viewer.setId(1001);
        viewer.setName("viewer");
        account.updateWithUserModel(viewer);
        // The trailing 5001 is the video id that the created clip is expected to carry at the end
        // of the test.
        Uri link = Uri.parse("https://www.twitch.tv/videos/5001");
        // setClass names LandingActivity explicitly, so Robolectric builds that activity with the
        // VIEW intent and its link as data.
        Activity landing = Robolectric.buildActivity(LandingActivity.class,
                new Intent(Intent.ACTION_VIEW, link).setClass(app, LandingActivity.class)).setup().get();
        AppStart.settle();
        // AppStart.next gives the activity that landing started, and the clip controls are looked
        // for there.
        Activity main = AppStart.next(landing);
        // AppStart.tap returns false while the button cannot be tapped yet, so up to ten settle
        // rounds run until one tap lands.
        for (int i = 0; i < 10 && !AppStart.tap(main, "create_clip_button"); i++) AppStart.settle();
        // Waits for the clip query to be logged after the tap. The extra settle then delivers the
        // answer to the panel before its edit row is tapped.
        for (int i = 0; i < 10 && backend.log().stream().noneMatch(line -> line.contains("ClipQuery")); i++) AppStart.settle();
        AppStart.settle();

        assertTrue(AppStart.tap(main, "bottom_clip_edit_container"));
        // The editor is not built here. Only its recorded intent is checked.
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(ClipEditorEditTitleActivity.class.getName(), editor.getComponent().getClassName());
        // The clip travels as a parcelable extra under the key clipModel, and its video id must
        // match the one in the link.
        ClipModel clip = editor.getParcelableExtra("clipModel");
        assertEquals("5001", clip.getVodId());
    }
}
