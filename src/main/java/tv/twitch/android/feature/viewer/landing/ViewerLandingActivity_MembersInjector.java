/*
 * Sets each injectable field of ViewerLandingActivity through its own static method, writing the
 * argument straight into the field with no null check and no copy. The methods are independent, so
 * the order of calls does not matter, and calling one again just replaces the stored value.
 * Because each write is a plain field access, every target field must stay non-private and
 * non-final in ViewerLandingActivity. Five methods store a dagger.Lazy instead of the object
 * itself. For those, the object is built on the first get() call, and the same instance is
 * returned on later calls.
 */
package tv.twitch.android.feature.viewer.landing;

import dagger.Lazy;

import tv.twitch.android.app.core.BatteryManager;
import tv.twitch.android.app.core.GooglePlayServicesHelper;
import tv.twitch.android.core.activities.ActivityResultEventDispatcher;
import tv.twitch.android.core.activities.permissions.PermissionRequestLauncher;
import tv.twitch.android.core.analytics.AnalyticsTracker;
import tv.twitch.android.core.comscore.ComScoreManager;
import tv.twitch.android.core.crashreporter.FabricUtil;
import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.amazon.identity.AmazonIdentityPresenter;
import tv.twitch.android.feature.pictureinpicture.pub.PictureInPictureServiceStarter;
import tv.twitch.android.feature.tos.update.pub.TermsAndPolicyDialogPresenter;
import tv.twitch.android.feature.viewer.landing.activity.ViewerLandingNavigationController;
import tv.twitch.android.feature.viewer.main.navigation.PersistentBannerPresenter;
import tv.twitch.android.navigator.Navigator;
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment;
import tv.twitch.android.routing.routers.IFragmentRouter;
import tv.twitch.android.routing.routers.LoginRouter;
import tv.twitch.android.settings.cookieconsent.CookieConsentBottomSheetDialogPresenter;
import tv.twitch.android.shared.amazon.login.AmazonLoginSdkWrapper;
import tv.twitch.android.shared.analytics.AppLaunchLatencyTracker;
import tv.twitch.android.shared.analytics.LatencyTracker;
import tv.twitch.android.shared.billing.purchase.PurchaseVerificationPresenter;
import tv.twitch.android.shared.bits.billing.BitsIAPManager;
import tv.twitch.android.shared.challenge.gates.IChallengeGatesManager;
import tv.twitch.android.shared.commerce.notices.CommerceNoticesPresenter;
import tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease.PriceIncreaseNoticePromptPresenter;
import tv.twitch.android.shared.login.components.pub.ILoginManager;
import tv.twitch.android.shared.mature.content.streaminfo.ContentClassificationLabelDataProvider;
import tv.twitch.android.shared.pip.CustomPipHandler;
import tv.twitch.android.shared.player.visibility.PlayerVisibilitySubject;
import tv.twitch.android.shared.preferences.FireflyPreferences;
import tv.twitch.android.shared.privacy.ComscoreVendorGatingProvider;
import tv.twitch.android.shared.privacy.ServerSideConsentPassiveTracker;
import tv.twitch.android.shared.privacy.ServerSideConsentProvider;
import tv.twitch.android.shared.purchaser.billing.OfferPurchaser;
import tv.twitch.android.shared.sprig.SprigHelper;
import tv.twitch.android.shared.subscriptions.amazon.AmazonAccountConnectionFetcher;
import tv.twitch.android.shared.subscriptions.iap.UnacknowledgedSubscriptionsPresenter;
import tv.twitch.android.shared.subscriptions.purchasers.GiftSubscriptionPurchaser;
import tv.twitch.android.shared.subscriptions.purchasers.GooglePlaySubscriptionPurchaser;
import tv.twitch.android.shared.ui.elements.viewerlanding.FollowingDrawerIngress;
import tv.twitch.android.shared.viewer.mode.navigation.CreatorOrViewerModeObserver;
import tv.twitch.android.shared.viewerlanding.ViewerLandingNavHelper;
import tv.twitch.android.util.ToastUtil;

public final class ViewerLandingActivity_MembersInjector {
    /**
     * A null account manager would be stored as is; the activity sees whatever reference the
     * caller passes.
     */
    public static void injectAccountManager(ViewerLandingActivity viewerLandingActivity, TwitchAccountManager twitchAccountManager) {
        viewerLandingActivity.accountManager = twitchAccountManager;
    }

    public static void injectActivityResultEventDispatcher(ViewerLandingActivity viewerLandingActivity, ActivityResultEventDispatcher activityResultEventDispatcher) {
        viewerLandingActivity.activityResultEventDispatcher = activityResultEventDispatcher;
    }

    /**
     * The parameter type is AmazonAccountConnectionFetcher but the field is named
     * amazonAccountConnectionsFetcher; a rename on either side must keep this assignment in step.
     */
    public static void injectAmazonAccountConnectionsFetcher(ViewerLandingActivity viewerLandingActivity, AmazonAccountConnectionFetcher amazonAccountConnectionFetcher) {
        viewerLandingActivity.amazonAccountConnectionsFetcher = amazonAccountConnectionFetcher;
    }

    public static void injectAmazonIdentityPresenter(ViewerLandingActivity viewerLandingActivity, AmazonIdentityPresenter amazonIdentityPresenter) {
        viewerLandingActivity.amazonIdentityPresenter = amazonIdentityPresenter;
    }

    /**
     * The field is named amazonLoginSdk but holds an AmazonLoginSdkWrapper, so callers reach the
     * login SDK only through the wrapper's methods.
     */
    public static void injectAmazonLoginSdk(ViewerLandingActivity viewerLandingActivity, AmazonLoginSdkWrapper amazonLoginSdkWrapper) {
        viewerLandingActivity.amazonLoginSdk = amazonLoginSdkWrapper;
    }

    public static void injectAnalyticsTracker(ViewerLandingActivity viewerLandingActivity, AnalyticsTracker analyticsTracker) {
        viewerLandingActivity.analyticsTracker = analyticsTracker;
    }

    /**
     * appLaunchLatencyTracker and latencyTracker, the latter set by injectLatencyTracker, are
     * separate fields of different types, each injected on its own.
     */
    public static void injectAppLaunchLatencyTracker(ViewerLandingActivity viewerLandingActivity, AppLaunchLatencyTracker appLaunchLatencyTracker) {
        viewerLandingActivity.appLaunchLatencyTracker = appLaunchLatencyTracker;
    }

    public static void injectBatteryManager(ViewerLandingActivity viewerLandingActivity, BatteryManager batteryManager) {
        viewerLandingActivity.batteryManager = batteryManager;
    }

    /**
     * Stores the Lazy itself, so the BitsIAPManager is created only on the first get(); code in
     * the activity must call get() before using it.
     */
    public static void injectBitsIAPManagerLazy(ViewerLandingActivity viewerLandingActivity, Lazy<BitsIAPManager> lazy) {
        viewerLandingActivity.bitsIAPManagerLazy = lazy;
    }

    /**
     * Takes the IChallengeGatesManager interface, so the activity receives whichever
     * implementation the component binds for it.
     */
    public static void injectChallengeGatesManager(ViewerLandingActivity viewerLandingActivity, IChallengeGatesManager iChallengeGatesManager) {
        viewerLandingActivity.challengeGatesManager = iChallengeGatesManager;
    }

    /**
     * comScoreManager and comscoreVendorGatingProvider, set just below, are distinct fields whose
     * names differ in capitalisation; each must be matched exactly.
     */
    public static void injectComScoreManager(ViewerLandingActivity viewerLandingActivity, ComScoreManager comScoreManager) {
        viewerLandingActivity.comScoreManager = comScoreManager;
    }

    public static void injectCommerceNoticesPresenter(ViewerLandingActivity viewerLandingActivity, CommerceNoticesPresenter commerceNoticesPresenter) {
        viewerLandingActivity.commerceNoticesPresenter = commerceNoticesPresenter;
    }

    public static void injectComscoreVendorGatingProvider(ViewerLandingActivity viewerLandingActivity, ComscoreVendorGatingProvider comscoreVendorGatingProvider) {
        viewerLandingActivity.comscoreVendorGatingProvider = comscoreVendorGatingProvider;
    }

    /**
     * The field name repeats the type name, so a type rename calls for a matching field rename
     * here and in ViewerLandingActivity.
     */
    public static void injectContentClassificationLabelDataProvider(ViewerLandingActivity viewerLandingActivity, ContentClassificationLabelDataProvider contentClassificationLabelDataProvider) {
        viewerLandingActivity.contentClassificationLabelDataProvider = contentClassificationLabelDataProvider;
    }

    public static void injectCookieConsentBottomSheetDialogPresenter(ViewerLandingActivity viewerLandingActivity, CookieConsentBottomSheetDialogPresenter cookieConsentBottomSheetDialogPresenter) {
        viewerLandingActivity.cookieConsentBottomSheetDialogPresenter = cookieConsentBottomSheetDialogPresenter;
    }

    /**
     * The observer is stored, not subscribed; any subscription has to happen in the activity after
     * injection.
     */
    public static void injectCreatorOrViewerModeObserver(ViewerLandingActivity viewerLandingActivity, CreatorOrViewerModeObserver creatorOrViewerModeObserver) {
        viewerLandingActivity.creatorOrViewerModeObserver = creatorOrViewerModeObserver;
    }

    public static void injectCustomPipHandler(ViewerLandingActivity viewerLandingActivity, CustomPipHandler customPipHandler) {
        viewerLandingActivity.customPipHandler = customPipHandler;
    }

    /**
     * The experiment helper is kept as given, so the activity reads experiment state through it at
     * the time of use rather than at injection.
     */
    public static void injectDiscoveryFeedExperiment(ViewerLandingActivity viewerLandingActivity, DiscoveryFeedExperiment discoveryFeedExperiment) {
        viewerLandingActivity.discoveryFeedExperiment = discoveryFeedExperiment;
    }

    public static void injectFabricUtil(ViewerLandingActivity viewerLandingActivity, FabricUtil fabricUtil) {
        viewerLandingActivity.fabricUtil = fabricUtil;
    }

    public static void injectFireflyPreferences(ViewerLandingActivity viewerLandingActivity, FireflyPreferences fireflyPreferences) {
        viewerLandingActivity.fireflyPreferences = fireflyPreferences;
    }

    /**
     * The field followingIngressEvents holds a DataProvider typed to FollowingDrawerIngress.Event,
     * so it holds the provider rather than any event values.
     */
    public static void injectFollowingIngressEvents(ViewerLandingActivity viewerLandingActivity, DataProvider<FollowingDrawerIngress.Event> dataProvider) {
        viewerLandingActivity.followingIngressEvents = dataProvider;
    }

    /**
     * Typed to the IFragmentRouter interface, so any bound router implementation is accepted.
     */
    public static void injectFragmentRouter(ViewerLandingActivity viewerLandingActivity, IFragmentRouter iFragmentRouter) {
        viewerLandingActivity.fragmentRouter = iFragmentRouter;
    }

    /**
     * Another Lazy: the GiftSubscriptionPurchaser is built on the first get(), and the same
     * instance is returned after.
     */
    public static void injectGiftSubscriptionPurchaserLazy(ViewerLandingActivity viewerLandingActivity, Lazy<GiftSubscriptionPurchaser> lazy) {
        viewerLandingActivity.giftSubscriptionPurchaserLazy = lazy;
    }

    public static void injectGooglePlayServicesHelper(ViewerLandingActivity viewerLandingActivity, GooglePlayServicesHelper googlePlayServicesHelper) {
        viewerLandingActivity.googlePlayServicesHelper = googlePlayServicesHelper;
    }

    /**
     * Lazy like the gift purchaser; the activity holds no GooglePlaySubscriptionPurchaser until it
     * first calls get() on this field.
     */
    public static void injectGooglePlaySubscriptionPurchaserLazy(ViewerLandingActivity viewerLandingActivity, Lazy<GooglePlaySubscriptionPurchaser> lazy) {
        viewerLandingActivity.googlePlaySubscriptionPurchaserLazy = lazy;
    }

    public static void injectLatencyTracker(ViewerLandingActivity viewerLandingActivity, LatencyTracker latencyTracker) {
        viewerLandingActivity.latencyTracker = latencyTracker;
    }

    /**
     * Typed to the ILoginManager interface, while loginRouter, set next, takes a concrete
     * LoginRouter; the two are independent fields.
     */
    public static void injectLoginManager(ViewerLandingActivity viewerLandingActivity, ILoginManager iLoginManager) {
        viewerLandingActivity.loginManager = iLoginManager;
    }

    public static void injectLoginRouter(ViewerLandingActivity viewerLandingActivity, LoginRouter loginRouter) {
        viewerLandingActivity.loginRouter = loginRouter;
    }

    /**
     * navigationController, navigator and viewerLandingNavHelper are three separate fields, each
     * set by its own method, so injecting one leaves the others untouched.
     */
    public static void injectNavigationController(ViewerLandingActivity viewerLandingActivity, ViewerLandingNavigationController viewerLandingNavigationController) {
        viewerLandingActivity.navigationController = viewerLandingNavigationController;
    }

    public static void injectNavigator(ViewerLandingActivity viewerLandingActivity, Navigator navigator) {
        viewerLandingActivity.navigator = navigator;
    }

    /**
     * Despite the Provider wording in the method and field names, this stores a dagger.Lazy of
     * OfferPurchaser, created on the first get() and reused after.
     */
    public static void injectOfferPurchaseProvider(ViewerLandingActivity viewerLandingActivity, Lazy<OfferPurchaser> lazy) {
        viewerLandingActivity.offerPurchaseProvider = lazy;
    }

    public static void injectPermissionRequestLauncher(ViewerLandingActivity viewerLandingActivity, PermissionRequestLauncher permissionRequestLauncher) {
        viewerLandingActivity.permissionRequestLauncher = permissionRequestLauncher;
    }

    /**
     * The presenter reference is shared as given; the activity and any other holder of the same
     * instance see the same presenter.
     */
    public static void injectPersistentBannerPresenter(ViewerLandingActivity viewerLandingActivity, PersistentBannerPresenter persistentBannerPresenter) {
        viewerLandingActivity.persistentBannerPresenter = persistentBannerPresenter;
    }

    public static void injectPictureInPictureServiceStarter(ViewerLandingActivity viewerLandingActivity, PictureInPictureServiceStarter pictureInPictureServiceStarter) {
        viewerLandingActivity.pictureInPictureServiceStarter = pictureInPictureServiceStarter;
    }

    /**
     * The activity gets the same PlayerVisibilitySubject reference the caller passes, so values
     * pushed through it reach every holder of that instance.
     */
    public static void injectPlayerVisibilitySubject(ViewerLandingActivity viewerLandingActivity, PlayerVisibilitySubject playerVisibilitySubject) {
        viewerLandingActivity.playerVisibilitySubject = playerVisibilitySubject;
    }

    public static void injectPriceIncreaseNoticePromptPresenter(ViewerLandingActivity viewerLandingActivity, PriceIncreaseNoticePromptPresenter priceIncreaseNoticePromptPresenter) {
        viewerLandingActivity.priceIncreaseNoticePromptPresenter = priceIncreaseNoticePromptPresenter;
    }

    public static void injectPurchaseVerificationPresenter(ViewerLandingActivity viewerLandingActivity, PurchaseVerificationPresenter purchaseVerificationPresenter) {
        viewerLandingActivity.purchaseVerificationPresenter = purchaseVerificationPresenter;
    }

    /**
     * serverSideConsentPassiveTracker and serverSideConsentProvider, set next, are two distinct
     * fields; setting one leaves the other as it was.
     */
    public static void injectServerSideConsentPassiveTracker(ViewerLandingActivity viewerLandingActivity, ServerSideConsentPassiveTracker serverSideConsentPassiveTracker) {
        viewerLandingActivity.serverSideConsentPassiveTracker = serverSideConsentPassiveTracker;
    }

    public static void injectServerSideConsentProvider(ViewerLandingActivity viewerLandingActivity, ServerSideConsentProvider serverSideConsentProvider) {
        viewerLandingActivity.serverSideConsentProvider = serverSideConsentProvider;
    }

    public static void injectSprigHelper(ViewerLandingActivity viewerLandingActivity, SprigHelper sprigHelper) {
        viewerLandingActivity.sprigHelper = sprigHelper;
    }

    /**
     * Only stores the presenter; nothing here shows or triggers a dialog.
     */
    public static void injectTermsAndPolicyDialogPresenter(ViewerLandingActivity viewerLandingActivity, TermsAndPolicyDialogPresenter termsAndPolicyDialogPresenter) {
        viewerLandingActivity.termsAndPolicyDialogPresenter = termsAndPolicyDialogPresenter;
    }

    /**
     * The field toastUtil holds a Lazy<ToastUtil>, not a ToastUtil, despite its name; code must
     * call toastUtil.get() to reach the instance.
     */
    public static void injectToastUtil(ViewerLandingActivity viewerLandingActivity, Lazy<ToastUtil> lazy) {
        viewerLandingActivity.toastUtil = lazy;
    }

    /**
     * Plain assignment like the rest; a repeat call replaces the presenter the activity holds.
     */
    public static void injectUnacknowledgedSubscriptionsPresenter(ViewerLandingActivity viewerLandingActivity, UnacknowledgedSubscriptionsPresenter unacknowledgedSubscriptionsPresenter) {
        viewerLandingActivity.unacknowledgedSubscriptionsPresenter = unacknowledgedSubscriptionsPresenter;
    }

    /**
     * The last setter; like every other one here, it relies on viewerLandingNavHelper being
     * non-private in ViewerLandingActivity.
     */
    public static void injectViewerLandingNavHelper(ViewerLandingActivity viewerLandingActivity, ViewerLandingNavHelper viewerLandingNavHelper) {
        viewerLandingActivity.viewerLandingNavHelper = viewerLandingNavHelper;
    }
}
