/*
 * Opens the email verification link in LandingActivity while the account holds the seed user's
 * token and a user with id 1001. It then checks for three results: the thanks toast, a
 * VerifyContactMethodMutation in the backend's log whose opaqueID is the link's last path segment,
 * and MainActivity as the next activity started. The backend runs once for the whole class, and
 * the account is cleared after each test.
 */
package tv.twitch.android.shared.email.verifyemail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowToast;
import tv.twitch.android.app.core.LandingActivity;
import tv.twitch.android.core.strings.R;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.viewer.main.MainActivity;
import tv.twitch.android.models.UserModel;

/**
 * The email verification link, opened signed in as the user it names: its token is sent to verify the address, the
 * stand-in knows the seed's verification request, and the app thanks the user and opens its main screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EmailVerificationLinkTest {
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
    public void verificationLinkVerifiesTheAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.installProviders(app);
        TwitchAccountManager account = new TwitchAccountManager(app);
        // The seed user's token from the backend, so the app's requests are sent as that user.
        account.setAuthToken(backend.token("viewer"));
        UserModel user = new UserModel();
        // Matches the user_id=1001 in the link's query.
        user.setId(1001);
        user.setName("viewer");
        account.updateWithUserModel(user);
        // The segment after /email-verification/ is the value that the log check below expects as
        // opaqueID.
        Uri link = Uri.parse("https://www.twitch.tv/email-verification/5e7a0c1d9b?user_id=1001");
        // setClass sends the VIEW intent straight to LandingActivity without resolving it, and
        // setup() runs create, start and resume.
        Activity landing = Robolectric.buildActivity(LandingActivity.class, new Intent(Intent.ACTION_VIEW, link).setClass(app, LandingActivity.class)).setup().get();
        String thanks = app.getString(R.string.verify_thanks);
        // At most 100 rounds, each moving the paused main looper 50 ms and sleeping 50 ms of real
        // time. That gives up to 5 s of looper time for the toast to appear.
        for (int i = 0; i < 100 && !thanks.equals(String.valueOf(ShadowToast.getTextOfLatestToast())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Reached as well when the loop runs out, so a missing toast fails here with the last text
        // shown.
        assertEquals(thanks, ShadowToast.getTextOfLatestToast());
        // A substring match, so the mutation name, spacing and JSON key order of the log line must
        // be exactly these.
        assertTrue(backend.log().stream().anyMatch(line -> line.contains("VerifyContactMethodMutation {\"input\":{\"opaqueID\":\"5e7a0c1d9b\"}}")));
        assertEquals(MainActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }
}
