package tv.twitch.android.feature.stories.theatre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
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
import tv.twitch.android.core.ui.kit.primitives.ProgressBar;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.stories.composer.StoriesComposerActivity;
import tv.twitch.android.feature.viewer.main.MainShellTest;

/**
 * The Following tab's story shelf, signed in as the seed's viewer against the backend stand-in: it shows the live
 * channel's seeded story, and a tap on it opens the stories theatre, which plays the story (its progress bar fills);
 * the story's share menu then opens the stories composer with it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StoriesShelfTest {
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
    public void shelfsStoryPlaysInTheTheatre() throws Exception {
        FragmentActivity main = MainShellTest.signedIn();
        for (int i = 0; i < 10 && AppStart.withText(main.getWindow().getDecorView(), "LiveStreamer") == null; i++) AppStart.settle();
        assertTrue(AppStart.tap(main, "creator_avatar"));
        AppStart.settle();
        Fragment theatre = main.getSupportFragmentManager().findFragmentByTag("StoriesTheatreFragment");
        assertNotNull(theatre);
        AppStart.settle();
        ProgressBar bar = progressBar(theatre.getView());
        assertNotNull(bar);
        assertTrue("progress " + bar.getProgress(), bar.getProgress() > 0);

        // the story's share menu offers it to the composer
        theatre.getView().findViewById(main.getResources().getIdentifier("share_button", "id", main.getPackageName())).performClick();
        AppStart.settle();
        assertTrue(AppStart.tap(main, "option_story"));
        assertEquals(StoriesComposerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static ProgressBar progressBar(View view) {
        if (view instanceof ProgressBar) return (ProgressBar) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            ProgressBar found = progressBar(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
