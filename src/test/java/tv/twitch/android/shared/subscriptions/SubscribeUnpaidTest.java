package tv.twitch.android.shared.subscriptions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.viewer.main.MainActivity;
import tv.twitch.android.models.UserModel;
import tv.twitch.android.models.commerce.SubscriptionScreen;
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata;
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel;
import tv.twitch.android.shared.follow.network.FollowApiTest;
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata;
import tv.twitch.android.shared.subscriptions.iap.SubscriptionPagerDialogFragment;
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductDialogFragment;
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse;

/**
 * Subscribing, signed in as the seed's viewer: the seed's channel sells a tier through the Play Store (its remote
 * settings turn store subscriptions on; the device has Play services), so the subscribe button's rule shows the
 * button, and the router that its tap calls opens the purchase sheet; the viewer holds no subscription.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {ShadowGoogleApiAvailability.class, ShadowBillingClientBuilder.class})
public class SubscribeUnpaidTest {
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
    public void subscribeOpensThePurchaseSheet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.installProviders(app);
        TwitchAccountManager account = new TwitchAccountManager(app);
        account.setAuthToken(backend.token("viewer"));
        UserModel user = new UserModel();
        user.setId(1001);
        user.setName("viewer");
        account.updateWithUserModel(user);
        AppStart.settle();
        SubscriptionProductsResponse products = FollowApiTest.fromGraph(app, SubscriptionProductFetcher.class)
                .fetchSubscriptionProducts(2001, true).blockingGet();
        // the subscribe button's rule: the store sells the channel's tier and the viewer holds none
        assertTrue(FollowApiTest.fromGraph(app, SubscriptionEligibilityUtil.class).isChannelEligibleForSubscription(products));
        assertFalse(((SubscriptionProductsResponse.Success) products).isSubscribed());

        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        FollowApiTest.fromGraph(app, SubscriptionRouterImpl.class).showSubscriptionDialog(main,
                new SubscriptionChannelModel(2001, "livestreamer", "LiveStreamer"), SubscriptionScreen.THEATRE_MODE.INSTANCE,
                true, new SubscribeButtonTrackingMetadata(), ChatModeMetadata.NoChat);
        AppStart.settle();
        assertTrue("the purchase sheet opens", main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SubscriptionProductDialogFragment || f instanceof SubscriptionPagerDialogFragment));
    }
}
