package tv.twitch.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import backend.Backend;
import launcher.AppStart;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import tv.twitch.android.core.strings.R;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.viewer.main.MainActivity;

/**
 * Sign-in on the login screen against the backend stand-in: the seed's password opens the main activity signed in
 * (the account's token and its user stored); a wrong one keeps the login screen, showing its wrong-credentials error.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignInTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start("../stubs/backend/seed.json");
    }

    /** The account is process-wide (the manager's shared copy): the next test starts signed out. */
    @After
    public void signOut() {
        new TwitchAccountManager(RuntimeEnvironment.getApplication()).clear();
    }

    private static String signIn(String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.installProviders(app);
        Activity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return AppStart.signIn(login, "viewer", password, "");
    }

    @Test
    public void rightPasswordOpensTheMainActivitySignedIn() throws Exception {
        assertEquals("started " + MainActivity.class.getName(), signIn("viewerpass"));
        TwitchAccountManager account = new TwitchAccountManager(RuntimeEnvironment.getApplication());
        assertEquals(backend.token("viewer"), account.getAuthToken());
        assertEquals(1001, account.getUserId());
        assertTrue(account.isLoggedIn());
    }

    @Test
    public void wrongPasswordShowsTheError() throws Exception {
        assertEquals("error " + RuntimeEnvironment.getApplication().getString(R.string.credentials_error), signIn("wrong"));
    }
}
