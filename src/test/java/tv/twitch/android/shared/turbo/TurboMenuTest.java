package tv.twitch.android.shared.turbo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import backend.Backend;
import com.android.billingclient.api.ShadowBillingClientBuilder;
import com.google.android.gms.common.ShadowGoogleApiAvailability;
import launcher.AppStart;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.viewer.main.MainShellTest;
import tv.twitch.android.shared.turbo.fragment.TurboSubscriptionFragment;

/**
 * Turbo from the main toolbar, signed in as the seed's viewer: the seed's turbo experiment shows the Turbo item, its
 * tap opens the Turbo screen, which loads the seed's Turbo product and the store's (billing's unpaid stand-in) product
 * for its offer, so its subscribe button shows the store's price; nothing is granted.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {ShadowGoogleApiAvailability.class, ShadowBillingClientBuilder.class})
public class TurboMenuTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start("../stubs/backend/seed.json");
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
    public void toolbarsTurboItemOpensTheTurboScreen() throws Exception {
        FragmentActivity main = MainShellTest.signedIn();
        assertTrue(AppStart.tap(main, main.getString(tv.twitch.android.core.strings.R.string.turbo)));
        AppStart.settle();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TurboSubscriptionFragment));
        assertNotNull(AppStart.withText(main.getWindow().getDecorView(),
                main.getString(tv.twitch.android.core.strings.R.string.turbo_subscribe_button, "$4.99")));
    }
}
