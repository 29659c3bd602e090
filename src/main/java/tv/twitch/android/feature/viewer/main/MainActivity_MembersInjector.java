/*
 * Holds one static setter per injectable MainActivity field, and each one writes its argument into
 * the field of the matching name with no check, copy or return value. The setters share no state
 * and none reads another field, so their call order is free and calling one again just replaces
 * the value. Because they assign directly, every target field must stay visible within this
 * package; making one private or renaming it breaks its setter. Four fields take dagger.Lazy
 * wrappers and one takes a javax.inject.Provider, so those objects are not built when injection
 * runs.
 */
package tv.twitch.android.feature.viewer.main;

import dagger.Lazy;

import javax.inject.Provider;

import tv.twitch.android.app.core.BatteryManager;
import tv.twitch.android.app.core.Experience;
import tv.twitch.android.app.core.GooglePlayServicesHelper;
import tv.twitch.android.core.activities.ActivityResultEventDispatcher;
import tv.twitch.android.core.activities.permissions.PermissionRequestLauncher;
import tv.twitch.android.core.analytics.AnalyticsTracker;
import tv.twitch.android.core.comscore.ComScoreManager;
import tv.twitch.android.core.fetchers.RequestIdHolder;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.amazon.identity.AmazonIdentityPresenter;
import tv.twitch.android.feature.followed.firstpage.FollowedContentFirstPageFetcher;
import tv.twitch.android.feature.pictureinpicture.pub.PictureInPictureServiceStarter;
import tv.twitch.android.feature.tos.update.pub.TermsAndPolicyDialogPresenter;
import tv.twitch.android.feature.update.UpdatePromptPresenter;
import tv.twitch.android.feature.viewer.main.navigation.NavigationController;
import tv.twitch.android.feature.viewer.main.navigation.PersistentBannerPresenter;
import tv.twitch.android.feature.viewer.main.navigation.ToolbarPresenter;
import tv.twitch.android.feature.viewer.main.ratingbanner.RatingBannerPresenter;
import tv.twitch.android.feature.viewer.main.staffprompt.StaffPromptPresenter;
import tv.twitch.android.provider.experiments.ExperimentHelper;
import tv.twitch.android.routing.routers.IFragmentRouter;
import tv.twitch.android.routing.routers.LoginRouter;
import tv.twitch.android.settings.cookieconsent.CookieConsentBottomSheetDialogPresenter;
import tv.twitch.android.shared.viewer.mode.navigation.CreatorOrViewerModeObserver;
import tv.twitch.android.shared.amazon.login.AmazonLoginSdkWrapper;
import tv.twitch.android.shared.analytics.AppLaunchLatencyTracker;
import tv.twitch.android.shared.analytics.LatencyTracker;
import tv.twitch.android.shared.billing.purchase.PurchaseVerificationPresenter;
import tv.twitch.android.shared.bits.billing.BitsIAPManager;
import tv.twitch.android.shared.challenge.gates.IChallengeGatesManager;
import tv.twitch.android.shared.chromecast.ChromecastHelper;
import tv.twitch.android.shared.chromecast.view.MiniControllerInflationPresenter;
import tv.twitch.android.shared.commerce.notices.CommerceNoticesPresenter;
import tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease.PriceIncreaseNoticePromptPresenter;
import tv.twitch.android.shared.headliner.ads.HeadlinerAppForegroundProvider;
import tv.twitch.android.shared.leaderboards.webview.LeaderboardsWebViewPreloader;
import tv.twitch.android.shared.login.components.pub.ILoginManager;
import tv.twitch.android.shared.mature.content.streaminfo.ContentClassificationLabelDataProvider;
import tv.twitch.android.shared.notifications.pub.InAppNotificationManager;
import tv.twitch.android.shared.pip.CustomPipHandler;
import tv.twitch.android.shared.player.visibility.PlayerVisibilitySubject;
import tv.twitch.android.shared.privacy.ComscoreVendorGatingProvider;
import tv.twitch.android.shared.privacy.ServerSideConsentPassiveTracker;
import tv.twitch.android.shared.privacy.ServerSideConsentProvider;
import tv.twitch.android.shared.subscriptions.UserSubscriptionsManager;
import tv.twitch.android.shared.subscriptions.amazon.AmazonAccountConnectionFetcher;
import tv.twitch.android.shared.subscriptions.iap.UnacknowledgedSubscriptionsPresenter;
import tv.twitch.android.shared.subscriptions.purchasers.GiftSubscriptionPurchaser;
import tv.twitch.android.shared.subscriptions.purchasers.GooglePlaySubscriptionPurchaser;
import tv.twitch.android.shared.ui.inapp.notification.InAppNotificationPresenter;
import tv.twitch.android.util.ToastUtil;

/**
 * Final and holding only static methods; the target activity is passed in on every call, so this
 * class keeps no reference to it.
 */
public final class MainActivity_MembersInjector {
  /**
   * Stores the presenter as given; no reference is kept here after the call returns.
   */
  public static void injectCommerceNoticesPresenter(MainActivity instance,
      CommerceNoticesPresenter commerceNoticesPresenter) {
    instance.commerceNoticesPresenter = commerceNoticesPresenter;
  }

  /**
   * A null argument would be stored as null, since nothing here checks it.
   */
  public static void injectContentClassificationLabelDataProvider(MainActivity instance,
      ContentClassificationLabelDataProvider contentClassificationLabelDataProvider) {
    instance.contentClassificationLabelDataProvider = contentClassificationLabelDataProvider;
  }

  public static void injectCreatorOrViewerModeObserver(MainActivity instance,
      CreatorOrViewerModeObserver creatorOrViewerModeObserver) {
    instance.creatorOrViewerModeObserver = creatorOrViewerModeObserver;
  }

  /**
   * Overwrites any handler already in the field.
   */
  public static void injectCustomPipHandler(MainActivity instance, CustomPipHandler customPipHandler) {
    instance.customPipHandler = customPipHandler;
  }

  public static void injectExperience(MainActivity instance, Experience experience) {
    instance.experience = experience;
  }

  /**
   * The field has the interface type IFragmentRouter, so any implementation of it can be passed.
   */
  public static void injectFragmentRouter(MainActivity instance, IFragmentRouter fragmentRouter) {
    instance.fragmentRouter = fragmentRouter;
  }

  public static void injectLatencyTracker(MainActivity instance, LatencyTracker latencyTracker) {
    instance.latencyTracker = latencyTracker;
  }

  /**
   * Setter name capitalises the field's m prefix: field mAccountManager maps to
   * injectMAccountManager, as with the other m-prefixed fields below.
   */
  public static void injectMAccountManager(MainActivity instance,
      TwitchAccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }

  public static void injectMActivityResultEventDispatcher(MainActivity instance,
      ActivityResultEventDispatcher mActivityResultEventDispatcher) {
    instance.mActivityResultEventDispatcher = mActivityResultEventDispatcher;
  }

  /**
   * Direct assignment; the fetcher starts no work here.
   */
  public static void injectMAmazonAccountConnectionFetcher(MainActivity instance,
      AmazonAccountConnectionFetcher mAmazonAccountConnectionFetcher) {
    instance.mAmazonAccountConnectionFetcher = mAmazonAccountConnectionFetcher;
  }

  public static void injectMAmazonIdentityPresenter(MainActivity instance,
      AmazonIdentityPresenter mAmazonIdentityPresenter) {
    instance.mAmazonIdentityPresenter = mAmazonIdentityPresenter;
  }

  public static void injectMAmazonLoginSdk(MainActivity instance,
      AmazonLoginSdkWrapper mAmazonLoginSdk) {
    instance.mAmazonLoginSdk = mAmazonLoginSdk;
  }

  public static void injectMAnalyticsTracker(MainActivity instance,
      AnalyticsTracker mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }

  /**
   * Separate from the latencyTracker field set by injectLatencyTracker; the two setters write
   * different fields.
   */
  public static void injectMAppLaunchLatencyTracker(MainActivity instance,
      AppLaunchLatencyTracker mAppLaunchLatencyTracker) {
    instance.mAppLaunchLatencyTracker = mAppLaunchLatencyTracker;
  }

  public static void injectMBatteryManager(MainActivity instance, BatteryManager mBatteryManager) {
    instance.mBatteryManager = mBatteryManager;
  }

  /**
   * dagger.Lazy holds off building BitsIAPManager until the activity first calls get(), then
   * returns that same instance on later calls.
   */
  public static void injectMBitsIAPManagerLazy(MainActivity instance,
      Lazy<BitsIAPManager> mBitsIAPManagerLazy) {
    instance.mBitsIAPManagerLazy = mBitsIAPManagerLazy;
  }

  public static void injectMChallengeGatesManager(MainActivity instance,
      IChallengeGatesManager mChallengeGatesManager) {
    instance.mChallengeGatesManager = mChallengeGatesManager;
  }

  public static void injectMChromecastHelper(MainActivity instance,
      ChromecastHelper mChromecastHelper) {
    instance.mChromecastHelper = mChromecastHelper;
  }

  public static void injectMComScoreManager(MainActivity instance, ComScoreManager mComScoreManager) {
    instance.mComScoreManager = mComScoreManager;
  }

  /**
   * Field assignment only; nothing here consults the gating provider.
   */
  public static void injectMComscoreVendorGatingProvider(MainActivity instance,
      ComscoreVendorGatingProvider mComscoreVendorGatingProvider) {
    instance.mComscoreVendorGatingProvider = mComscoreVendorGatingProvider;
  }

  public static void injectMCookieConsentBottomSheetDialogPresenter(MainActivity instance,
      CookieConsentBottomSheetDialogPresenter mCookieConsentBottomSheetDialogPresenter) {
    instance.mCookieConsentBottomSheetDialogPresenter = mCookieConsentBottomSheetDialogPresenter;
  }

  /**
   * Overwrites any earlier helper with no null check.
   */
  public static void injectMExperimentHelper(MainActivity instance,
      ExperimentHelper mExperimentHelper) {
    instance.mExperimentHelper = mExperimentHelper;
  }

  public static void injectMFollowedContentFirstPageFetcher(MainActivity instance,
      FollowedContentFirstPageFetcher mFollowedContentFirstPageFetcher) {
    instance.mFollowedContentFirstPageFetcher = mFollowedContentFirstPageFetcher;
  }

  /**
   * Lazy wrapper: the gift purchaser is not built until the activity's first get() call, then that
   * instance is reused by the same Lazy.
   */
  public static void injectMGiftSubscriptionPurchaserLazy(MainActivity instance,
      Lazy<GiftSubscriptionPurchaser> mGiftSubscriptionPurchaserLazy) {
    instance.mGiftSubscriptionPurchaserLazy = mGiftSubscriptionPurchaserLazy;
  }

  public static void injectMGooglePlayServicesHelper(MainActivity instance,
      GooglePlayServicesHelper mGooglePlayServicesHelper) {
    instance.mGooglePlayServicesHelper = mGooglePlayServicesHelper;
  }

  /**
   * Same wrapped type as mOfferPurchaserLazy, but written to a different field.
   */
  public static void injectMGooglePlaySubscriptionPurchaserLazy(MainActivity instance,
      Lazy<GooglePlaySubscriptionPurchaser> mGooglePlaySubscriptionPurchaserLazy) {
    instance.mGooglePlaySubscriptionPurchaserLazy = mGooglePlaySubscriptionPurchaserLazy;
  }

  public static void injectMHeadlinerAppForegroundProvider(MainActivity instance,
      HeadlinerAppForegroundProvider mHeadlinerAppForegroundProvider) {
    instance.mHeadlinerAppForegroundProvider = mHeadlinerAppForegroundProvider;
  }

  public static void injectMInAppNotificationManager(MainActivity instance,
      InAppNotificationManager mInAppNotificationManager) {
    instance.mInAppNotificationManager = mInAppNotificationManager;
  }

  public static void injectMInAppNotificationPresenter(MainActivity instance,
      InAppNotificationPresenter mInAppNotificationPresenter) {
    instance.mInAppNotificationPresenter = mInAppNotificationPresenter;
  }

  public static void injectMLeaderboardsWebViewPreloader(MainActivity instance,
      LeaderboardsWebViewPreloader mLeaderboardsWebViewPreloader) {
    instance.mLeaderboardsWebViewPreloader = mLeaderboardsWebViewPreloader;
  }

  public static void injectMLoginManager(MainActivity instance, ILoginManager mLoginManager) {
    instance.mLoginManager = mLoginManager;
  }

  public static void injectMLoginRouter(MainActivity instance, LoginRouter mLoginRouter) {
    instance.mLoginRouter = mLoginRouter;
  }

  /**
   * MainActivityCoordinator sits in this package, so it needs no import.
   */
  public static void injectMMainActivityCoordinator(MainActivity instance,
      MainActivityCoordinator mMainActivityCoordinator) {
    instance.mMainActivityCoordinator = mMainActivityCoordinator;
  }

  public static void injectMMiniControllerInflationPresenter(MainActivity instance,
      MiniControllerInflationPresenter mMiniControllerInflationPresenter) {
    instance.mMiniControllerInflationPresenter = mMiniControllerInflationPresenter;
  }

  public static void injectMNavigationController(MainActivity instance,
      NavigationController mNavigationController) {
    instance.mNavigationController = mNavigationController;
  }

  /**
   * A separate Lazy of GooglePlaySubscriptionPurchaser from mGooglePlaySubscriptionPurchaserLazy;
   * whether the two hand back one purchaser or two depends on that binding's scope.
   */
  public static void injectMOfferPurchaserLazy(MainActivity instance,
      Lazy<GooglePlaySubscriptionPurchaser> mOfferPurchaserLazy) {
    instance.mOfferPurchaserLazy = mOfferPurchaserLazy;
  }

  public static void injectMPermissionRequestLauncher(MainActivity instance,
      PermissionRequestLauncher mPermissionRequestLauncher) {
    instance.mPermissionRequestLauncher = mPermissionRequestLauncher;
  }

  public static void injectMPersistentBannerPresenter(MainActivity instance,
      PersistentBannerPresenter mPersistentBannerPresenter) {
    instance.mPersistentBannerPresenter = mPersistentBannerPresenter;
  }

  /**
   * Stores the subject reference only; nothing is emitted or subscribed here.
   */
  public static void injectMPlayerVisibilitySubject(MainActivity instance,
      PlayerVisibilitySubject mPlayerVisibilitySubject) {
    instance.mPlayerVisibilitySubject = mPlayerVisibilitySubject;
  }

  public static void injectMPriceIncreaseNoticePromptPresenter(MainActivity instance,
      PriceIncreaseNoticePromptPresenter mPriceIncreaseNoticePromptPresenter) {
    instance.mPriceIncreaseNoticePromptPresenter = mPriceIncreaseNoticePromptPresenter;
  }

  public static void injectMPurchaseVerificationPresenter(MainActivity instance,
      PurchaseVerificationPresenter mPurchaseVerificationPresenter) {
    instance.mPurchaseVerificationPresenter = mPurchaseVerificationPresenter;
  }

  public static void injectMRatingBannerPresenter(MainActivity instance,
      RatingBannerPresenter mRatingBannerPresenter) {
    instance.mRatingBannerPresenter = mRatingBannerPresenter;
  }

  /**
   * Paired with injectMServerSideConsentProvider below; the two write separate fields and can be
   * called in either order.
   */
  public static void injectMServerSideConsentPassiveTracker(MainActivity instance,
      ServerSideConsentPassiveTracker mServerSideConsentPassiveTracker) {
    instance.mServerSideConsentPassiveTracker = mServerSideConsentPassiveTracker;
  }

  public static void injectMServerSideConsentProvider(MainActivity instance,
      ServerSideConsentProvider mServerSideConsentProvider) {
    instance.mServerSideConsentProvider = mServerSideConsentProvider;
  }

  public static void injectMStaffPromptPresenter(MainActivity instance,
      StaffPromptPresenter mStaffPromptPresenter) {
    instance.mStaffPromptPresenter = mStaffPromptPresenter;
  }

  public static void injectMTermsAndPolicyDialogPresenter(MainActivity instance,
      TermsAndPolicyDialogPresenter mTermsAndPolicyDialogPresenter) {
    instance.mTermsAndPolicyDialogPresenter = mTermsAndPolicyDialogPresenter;
  }

  /**
   * A Provider rather than a ToastUtil, so every get() asks the graph again; whether that yields a
   * new ToastUtil depends on the binding's scope.
   */
  public static void injectMToastUtilProvider(MainActivity instance,
      Provider<ToastUtil> mToastUtilProvider) {
    instance.mToastUtilProvider = mToastUtilProvider;
  }

  public static void injectMToolbarPresenter(MainActivity instance,
      ToolbarPresenter mToolbarPresenter) {
    instance.mToolbarPresenter = mToolbarPresenter;
  }

  public static void injectMUnacknowledgedSubscriptionsPresenter(MainActivity instance,
      UnacknowledgedSubscriptionsPresenter mUnacknowledgedSubscriptionsPresenter) {
    instance.mUnacknowledgedSubscriptionsPresenter = mUnacknowledgedSubscriptionsPresenter;
  }

  /**
   * Overwrites any presenter already in the field.
   */
  public static void injectMUpdatePromptPresenter(MainActivity instance,
      UpdatePromptPresenter mUpdatePromptPresenter) {
    instance.mUpdatePromptPresenter = mUpdatePromptPresenter;
  }

  public static void injectMUserSubscriptionsManager(MainActivity instance,
      UserSubscriptionsManager mUserSubscriptionsManager) {
    instance.mUserSubscriptionsManager = mUserSubscriptionsManager;
  }

  /**
   * This field and requestIdHolder below lack the m prefix, so their setters carry the plain field
   * names.
   */
  public static void injectPictureInPictureServiceStarter(MainActivity instance,
      PictureInPictureServiceStarter pictureInPictureServiceStarter) {
    instance.pictureInPictureServiceStarter = pictureInPictureServiceStarter;
  }

  /**
   * Last setter; like the rest it only assigns, so leaving it uncalled leaves requestIdHolder at
   * its prior value.
   */
  public static void injectRequestIdHolder(MainActivity instance, RequestIdHolder requestIdHolder) {
    instance.requestIdHolder = requestIdHolder;
  }
}
