/*
 * Drives a signed-out launch through Robolectric one activity at a time. Each step builds and sets
 * up an activity from the intent the previous step produced, drains the paused main looper, and
 * reads the intent that activity started from its shadow. The first intent comes from resolving
 * the launcher intent against the package manager, so the manifest's launcher entry is checked
 * along with the routing code.
 */
package tv.twitch.android.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import launcher.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import tv.twitch.android.app.consumer.TwitchApplication;
import tv.twitch.android.feature.viewer.main.MainActivity;
import tv.twitch.android.login.LoggedOutFragment;
import tv.twitch.android.login.LoginActivity;

/**
 * The start of a signed-out user: the launcher activity hands the launcher intent to the main activity, which
 * sends the user to the login activity, where the logged-out screen (log in / sign up) shows.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartPathTest {
    @Test
    public void signedOutStartShowsTheLoggedOutScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The application Robolectric creates comes from the manifest, so this confirms the run
        // uses the app's own application class and not a default one.
        assertTrue(app instanceof TwitchApplication);
        // Providers are installed before the first activity is built, because every later step
        // creates activities against this application.
        AppStart.installProviders(app);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // get(0) takes the first match, so the test throws here when no activity answers the
        // launcher intent.
        assertEquals(LandingActivity.class.getName(),
                app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name);

        // setClass makes the intent explicit but keeps its action and category, so LandingActivity
        // receives what a launcher would send.
        Intent toMain = startAndFollow(LandingActivity.class, launch.setClass(app, LandingActivity.class));
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        Intent toLogin = startAndFollow(MainActivity.class, toMain);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // Login is the last hop, so it is built directly and not followed.
        FragmentActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // With a paused looper, fragment transactions posted during setup run only once the main
        // looper is idled. Without this, the fragment list can still be empty.
        ShadowLooper.idleMainLooper();
        Fragment shown = login.getSupportFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof LoggedOutFragment);
        assertNotNull(shown.getView());
        // isShown is true only when the view and all its ancestors are visible and attached to a
        // window.
        assertTrue(shown.getView().isShown());
    }

    /** Starts the activity with the intent and returns the intent of the activity it starts next. */
    private static Intent startAndFollow(Class<? extends Activity> type, Intent intent) {
        // setup() moves the activity through create, start, resume and visible before any redirect
        // is read.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The shadow hands back the oldest recorded started intent, or null if none was recorded.
        // The assertion message names the activity that failed to move on.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " started no activity", next);
        return next;
    }
}
