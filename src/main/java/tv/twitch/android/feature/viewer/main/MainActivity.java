/*
 * Hosts the main viewer screen. It inflates the main layout, finds the toolbar, app bar, tabs,
 * header and container views, and exposes them through the header, action-bar, snackbar,
 * extra-view and notification interfaces that fragments and presenters call. In onCreate, injected
 * presenters are attached to views and registered for lifecycle events; onResume and onPause
 * attach and detach activity-scoped listeners and references in matching pairs. Player visibility
 * changes, back-stack changes, power-save broadcasts and cast session events reach the activity
 * through listeners and streams and are passed on to the top fragment, the banners or the options
 * menu. Subscriptions in mDisposables and the receiver registered in onCreate are released in
 * onDestroy.
 */
package tv.twitch.android.feature.viewer.main;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.Session;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import org.jetbrains.annotations.NotNull;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import tv.twitch.android.app.core.BatteryManager;
import tv.twitch.android.app.core.Experience;
import tv.twitch.android.app.core.GooglePlayServicesHelper;
import tv.twitch.android.app.core.SnackbarHelperKt;
import tv.twitch.android.app.core.ViewExtensionsKt;
import tv.twitch.android.core.activities.ActivityResultEvent;
import tv.twitch.android.core.activities.ActivityResultEventDispatcher;
import tv.twitch.android.core.activities.ExtraViewContainer;
import tv.twitch.android.core.activities.HasCustomizableHeader;
import tv.twitch.android.core.activities.SnackbarViewContainer;
import tv.twitch.android.core.activities.ToolbarMode;
import tv.twitch.android.core.activities.permissions.PermissionRequestLauncher;
import tv.twitch.android.core.analytics.AnalyticsTracker;
import tv.twitch.android.core.comscore.ComScoreManager;
import tv.twitch.android.core.crashreporter.CrashReporter;
import tv.twitch.android.core.crashreporter.FabricUtil;
import tv.twitch.android.core.fetchers.RequestIdHolder;
import tv.twitch.android.core.fragments.HasCollapsibleActionBar;
import tv.twitch.android.core.fragments.TwitchFragment;
import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.feature.amazon.identity.AmazonIdentityPresenter;
import tv.twitch.android.feature.followed.firstpage.FollowedContentFirstPageFetcher;
import tv.twitch.android.feature.pictureinpicture.pub.PictureInPictureServiceStarter;
import tv.twitch.android.feature.theatre.TheatreModeFragment;
import tv.twitch.android.feature.tos.update.pub.TermsAndPolicyDialogPresenter;
import tv.twitch.android.feature.update.UpdatePromptPresenter;
import tv.twitch.android.feature.viewer.main.navigation.NavigationController;
import tv.twitch.android.feature.viewer.main.navigation.PersistentBannerPresenter;
import tv.twitch.android.feature.viewer.main.navigation.ToolbarPresenter;
import tv.twitch.android.feature.viewer.main.ratingbanner.RatingBannerPresenter;
import tv.twitch.android.feature.viewer.main.ratingbanner.RatingBannerViewDelegate;
import tv.twitch.android.feature.viewer.main.staffprompt.StaffPromptPresenter;
import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;
import tv.twitch.android.provider.experiments.Experiment;
import tv.twitch.android.provider.experiments.ExperimentHelper;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityProvider;
import tv.twitch.android.routing.routers.HasNavigationController;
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
import tv.twitch.android.shared.chromecast.ChromecastMiniControllerProvider;
import tv.twitch.android.shared.chromecast.SessionManagerListenerImpl;
import tv.twitch.android.shared.chromecast.view.MiniControllerInflationPresenter;
import tv.twitch.android.shared.commerce.notices.CommerceNoticesPresenter;
import tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease.PriceIncreaseNoticePromptPresenter;
import tv.twitch.android.shared.headliner.ads.HeadlinerAppForegroundProvider;
import tv.twitch.android.shared.leaderboards.webview.LeaderboardsWebViewPreloader;
import tv.twitch.android.shared.login.components.pub.ILoginManager;
import tv.twitch.android.shared.mature.content.streaminfo.ContentClassificationLabelDataProvider;
import tv.twitch.android.shared.notifications.pub.InAppNotificationManager;
import tv.twitch.android.shared.notifications.pub.NotificationCenterContainerHolder;
import tv.twitch.android.shared.pip.CustomPipHandler;
import tv.twitch.android.shared.player.WindowFocusObserver;
import tv.twitch.android.shared.player.visibility.PlayerVisibilitySubject;
import tv.twitch.android.shared.privacy.ComscoreVendorGatingProvider;
import tv.twitch.android.shared.privacy.ServerSideConsentPassiveTracker;
import tv.twitch.android.shared.privacy.ServerSideConsentProvider;
import tv.twitch.android.shared.subscriptions.UserSubscriptionsManager;
import tv.twitch.android.shared.subscriptions.amazon.AmazonAccountConnectionFetcher;
import tv.twitch.android.shared.subscriptions.iap.UnacknowledgedSubscriptionsPresenter;
import tv.twitch.android.shared.subscriptions.purchasers.GiftSubscriptionPurchaser;
import tv.twitch.android.shared.subscriptions.purchasers.GooglePlaySubscriptionPurchaser;
import tv.twitch.android.shared.ui.elements.layout.TwitchCoordinatorLayout;
import tv.twitch.android.shared.ui.elements.view.ViewStubHolder;
import tv.twitch.android.shared.ui.inapp.notification.InAppNotificationPresenter;
import tv.twitch.android.util.BroadcastReceiverExtKt;
import tv.twitch.android.util.ExecutorServiceSingleton;
import tv.twitch.android.util.ToastUtil;
import tv.twitch.android.util.TraceUtil;

@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements HasCollapsibleActionBar,
		HasCustomizableHeader, ExtraViewContainer, SnackbarViewContainer,
		ChromecastMiniControllerProvider, HasNavigationController, ToolbarPresenter.RatingBannerShower, PrimaryFragmentActivityProvider, NotificationCenterContainerHolder {

	private ViewGroup mInAppNotificationContainer;
	private FrameLayout mExtraViewContainer;
	private FrameLayout mSnackbarViewContainer;
	private ViewGroup mCustomHeaderContainer;
	private View mToolbarBackdropView;
	private Toolbar mToolbar;
	private TabLayout mTabLayout;
	private AppBarLayout mAppBarLayout;
	private CollapsingToolbarLayout mCollapsingToolbarLayout;
	/**
	 * Holds the app bar height saved by setAppBarLayoutVisibility(false), so that a later call
	 * with true can restore it after the height was forced to 0.
	 */
	private int mAppBarHeight;
	private ViewGroup mWrapper;
	/**
	 * Assigned in onCreate and read through getContentCoordinatorLayout, which the update listener
	 * uses to anchor its snackbars.
	 */
	private TwitchCoordinatorLayout mContentCoordinatorLayout;

	/**
	 * Maps each coordinator layout hidden on entering picture-in-picture to the visibility it had
	 * just before. Leaving picture-in-picture restores from this map, so each layout returns to
	 * its earlier state rather than always becoming visible.
	 */
	private ArrayMap<View, Integer> coordinatorLayoutsVisibilityMap = new ArrayMap<>();

	/**
	 * Collects every stream subscription the activity makes, including one more per onResume in
	 * processPurchases. Nothing is released until onDestroy disposes them all at once.
	 */
	private final CompositeDisposable mDisposables = new CompositeDisposable();

	@Inject IFragmentRouter fragmentRouter;

	@Inject TwitchAccountManager mAccountManager;
	@Inject Provider<ToastUtil> mToastUtilProvider;
	@Inject LatencyTracker latencyTracker;

	@Inject Experience experience;
	@Inject AnalyticsTracker mAnalyticsTracker;
	@Inject CustomPipHandler customPipHandler;
	@Inject PictureInPictureServiceStarter pictureInPictureServiceStarter;
	@Inject RequestIdHolder requestIdHolder;
	@Inject AppLaunchLatencyTracker mAppLaunchLatencyTracker;
	@Inject AmazonIdentityPresenter mAmazonIdentityPresenter;
	@Inject AmazonLoginSdkWrapper mAmazonLoginSdk;
	@Inject AmazonAccountConnectionFetcher mAmazonAccountConnectionFetcher;
	@Inject BatteryManager mBatteryManager;
	@Inject UserSubscriptionsManager mUserSubscriptionsManager;
	@Inject ChromecastHelper mChromecastHelper;
	@Inject ComScoreManager mComScoreManager;
	@Inject ComscoreVendorGatingProvider mComscoreVendorGatingProvider;
	@Inject ExperimentHelper mExperimentHelper;
	@Inject FollowedContentFirstPageFetcher mFollowedContentFirstPageFetcher;
	@Inject GooglePlayServicesHelper mGooglePlayServicesHelper;
	@Inject HeadlinerAppForegroundProvider mHeadlinerAppForegroundProvider;
	@Inject ILoginManager mLoginManager;
	@Inject LoginRouter mLoginRouter;
	@Inject MiniControllerInflationPresenter mMiniControllerInflationPresenter;
	@Inject PersistentBannerPresenter mPersistentBannerPresenter;
	@Inject PriceIncreaseNoticePromptPresenter mPriceIncreaseNoticePromptPresenter;
	@Inject PlayerVisibilitySubject mPlayerVisibilitySubject;
	@Inject NavigationController mNavigationController;
	@Inject ServerSideConsentProvider mServerSideConsentProvider;
	@Inject ServerSideConsentPassiveTracker mServerSideConsentPassiveTracker;
	@Inject TermsAndPolicyDialogPresenter mTermsAndPolicyDialogPresenter;
	@Inject ContentClassificationLabelDataProvider contentClassificationLabelDataProvider;
	@Inject StaffPromptPresenter mStaffPromptPresenter;
	@Inject ToolbarPresenter mToolbarPresenter;
	@Inject UpdatePromptPresenter mUpdatePromptPresenter;
	@Inject RatingBannerPresenter mRatingBannerPresenter;
	@Inject InAppNotificationManager mInAppNotificationManager;
	@Inject InAppNotificationPresenter mInAppNotificationPresenter;
	@Inject UnacknowledgedSubscriptionsPresenter mUnacknowledgedSubscriptionsPresenter;
	@Inject MainActivityCoordinator mMainActivityCoordinator;
	@Inject CookieConsentBottomSheetDialogPresenter mCookieConsentBottomSheetDialogPresenter;
	@Inject CreatorOrViewerModeObserver creatorOrViewerModeObserver;
	@Inject PermissionRequestLauncher mPermissionRequestLauncher;
	@Inject PurchaseVerificationPresenter mPurchaseVerificationPresenter;
	@Inject ActivityResultEventDispatcher mActivityResultEventDispatcher;
	@Inject IChallengeGatesManager mChallengeGatesManager;

	@Inject CommerceNoticesPresenter commerceNoticesPresenter;

	/**
	 * Both purchaser fields use the same type and are only forced with get() in processPurchases.
	 * Dagger's Lazy builds its instance on the first get() and returns that same instance on every
	 * later call.
	 */
	@Inject Lazy<GooglePlaySubscriptionPurchaser> mGooglePlaySubscriptionPurchaserLazy;
	@Inject Lazy<GooglePlaySubscriptionPurchaser> mOfferPurchaserLazy;
	@Inject Lazy<GiftSubscriptionPurchaser> mGiftSubscriptionPurchaserLazy;
	@Inject Lazy<BitsIAPManager> mBitsIAPManagerLazy;
	@Inject LeaderboardsWebViewPreloader mLeaderboardsWebViewPreloader;

	/**
	 * Receives callbacks from the update prompt presenter. It is set in onCreate and cleared in
	 * onDestroy, so the presenter does not keep calling a destroyed activity.
	 */
	@Nullable
	private final UpdatePromptPresenter.UpdatePromptPresenterListener mUpdatePromptPresenterListener =
			new UpdatePromptPresenter.UpdatePromptPresenterListener() {
				@Override
				public void requestsUpdateFlow(@NonNull UpdatePromptPresenter.UpdateFlowStarter starter) {
					// Request code 120 is the one onActivityResult checks before passing the
					// result back to mUpdatePromptPresenter.handleActivityResult.
					starter.startUpdateFlow(MainActivity.this, 120);
				}

				@SuppressLint("DefaultLocale")
				@Override
				public void availableVersionMismatchInDebugConfigOnly(int availableVersionCode, int expectedVersionCode) {
					mToastUtilProvider.get().showToast(String.format(
							"Update availableVersionCode: %d, expected versionCode: %d", availableVersionCode, expectedVersionCode));
				}

				@Override
				public void updateDownloadPending() {
					// The snackbar is anchored to the content coordinator layout, which is only
					// set in onCreate, so this assumes the callback arrives after view setup.
					SnackbarHelperKt.setupDefaultColors(Snackbar.make(getContentCoordinatorLayout(MainActivity.this),
						tv.twitch.android.core.strings.R.string.update_prompt_download_pending, Snackbar.LENGTH_SHORT)).show();
				}

				@Override
				public void updateDownloadStarted() {
					SnackbarHelperKt.setupDefaultColors(Snackbar.make(getContentCoordinatorLayout(MainActivity.this),
						tv.twitch.android.core.strings.R.string.update_prompt_download_started, Snackbar.LENGTH_SHORT)).show();
				}

				@Override
				public void updateDownloadedAndReadyToInstall() {
					// A downloaded update is not installed here. It only turns on the persistent
					// banner, whose listener below calls back into the update presenter when the
					// user installs or dismisses.
					mPersistentBannerPresenter.setShouldShowUpdateBanner(true);
				}
			};

	/**
	 * Completes the loop with the update listener: banner events (shown, dismissed, install
	 * tapped) go back to mUpdatePromptPresenter, which started the banner through
	 * setShouldShowUpdateBanner.
	 */
	@Nullable
	private final PersistentBannerPresenter.PersistentBannerPresenterListener mPersistentBannerPresenterListener =
			new PersistentBannerPresenter.PersistentBannerPresenterListener() {
				@Override
				public void updateDismissed() {
					mUpdatePromptPresenter.downloadedUpdateDismissed();
				}

				@Override
				public void installBannerShown() {
					mUpdatePromptPresenter.downloadedUpdateImpression();
				}

				@Override
				public void installUpdate() {
					mUpdatePromptPresenter.installUpdate();
				}
			};

	/**
	 * Added to the cast helper in onResume and removed in onPause. When a session starts or
	 * resumes, the options menu is rebuilt so the cast button matches the new session.
	 */
	private final SessionManagerListenerImpl mSessionManagerListener = new SessionManagerListenerImpl() {
		@Override
		public void onSessionResumed(Session session, boolean wasSuspended) {
			invalidateOptionsMenu();
		}

		@Override
		public void onSessionStarted(Session session, String sessionId) {
			invalidateOptionsMenu();
		}
	};

	/**
	 * Every back-stack change, including a pop, gives the rating banner presenter a chance to
	 * decide whether to show itself. It is added in onCreate and removed in onDestroy.
	 */
	private final FragmentManager.OnBackStackChangedListener mBackStackListener = new FragmentManager.OnBackStackChangedListener() {
		@Override
		public void onBackStackChanged() {
			mRatingBannerPresenter.maybeShowRatingBanner();
		}
	};

	/**
	 * Registered in onCreate for the power-save-mode-changed action only and unregistered in
	 * onDestroy. The broadcast contents are ignored; the battery manager is just told that the
	 * state changed.
	 */
	private final BroadcastReceiver mBatteryStatusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			mBatteryManager.onPowerSaveModeStateChanged();
		}
	};

	/**
	 * Only a bottom sheet that is the last visible fragment is dismissed. Any other top fragment
	 * is left alone.
	 */
	private void closeLastBottomSheetDialogFragment() {
		Fragment topFragment = fragmentRouter.getLastVisibleFragment(this);
		if (topFragment instanceof BottomSheetDialogFragment) {
			((BottomSheetDialogFragment)topFragment).dismiss();
		}
	}

	/**
	 * Handles both the launch intent from onCreate and intents from onNewIntent. The boolean extra
	 * only adds a toast, whose wording depends on whether the device is a tablet, and navigation
	 * is always handed to mNavigationController, even when the intent is null.
	 */
	private void handleIntent(Intent intent) {
		if (intent != null) {
			boolean fromOverrideIntent = intent.getBooleanExtra("isFromFireflyOverrideLink", false);

			if (fromOverrideIntent) {
				if (experience.isTablet()) {
					mToastUtilProvider.get().showToast(tv.twitch.android.core.strings.R.string.firefly_override_error);
				} else {
					mToastUtilProvider.get().showToast(tv.twitch.android.core.strings.R.string.firefly_override_restart_app);
				}
			}
		}

		mNavigationController.handleIntent(intent);
	}

	/**
	 * Runs for each player visibility transition emitted by mPlayerVisibilitySubject. The
	 * transition is logged as a string resource, tagged, and then forwarded to the fragment in
	 * fragment_container if that fragment is a TwitchFragment.
	 */
	private void notifyTopFragmentOfPlayer(@NonNull TwitchFragment.VisibilityTransition transition) {
		// Stays 0 for any transition not listed in the switch. For example, PLAYER_TO_OVERLAY
		// picks theatre_mode_minimized, while PLAYER_CLOSED and OVERLAY_CLOSED share
		// theatre_mode_closed.
		int messageId = 0;
		switch (transition) {
			case PLAYER_OPENED:
				messageId = tv.twitch.android.core.strings.R.string.theatre_mode_entered;
				break;
			case PLAYER_CLOSED:
			case OVERLAY_CLOSED:
				messageId = tv.twitch.android.core.strings.R.string.theatre_mode_closed;
				break;
			case PLAYER_TO_OVERLAY:
				messageId = tv.twitch.android.core.strings.R.string.theatre_mode_minimized;
				break;
		}
		CrashReporter.INSTANCE.log(messageId);
		FabricUtil.create().tagPlayerVisibility(transition.toString());
		Fragment topFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		if (topFragment instanceof TwitchFragment) {
			((TwitchFragment) topFragment).onPlayerVisibilityTransition(transition);
		}
	}

	/**
	 * Runs on each onResume where Play services are available. Each run adds a new subscription to
	 * mDisposables.
	 */
	private void processPurchases() {
		// instantiate the purchasers before processing purchases
		mBitsIAPManagerLazy.get();
		mGooglePlaySubscriptionPurchaserLazy.get();
		mGiftSubscriptionPurchaserLazy.get();
		mOfferPurchaserLazy.get();

		// The verification stream is subscribed with no callbacks, so any reaction to purchases
		// happens inside the presenter and the purchasers created above.
		mDisposables.add(mPurchaseVerificationPresenter.processPurchasesFlowable(this).subscribe());
	}

	/**
	 * Static accessor that lets the anonymous update listener reach the coordinator layout. It
	 * returns null until onCreate has looked the view up.
	 */
	static TwitchCoordinatorLayout getContentCoordinatorLayout(MainActivity mainActivity) {
		return mainActivity.mContentCoordinatorLayout;
	}

	@Override
	public void addExtraView(@NonNull View view) {
		if (view != null) {
			// removeFromParentAndAddTo moves the view, so a view that is already attached
			// elsewhere is taken out of its old parent before it goes into the extra view
			// container.
			ViewExtensionsKt.removeFromParentAndAddTo(view, mExtraViewContainer);
		}
	}

	@Override
	public void addToCustomHeaderContainer(@NonNull View view) {
		// The single-argument form always hides the collapsing title, because it passes false for
		// showTitle.
		addToCustomHeaderContainer(view, false);
	}

	@Override
	public void clearCustomHeaderContainer() {
		mCustomHeaderContainer.removeAllViews();
	}

	@Override
	public void collapseActionBar(boolean animate) {
		mAppBarLayout.setExpanded(false, animate);
	}

	@Override
	public void disableCollapsibleActionBarTitle() {
		mCollapsingToolbarLayout.setTitleEnabled(false);
		// Only the default backdrop is removed. Any custom header views already in the container
		// stay, and enableCollapsibleActionBarTitle undoes this with a full reset.
		mCustomHeaderContainer.removeView(mToolbarBackdropView);
	}

	@Override
	public void enableCollapsibleActionBarTitle() {
		resetCustomHeaderContainer();
	}

	@TargetApi(26)
	@Override
	public boolean enterPictureInPictureMode(PictureInPictureParams params) {
		// A bottom sheet on top is dismissed first so it is not carried into the
		// picture-in-picture window; the super call's result is returned unchanged.
		closeLastBottomSheetDialogFragment();
		return super.enterPictureInPictureMode(params);
	}

	@Override
	public void expandActionBar() {
		// Always expands without animation, unlike collapseActionBar, which takes an animate flag.
		mAppBarLayout.setExpanded(true, false);
	}

	@Override
	public void forceShowRatingBanner() {
		mRatingBannerPresenter.showRatingBanner();
	}

	@Override
	public AppBarLayout getAppBarLayout() {
		return mAppBarLayout;
	}

	@Override
	public int getCollapsibleActionBarHeight() {
		// Reads the measured height, so this returns 0 before the layout has been laid out.
		return mCollapsingToolbarLayout.getHeight();
	}

	@Override
	public FrameLayout getMiniControllerContainer() {
		return findViewById(R.id.cast_mini_controller_container);
	}

	@NotNull
	@Override
	public FragmentActivity getPrimaryFragmentActivity() {
		return this;
	}

	@Override
	public ActionBar getSupportActionBarView() {
		return getSupportActionBar();
	}

	@Override
	public TabLayout getTabLayout() {
		return mTabLayout;
	}

	@Override
	public Toolbar getToolbar() {
		return mToolbar;
	}

	@Override
	public CharSequence getToolbarTitle() {
		return mCollapsingToolbarLayout.getTitle();
	}

	@Override
	public FrameLayout getViewContainer() {
		return mSnackbarViewContainer;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches are tested in order, and the third one tests the result code instead of the
		// request code. So a result of 40 for any request other than 10 or 20 logs out, signs out,
		// closes this activity and opens login, even when the request was 120 or 30.
		if (requestCode == 10) {
			customPipHandler.launchCustomPip(this, mWrapper);
		} else if (requestCode == 20) {
			customPipHandler.onDrawOverlayPermissionsDenied(this);
		} else if (resultCode == 40) {
			mLoginManager.logout(true);
			mAmazonLoginSdk.signOutNoCallback();
			finish();
			mLoginRouter.showLoginActivity(this, null, new Bundle());
		} else if (requestCode == 120) {
			mUpdatePromptPresenter.handleActivityResult(resultCode);
		} else if (requestCode == 30) {
			// Only a result whose data carries PhoneNumberVerified set to true is passed on as an
			// event. A missing intent or a false flag is dropped without notice.
			if (data != null && data.getBooleanExtra("PhoneNumberVerified", false)) {
				mActivityResultEventDispatcher.pushEvent(ActivityResultEvent.PHONE_VERIFICATION_COMPLETE);
			}
		} else {
			// Request codes not handled above are passed to every fragment in the support fragment
			// manager. super is still called after each branch.
			List<Fragment> fragments = getSupportFragmentManager().getFragments();
			for (Fragment f : fragments) {
				f.onActivityResult(requestCode, resultCode, data);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// The coordinator gets the back press first, and the default back handling runs only when
		// it returns false.
		if (mMainActivityCoordinator.handleBackPressed()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		TraceUtil.beginSection(TraceUtil.TraceTag.MAIN_ACTIVITY_ON_CREATE);
		// super.onCreate comes before any injected field is used, because the Hilt-generated base
		// class performs injection there.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		AHBottomNavigation bottomNavigation = findViewById(R.id.bottom_navigation);
		// The bottom navigation view is attached before the intent is handled, so navigation from
		// the launch intent can use it.
		mMainActivityCoordinator.attachBottomNavigationView(bottomNavigation);

		// For logged-in users, the first page of followed content starts loading under a fresh
		// request id before the rest of the screen is set up.
		if (mAccountManager.isLoggedIn()) {
			mFollowedContentFirstPageFetcher.prefetch(requestIdHolder.generateRequestId());
		}

		// When the activity is recreated with saved state and the user is still logged in, the
		// launch intent is not handled again, so restoring state does not repeat its navigation.
		if (savedInstanceState == null || !mAccountManager.isLoggedIn()) {
			handleIntent(getIntent());
		}

		mWrapper = findViewById(R.id.main_wrapper);
		mContentCoordinatorLayout = findViewById(R.id.main_content_coordinator_layout);
		mToolbar = findViewById(tv.twitch.android.settings.R.id.actionBar);
		mAppBarLayout = findViewById(tv.twitch.android.settings.R.id.app_bar_layout);
		mTabLayout = findViewById(tv.twitch.android.shared.ui.elements.R.id.sliding_tabs);
		mCustomHeaderContainer = findViewById(tv.twitch.android.shared.ui.elements.R.id.custom_header_container);
		mCollapsingToolbarLayout = findViewById(tv.twitch.android.shared.ui.elements.R.id.collapsing_toolbar_layout);

		mExtraViewContainer = findViewById(R.id.extra_view_container);
		mSnackbarViewContainer = findViewById(R.id.snackbar_view_container);
		mInAppNotificationContainer = findViewById(R.id.notification_control);
		// Inflated with attachToRoot false, so the same backdrop instance can be added and removed
		// many times by resetCustomHeaderContainer and disableCollapsibleActionBarTitle.
		mToolbarBackdropView = LayoutInflater.from(this).inflate(tv.twitch.android.shared.ui.elements.R.layout.expanded_toolbar_default_backdrop,
				mCustomHeaderContainer, false);

		ViewGroup ratingBannerContainer = findViewById(R.id.rating_banner_container);
		ViewStub fullscreenBannerStub = findViewById(R.id.fullscreen_banner_stub);
		ViewStub defaultBannerStub = findViewById(R.id.default_banner_stub);

		mUpdatePromptPresenter.setListener(mUpdatePromptPresenterListener);
		// The presenter is given registerForLifecycleEvents as a callback instead of being
		// registered directly at this point; it is also registered explicitly further down.
		mUpdatePromptPresenter.startObserving(this::registerForLifecycleEvents);

		mToolbarPresenter.attachToolbarView(mToolbar);

		FragmentManager fragmentManager = getSupportFragmentManager();

		mRatingBannerPresenter.attachViewDelegate(new RatingBannerViewDelegate(this, ratingBannerContainer));

		fragmentManager.addOnBackStackChangedListener(mBackStackListener);

		// set up battery listener
		IntentFilter batteryFilter = new IntentFilter();
		batteryFilter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
		// Registered as not exported, and balanced by unregisterReceiver in onDestroy.
		BroadcastReceiverExtKt.registerReceiverWithExportedFlag(this, mBatteryStatusReceiver, batteryFilter, false);

		// Paired with shutdownAndAwaitTermination in onDestroy, so the shared executor service
		// lives exactly as long as this activity.
		ExecutorServiceSingleton.getInstance().createService();

		// clear any styling
		unsetTabLayoutColors();
		// These resets run after the views are found and before the banner presenters attach, so
		// the header begins with the default colors, the default scroll flags and the backdrop
		// view.
		unsetActionBarColor();
		unsetActionBarScrollFlags();
		resetCustomHeaderContainer();
		unsetToolbarColor();

		mPersistentBannerPresenter.attachDefaultViewDelegate(new ViewStubHolder(defaultBannerStub));
		mPersistentBannerPresenter.attachFullScreenViewDelegate(new ViewStubHolder(fullscreenBannerStub));
		registerForLifecycleEvents(mPersistentBannerPresenter);
		mPersistentBannerPresenter.setListener(mPersistentBannerPresenterListener);

		registerForLifecycleEvents(commerceNoticesPresenter);
		registerForLifecycleEvents(mCookieConsentBottomSheetDialogPresenter);

		// Each visibility transition is handled by notifyTopFragmentOfPlayer. No scheduler is
		// given, so it runs on whatever thread the subject emits on.
		mDisposables.add(mPlayerVisibilitySubject.observePlayerVisibility().subscribe(
				playerVisibilityTransition -> notifyTopFragmentOfPlayer(playerVisibilityTransition)
		));

		mInAppNotificationPresenter.attachToContainer(mInAppNotificationContainer);
		registerForLifecycleEvents(mInAppNotificationPresenter);
		registerForLifecycleEvents(mToolbarPresenter);
		registerForLifecycleEvents(mServerSideConsentProvider);
		registerForLifecycleEvents(mServerSideConsentPassiveTracker);

		registerForLifecycleEvents(mAmazonIdentityPresenter);
		registerForLifecycleEvents(mMiniControllerInflationPresenter);
		registerForLifecycleEvents(mUpdatePromptPresenter);
		registerForLifecycleEvents(mMainActivityCoordinator);
		registerForLifecycleEvents(mTermsAndPolicyDialogPresenter);
		registerForLifecycleEvents(contentClassificationLabelDataProvider);
		registerForLifecycleEvents(mPriceIncreaseNoticePromptPresenter);
		registerForLifecycleEvents(creatorOrViewerModeObserver);

		// Permission launchers have to be registered during creation, before the activity is
		// started, so this call stays in onCreate.
		mPermissionRequestLauncher.registerForActivityResults(this);

		mMiniControllerInflationPresenter.attachViewStubId(R.id.cast_mini_controller);

		mDisposables.add(mMiniControllerInflationPresenter.observeLayoutChange().subscribe((miniControllerView) -> {
					// The mini controller counts as shown only when no fullscreen fragment is
					// open. Its current height is passed along so the persistent banner can
					// position itself around it.
					boolean shouldShowChromecast = fragmentRouter.getCurrentFullscreenFragment(this) == null;
					mPersistentBannerPresenter.setChromecast(shouldShowChromecast, miniControllerView.getHeight());
				}
		));

		mDisposables.add(
				mComscoreVendorGatingProvider.observeComscoreTrackingEnabled()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(isEnabled -> {
							mComScoreManager.onGdprConsentStatusChanged(isEnabled);
						})
		);

		LeaderboardsWebViewPreloader preloader = mLeaderboardsWebViewPreloader;
		// Preloading happens only when the preloader is injected and the layout has the preloading
		// frame. Otherwise it is skipped without error.
		if (preloader != null) {
			FrameLayout frameLayout = findViewById(R.id.preloading_web_view_frame_layout);
			if (frameLayout != null) {
				mDisposables.add(preloader.maybePreloadSoon(frameLayout));
			}
		}

		TraceUtil.endSection();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.main_activity_actions, menu);

		// The cast button is set up only when the helper allows cast UI. Otherwise the menu item
		// is left as the menu resource defines it.
		if (mChromecastHelper.showChromecastUi()) {
			final MenuItem castMenuItem = CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),
					menu,
					R.id.media_route_menu_item);
			// A menu item with an action view does not send its clicks through
			// onOptionsItemSelected, so the click listener here forwards them to the toolbar
			// presenter.
			if (castMenuItem.getActionView() != null) {
				castMenuItem.getActionView().setOnClickListener((view) -> {
					// Route the click through the toolbar menu item selection flow.
					mToolbarPresenter.onMenuItemSelected(castMenuItem);
				});
			}
		}
		// The toolbar presenter always gets the inflated menu, whether or not the cast button was
		// set up.
		mToolbarPresenter.onMenuCreated(menu, menuInflater);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		// Clearing the listener first stops late update callbacks from reaching this activity
		// while it is being torn down.
		mUpdatePromptPresenter.setListener(null);
		mUnacknowledgedSubscriptionsPresenter.onDestroy();
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.removeOnBackStackChangedListener(mBackStackListener);
		// Pending analytics events are flushed before the executor service is shut down and the
		// subscriptions are disposed.
		mAnalyticsTracker.flushEvents();
		unregisterReceiver(mBatteryStatusReceiver);
		ExecutorServiceSingleton.getInstance().shutdownAndAwaitTermination();
		mDisposables.dispose();
		mNavigationController.dispose();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		handleIntent(newIntent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The superclass's return value is ignored; whether the item was handled is decided only
		// by the toolbar presenter.
		super.onOptionsItemSelected(item);
		return mToolbarPresenter.onMenuItemSelected(item);
	}

	@Override
	protected void onPause() {
		// Undoes what onResume set up, so the cast helper and the notification and challenge
		// managers do not keep a reference to a paused activity.
		mChromecastHelper.removeSessionManagerListener(mSessionManagerListener);
		mInAppNotificationManager.setActivity(null);
		mChallengeGatesManager.setActivity(null);
		super.onPause();
	}

	@TargetApi(26)
	@Override
	public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
		// On older SDKs nothing runs here, including the super call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if (isInPictureInPictureMode) {
				// The map is cleared only on entry, so every entry holds the state saved by the
				// latest entry into picture-in-picture.
				coordinatorLayoutsVisibilityMap.clear();
				// Every living coordinator layout is hidden, not only this activity's content
				// layout. Each one's earlier visibility is saved first; for example a layout that
				// was INVISIBLE is restored as INVISIBLE, not VISIBLE.
				for (TwitchCoordinatorLayout layout : TwitchCoordinatorLayout.getLivingList()) {
					coordinatorLayoutsVisibilityMap.put(layout, layout.getVisibility());
					layout.setVisibility(View.GONE);
				}
			} else {
				for (Map.Entry<View, Integer> entry : coordinatorLayoutsVisibilityMap.entrySet()) {
					entry.getKey().setVisibility(entry.getValue());
				}
			}

			super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
		}
	}

	@Override
	protected void onResume() {
		TraceUtil.beginSection(TraceUtil.TraceTag.MAIN_ACTIVITY_ON_RESUME);

		super.onResume();

		// Stops the app launch timer on resume; the name suggests only the first such stop after a
		// launch is reported.
		mAppLaunchLatencyTracker.stopAppInitTimerAndTrack();

		// Rebuilds the options menu on every resume so the cast button shows the current cast
		// availability.
		invalidateOptionsMenu();
		mHeadlinerAppForegroundProvider.onAppForegrounded();
		mChromecastHelper.addSessionManagerListener(mSessionManagerListener);
		mInAppNotificationManager.setActivity(this);
		mChallengeGatesManager.setActivity(this);
		// Stops the picture-in-picture service when the activity returns to the foreground.
		pictureInPictureServiceStarter.stop(this);

		// These prompts and banner updates are checked on every resume, so each presenter has to
		// decide for itself whether to show again.
		mStaffPromptPresenter.maybePromptStaffToUseAlpha();
		mTermsAndPolicyDialogPresenter.maybeShowTermsAndPolicyPrompt();
		mUnacknowledgedSubscriptionsPresenter.showUnacknowledgedSubscriptionsIfAvailable();
		mPersistentBannerPresenter.updateBanner();
		if (mGooglePlayServicesHelper.arePlayServicesAvailable()) {
			processPurchases();
		}

		// The result is discarded; the call is made only for its side effects in the experiment
		// helper.
		mExperimentHelper.isInOnGroupForBinaryExperiment(Experiment.USER_ID_EXPERIMENT);
		latencyTracker.stopPageLoadTracking("primary_activity_page_load");
		TraceUtil.endSection();
	}

	@Override
	protected void onStart() {
		TraceUtil.beginSection(TraceUtil.TraceTag.MAIN_ACTIVITY_ON_START);
		// The account connection cache is cleared on every start, so data is fetched again after
		// the activity returns from the background.
		mAmazonAccountConnectionFetcher.clearCache();
		super.onStart();
		TraceUtil.endSection();
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		// Only a fullscreen fragment of the theatre mode type hears that the user is leaving; any
		// other fragment is skipped.
		Fragment currentFullscreenFragment = fragmentRouter.getCurrentFullscreenFragment(this);
		if (currentFullscreenFragment instanceof TheatreModeFragment) {
			((TheatreModeFragment)currentFullscreenFragment).onUserLeaveHint();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Fragment currentFullscreenFragment = fragmentRouter.getCurrentFullscreenFragment(this);
		// Focus changes go only to the current fullscreen fragment, and only when it implements
		// WindowFocusObserver.
		if (currentFullscreenFragment instanceof WindowFocusObserver) {
			((WindowFocusObserver)currentFullscreenFragment).onWindowFocusChanged(hasFocus);
		}
	}

	@Override
	public void removeExtraView(@NonNull View view) {
		if (view != null) {
			mExtraViewContainer.removeView(view);
		}
	}

	@Override
	public void resetCustomHeaderContainer() {
		// Everything in the header is replaced by the single default backdrop, and the collapsing
		// title is turned back on.
		mCustomHeaderContainer.removeAllViews();
		mCustomHeaderContainer.addView(mToolbarBackdropView);
		mCollapsingToolbarLayout.setTitleEnabled(true);
	}

	@Override
	public void setActionBarColor(int color) {
		mAppBarLayout.setBackgroundColor(color);
	}

	@Override
	public void setActionBarScrollFlags(int scrollFlags) {
		// The flags are set on the collapsing toolbar's layout params, then the params are set
		// again so the app bar picks up the change.
		AppBarLayout.LayoutParams collapsingToolbarLayoutParams = (AppBarLayout.LayoutParams)mCollapsingToolbarLayout.getLayoutParams();
		collapsingToolbarLayoutParams.setScrollFlags(scrollFlags);
		mCollapsingToolbarLayout.setLayoutParams(collapsingToolbarLayoutParams);
	}

	@Override
	public void setAppBarLayoutVisibility(boolean isVisible) {
		ViewGroup.LayoutParams params = mAppBarLayout.getLayoutParams();
		// Hiding saves the current height and sets it to 0; showing puts the saved value back. For
		// example, a bar of height 200 becomes 0 and then 200 again.
		if (!isVisible) {
			mAppBarHeight = params.height;
			params.height = 0;
		} else {
			params.height = mAppBarHeight;
		}
		mAppBarLayout.setLayoutParams(params);
	}

	public void setToolbarColor(int color) {
		mToolbar.setBackgroundColor(color);
	}

	@Override
	public void setToolbarMode(@NonNull ToolbarMode mode) {
		// The custom-view state is read before and after the mode change. Switching to a custom
		// view clears the header. Switching away from one restores the default backdrop. If
		// neither the old nor the new mode uses a custom view, the header is left alone.
		boolean usingCustomView = mToolbarPresenter.hasCustomView();
		mToolbarPresenter.setToolbarMode(mode);

		if (mToolbarPresenter.hasCustomView()) {
			clearCustomHeaderContainer();
		} else if (usingCustomView) {
			resetCustomHeaderContainer();
		}
	}

	@Override
	public void setToolbarOpaque() {
		setToolbarColor(ContextCompat.getColor(this, tv.twitch.android.core.resources.R.color.background_body));
	}

	@Override
	public void setToolbarTitle(@Nullable CharSequence title) {
		// The title goes to whichever view shows it: the collapsing layout while its title is
		// enabled, otherwise the plain toolbar.
		if (mCollapsingToolbarLayout.isTitleEnabled()) {
			mCollapsingToolbarLayout.setTitle(title);
		} else {
			mToolbar.setTitle(title);
		}
	}

	@Override
	public void setToolbarVisibility(boolean isVisible) {
		ViewExtensionsKt.visibilityForBoolean(mToolbar, isVisible);
	}

	@Override
	public void unsetActionBarColor() {
		mAppBarLayout.setBackgroundColor(ContextCompat.getColor(this, tv.twitch.android.core.resources.R.color.background_body));
	}

	@SuppressLint("WrongConstant")
	@Override
	public void unsetActionBarScrollFlags() {
		AppBarLayout.LayoutParams collapsingToolbarLayoutParams = (AppBarLayout.LayoutParams)mCollapsingToolbarLayout.getLayoutParams();
		// These are the default flags: scroll with content, exit until collapsed, and snap to
		// fully expanded or collapsed.
		collapsingToolbarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
				| AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
				| AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
		mCollapsingToolbarLayout.setLayoutParams(collapsingToolbarLayoutParams);
	}

	@Override
	public void unsetTabLayoutColors() {
		mTabLayout.setBackgroundColor(ContextCompat.getColor(this, tv.twitch.android.core.resources.R.color.background_body));
		mTabLayout.setTabTextColors(ContextCompat.getColorStateList(this, tv.twitch.android.core.resources.R.color.tab_text_colors));
		mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, tv.twitch.android.core.resources.R.color.text_tab_item_active));
	}

	@Override
	public void unsetToolbarColor() {
		// A color of 0 is fully transparent, so the app bar background behind the toolbar shows
		// through.
		mToolbar.setBackgroundColor(0);
	}

	@Override
	public void addToCustomHeaderContainer(@NonNull View view, Boolean showTitle) {
		mCustomHeaderContainer.removeAllViews();
		mCustomHeaderContainer.addView(view);
		// showTitle is a boxed Boolean, so passing null throws on unboxing here after the view has
		// already been added.
		mCollapsingToolbarLayout.setTitleEnabled(showTitle);
	}

	@NonNull
	@Override
	public NavigationController getNavigationController() {
		return mNavigationController;
	}

	@Nullable
	@Override
	public ViewGroup requestNotificationContainerIfExists() {
		// Returns the container looked up in onCreate, so the result is null before onCreate runs
		// or if the layout has no such view.
		return mInAppNotificationContainer;
	}

	/**
	 * Builds an explicit intent for this activity that carries the destination's extras. Those
	 * extras then reach handleIntent through onCreate or onNewIntent.
	 */
	public static class NavResolver implements NavigationResolver.Activity<NavigationDestination.MainApplicationScreen> {

		@NonNull
		@Override
		public Intent createIntent(@NonNull Context context, NavigationDestination.MainApplicationScreen destination) {
			Intent intent = new Intent(context, MainActivity.class);
			intent.putExtras(destination.getExtras());
			return intent;
		}
	}
}
