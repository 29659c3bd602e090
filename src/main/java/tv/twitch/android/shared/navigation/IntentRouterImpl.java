/*
 * Routes navigation requests to app screens. Nearly every goTo method stamps the caller's Bundle
 * with the ordinal of a Destinations constant under "destinationOrdinal", adds any screen-specific
 * extras, and hands the bundle to launchActivity, which opens the primary activity with those
 * extras. The receiving activity has to map that int back to a Destinations value, so the enum's
 * declaration order is part of the contract between both sides. Profile, stream and stories
 * composer navigation also start a page-load latency measurement first. Settings connections is
 * the exception: it shows a web view dialog and starts no activity.
 */
package tv.twitch.android.shared.navigation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import tv.twitch.android.app.core.LandingActivity;
import tv.twitch.android.models.webview.WebViewSource;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityType;
import tv.twitch.android.routing.Destinations;
import tv.twitch.android.routing.routers.IntentRouter;
import tv.twitch.android.shared.analytics.LatencyTracker;
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestEntryPoint;
import tv.twitch.android.shared.webview.WebViewDialogFragmentUtil;

/**
 * Holds no per-call state; the three collaborators come in through the injected constructor and
 * are only read afterwards.
 */
public class IntentRouterImpl implements IntentRouter {
    private final LatencyTracker latencyTracker;
    private final PrimaryFragmentActivityType primaryFragmentActivityType;
    private final WebViewDialogFragmentUtil mWebViewDialogFragmentUtil;

    @Inject
    public IntentRouterImpl(WebViewDialogFragmentUtil webViewDialogFragmentUtil, LatencyTracker latencyTracker, PrimaryFragmentActivityType primaryFragmentActivityType) {
        this.mWebViewDialogFragmentUtil = webViewDialogFragmentUtil;
        this.latencyTracker = latencyTracker;
        this.primaryFragmentActivityType = primaryFragmentActivityType;
    }

    /**
     * Shared tail of the activity-launching routes. The bundle must already carry
     * "destinationOrdinal" and any extras, because it is attached to the Intent before the
     * activity is started.
     */
    private void launchActivity(FragmentActivity fragmentActivity, Bundle bundle) {
        Intent intent = this.primaryFragmentActivityType.createPrimaryActivityIntent(fragmentActivity);
        intent.putExtras(bundle);
        fragmentActivity.startActivity(intent);
        // Finishing a LandingActivity after the start call removes it from the back stack, so
        // going back from the primary screen does not return to the landing screen; any other
        // calling activity stays open underneath.
        if (fragmentActivity instanceof LandingActivity) {
            fragmentActivity.finish();
        }
    }

    @Override
    public void goToMain(FragmentActivity fragmentActivity, Bundle bundle) {
        // The caller's bundle is written to directly, replacing any "destinationOrdinal" already
        // present, and a null bundle fails here before anything launches. Ordinals follow
        // declaration order, so reordering Destinations changes the ints sent without any compile
        // error.
        bundle.putInt("destinationOrdinal", Destinations.Default.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToBrowse(FragmentActivity fragmentActivity, Bundle bundle) {
        bundle.putInt("destinationOrdinal", Destinations.Browse.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToActivity(FragmentActivity fragmentActivity, Bundle bundle) {
        // Despite the method name, this route lands on NotificationCenter.
        bundle.putInt("destinationOrdinal", Destinations.NotificationCenter.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToFollowing(FragmentActivity fragmentActivity, Bundle bundle) {
        bundle.putInt("destinationOrdinal", Destinations.Following.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToDiscover(FragmentActivity fragmentActivity, Bundle bundle) {
        bundle.putInt("destinationOrdinal", Destinations.Discover.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToDiscoveryFeedTab(FragmentActivity fragmentActivity, Bundle bundle) {
        bundle.putInt("destinationOrdinal", Destinations.DiscoveryFeed.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToLogin(FragmentActivity fragmentActivity, Bundle bundle) {
        bundle.putInt("destinationOrdinal", Destinations.Login.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToOwnProfile(FragmentActivity fragmentActivity, Bundle bundle) {
        bundle.putInt("destinationOrdinal", Destinations.OwnProfile.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToProfile(FragmentActivity fragmentActivity, String channelName, Bundle bundle) {
        // The page-load measurement starts before the activity is launched, so the measured span
        // covers the launch itself. goToStream and goToStoriesComposer use the same event and
        // screen names, since they open the same primary activity.
        this.latencyTracker.startPageLoadTracking("primary_activity_page_load", "primary_activity");
        bundle.putInt("destinationOrdinal", Destinations.Profile.ordinal());
        // The channel name travels next to the destination and is stored as given, without any
        // check.
        bundle.putString("channelName", channelName);
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToGame(FragmentActivity fragmentActivity, Bundle bundle) {
        bundle.putInt("destinationOrdinal", Destinations.Game.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToGamesList(FragmentActivity fragmentActivity, Bundle bundle) {
        // The games list reuses the Browse destination, so goToGamesList and goToBrowse send the
        // same ordinal and differ only by extras the caller already put in the bundle.
        bundle.putInt("destinationOrdinal", Destinations.Browse.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToSearch(FragmentActivity fragmentActivity, Bundle bundle) {
        bundle.putInt("destinationOrdinal", Destinations.Search.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToVertical(FragmentActivity fragmentActivity, Bundle bundle) {
        bundle.putInt("destinationOrdinal", Destinations.Vertical.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToWhisper(FragmentActivity fragmentActivity, Bundle bundle) {
        bundle.putInt("destinationOrdinal", Destinations.Whisper.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToSettingsNotifications(FragmentActivity fragmentActivity, Bundle bundle) {
        bundle.putInt("destinationOrdinal", Destinations.NotificationSettings.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToSettingsSubscriptions(FragmentActivity fragmentActivity, Bundle bundle) {
        bundle.putInt("destinationOrdinal", Destinations.SubscriptionsList.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToSettingsConnections(FragmentActivity fragmentActivity, Bundle bundle, Uri uri) {
        // This route neither sets a destination ordinal nor calls launchActivity, and the bundle
        // is only read; "dismiss_url" falls back to null when absent.
        String dismissUrlString = bundle.getString("dismiss_url", null);
        // The full uri string is the page to load. Its "tt_medium" query parameter, null when
        // missing, is converted to a WebViewSource, and what toSource returns for null or unknown
        // values is decided inside WebViewSource.
        this.mWebViewDialogFragmentUtil.showWebViewDialog(fragmentActivity, uri.toString(), dismissUrlString, WebViewSource.toSource(uri.getQueryParameter("tt_medium")), null);
    }

    @Override
    public void goToSignup(FragmentActivity fragmentActivity, Bundle bundle) {
        bundle.putInt("destinationOrdinal", Destinations.Signup.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToStream(FragmentActivity fragmentActivity, Bundle bundle) {
        // Same measurement start as goToProfile, begun before the Stream ordinal is set.
        this.latencyTracker.startPageLoadTracking("primary_activity_page_load", "primary_activity");
        bundle.putInt("destinationOrdinal", Destinations.Stream.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToStreamSummary(FragmentActivity fragmentActivity, Bundle bundle) {
        bundle.putInt("destinationOrdinal", Destinations.CreatorAnalytics.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToInventory(FragmentActivity fragmentActivity, Bundle bundle) {
        bundle.putInt("destinationOrdinal", Destinations.Inventory.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToRecaps(FragmentActivity fragmentActivity, Bundle bundle) {
        bundle.putInt("destinationOrdinal", Destinations.Recaps.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToBroadcast(FragmentActivity fragmentActivity, Bundle bundle) {
        bundle.putInt("destinationOrdinal", Destinations.Broadcast.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToStoriesComposer(FragmentActivity fragmentActivity, Bundle bundle) {
        this.latencyTracker.startPageLoadTracking("primary_activity_page_load", "primary_activity");
        bundle.putInt("destinationOrdinal", Destinations.StoriesComposer.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToCreatorMode(FragmentActivity fragmentActivity, Bundle bundle) {
        bundle.putInt("destinationOrdinal", Destinations.CreatorMode.ordinal());
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToGuestStar(FragmentActivity fragmentActivity, String channelName, Bundle bundle) {
        // Guest star navigation carries the channel plus a fixed DIRECT_LINK entry point stored as
        // a Serializable, so the receiving screen sees every arrival through this route as a
        // direct link.
        bundle.putInt("destinationOrdinal", Destinations.GuestStarParticipation.ordinal());
        bundle.putString("channelName", channelName);
        bundle.putSerializable("guestStarGuestEntryPoint", GuestStarGuestEntryPoint.DIRECT_LINK);
        launchActivity(fragmentActivity, bundle);
    }

    @Override
    public void goToStreamManager(FragmentActivity fragmentActivity, Bundle bundle) {
        bundle.putInt("destinationOrdinal", Destinations.StreamManager.ordinal());
        launchActivity(fragmentActivity, bundle);
    }
}
