/*
 * Signs in the seeded viewer and starts prime linking through its router from a main activity that
 * is built but never set up. The recorded intent is rebuilt into the linking activity. The await
 * helper polls that activity's fragments until one of the wanted type is visible. It waits first
 * for the login fragment and then, after the login button is clicked, for the error fragment.
 * Backend startup and shutdown bracket the class, and the test ends signed out.
 */
package tv.twitch.android.feature.prime.linking;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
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
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.prime.linking.activity.PrimeLinkingActivity;
import tv.twitch.android.feature.prime.linking.error.PrimeLinkingErrorFragment;
import tv.twitch.android.feature.prime.linking.login.PrimeLinkingLoginFragment;
import tv.twitch.android.feature.prime.linking.routers.PrimeLinkingRouterImpl;
import tv.twitch.android.feature.viewer.main.MainActivity;
import tv.twitch.android.models.UserModel;

/**
 * Prime linking, started as the account connections settings start it, signed in as the seed's viewer: its login
 * step shows, and its log-in button finds no signed-in account of the maker (the identity SDK's stand-in has no
 * sign-in service), so the linking shows its login error; nothing is linked.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PrimeLinkingSignedOutTest {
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
    public void primeLinkingShowsSignedOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.installProviders(app);
        TwitchAccountManager account = new TwitchAccountManager(app);
        account.setAuthToken(backend.token("viewer"));
        UserModel user = new UserModel();
        user.setId(1001);
        user.setName("viewer");
        account.updateWithUserModel(user);
        // Built but not set up, because it only serves as the context the router starts from.
        // Robolectric records the intent the router starts.
        FragmentActivity settings = Robolectric.buildActivity(MainActivity.class).get();
        new PrimeLinkingRouterImpl().showPrimeLinkingActivity(settings, null);
        FragmentActivity linking = (FragmentActivity) Robolectric.buildActivity(PrimeLinkingActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // await returns null once its rounds run out, so the null comparison turns a timeout into
        // an assertion failure.
        assertTrue(await(linking, PrimeLinkingLoginFragment.class) != null);

        // The button is looked up across the whole activity's views by its layout name.
        View login = linking.findViewById(linking.getResources().getIdentifier("prime_linking_login_button", "id", linking.getPackageName()));
        login.performClick();
        assertTrue(await(linking, PrimeLinkingErrorFragment.class) != null);
    }

    /**
     * Runs up to 100 rounds, each checking the fragments before advancing the looper 50 ms and
     * sleeping 50 ms. A fragment that is already visible returns with no wait, and one that never
     * appears costs about five seconds.
     */
    private static Fragment await(FragmentActivity activity, Class<? extends Fragment> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            // Both type and visibility must hold. A fragment that is added but hidden keeps the
            // loop going.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.isVisible()) return f;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep lets work posted from other threads arrive before the next check.
            Thread.sleep(50);
        }
        return null;
    }
}
