package tv.twitch.android.shared.creator.briefs.player.options.menu.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import backend.Backend;
import launcher.AppStart;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.stories.theatre.StoriesTheatreFragment;
import tv.twitch.android.feature.viewer.main.MainShellTest;
import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode;

/**
 * The seed's creator downloads their own story: its card first on the Following row opens it (the row opens it as a
 * single creator's story, whose menu is a viewer's); opened as a stories shelf opens it (viewer mode, in which the
 * signed-in user's own page plays as its creator's), its more-options menu offers the download, which hands the
 * story's flattened video to the system's download manager.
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
        new TwitchAccountManager(RuntimeEnvironment.getApplication()).clear();
        Backend.stopRunning();
    }

    @Test
    public void ownStorysDownloadGoesToTheDownloadManager() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity main = MainShellTest.signedIn("creator", "creatorpass");
        for (int i = 0; i < 10 && !AppStart.tap(main, "my_brief_text"); i++) AppStart.settle();
        AppStart.settle();
        Fragment row = main.getSupportFragmentManager().findFragmentByTag("StoriesTheatreFragment");
        assertNotNull(row);

        Bundle args = new Bundle(row.requireArguments());
        args.putParcelable("storiesTheatreMode", StoriesTheatreMode.Viewer.INSTANCE);
        Fragment shelf = new StoriesTheatreFragment();
        shelf.setArguments(args);
        main.getSupportFragmentManager().beginTransaction().replace(row.getId(), shelf, "StoriesTheatreFragment").commitNow();
        AppStart.settle();
        assertTrue(AppStart.tap(main, "more_options_button"));
        AppStart.settle();
        assertTrue(AppStart.tap(main, "option_download_story"));
        AppStart.settle();

        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = null;
        for (long id = 0; request == null && id < 10; id++) request = shadowOf(downloads).getRequest(id);
        assertEquals("https://static-cdn.example/stories/9721.mp4", shadowOf(request).getUri().toString());
    }
}
