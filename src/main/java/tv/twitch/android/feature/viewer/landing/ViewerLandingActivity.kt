package tv.twitch.android.feature.viewer.landing

import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.descendants
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import tv.twitch.android.app.core.AppTheme
import tv.twitch.android.app.core.BatteryManager
import tv.twitch.android.app.core.GooglePlayServicesHelper
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.app.core.Utility
import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.core.activities.ActivityResultEvent
import tv.twitch.android.core.activities.ActivityResultEventDispatcher
import tv.twitch.android.core.activities.ExtraViewContainer
import tv.twitch.android.core.activities.HasBottomNavigation
import tv.twitch.android.core.activities.HasCustomizableHeader
import tv.twitch.android.core.activities.SnackbarViewContainer
import tv.twitch.android.core.activities.ToolbarMode
import tv.twitch.android.core.activities.permissions.PermissionRequestLauncher
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.comscore.ComScoreManager
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.core.crashreporter.FabricUtil
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.fragments.TwitchFragment
import tv.twitch.android.core.ui.kit.primitives.ButtonIcon
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.amazon.identity.AmazonIdentityPresenter
import tv.twitch.android.feature.discovery.feed.tab.DiscoveryFeedHomeFragment
import tv.twitch.android.feature.pictureinpicture.pub.PictureInPictureServiceStarter
import tv.twitch.android.feature.theatre.TheatreModeFragment
import tv.twitch.android.feature.tos.update.pub.TermsAndPolicyDialogPresenter
import tv.twitch.android.feature.viewer.landing.activity.ViewerLandingNavigationController
import tv.twitch.android.feature.viewer.landing.bottomnavigation.BottomNavigationViewModel
import tv.twitch.android.feature.viewer.landing.bottomnavigation.BottomNavigationViewModelEvents
import tv.twitch.android.feature.viewer.landing.bottomnavigation.models.BottomNavigationMenuItem
import tv.twitch.android.feature.viewer.landing.bottomnavigation.models.BottomNavigationMenuItemIcon
import tv.twitch.android.feature.viewer.landing.bottomnavigation.models.BottomNavigationUIState
import tv.twitch.android.feature.viewer.landing.databinding.ViewerLandingBinding
import tv.twitch.android.feature.viewer.landing.followingdrawer.FollowingDrawerFragment
import tv.twitch.android.feature.viewer.landing.followingdrawer.FollowingDrawerViewModel
import tv.twitch.android.feature.viewer.main.navigation.PersistentBannerPresenter
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityProvider
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.LoginRouter
import tv.twitch.android.settings.cookieconsent.CookieConsentBottomSheetDialogPresenter
import tv.twitch.android.shared.amazon.login.AmazonLoginSdkWrapper
import tv.twitch.android.shared.analytics.AppLaunchLatencyTracker
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.billing.purchase.PurchaseVerificationPresenter
import tv.twitch.android.shared.bits.billing.BitsIAPManager
import tv.twitch.android.shared.challenge.gates.IChallengeGatesManager
import tv.twitch.android.shared.commerce.notices.CommerceNoticesPresenter
import tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease.PriceIncreaseNoticePromptPresenter
import tv.twitch.android.shared.login.components.pub.ILoginManager
import tv.twitch.android.shared.mature.content.streaminfo.ContentClassificationLabelDataProvider
import tv.twitch.android.shared.pip.CustomPipHandler
import tv.twitch.android.shared.player.visibility.PlayerVisibilitySubject
import tv.twitch.android.shared.preferences.FireflyPreferences
import tv.twitch.android.shared.privacy.ComscoreVendorGatingProvider
import tv.twitch.android.shared.privacy.ServerSideConsentPassiveTracker
import tv.twitch.android.shared.privacy.ServerSideConsentProvider
import tv.twitch.android.shared.purchaser.billing.OfferPurchaser
import tv.twitch.android.shared.sprig.SprigHelper
import tv.twitch.android.shared.subscriptions.amazon.AmazonAccountConnectionFetcher
import tv.twitch.android.shared.subscriptions.iap.UnacknowledgedSubscriptionsPresenter
import tv.twitch.android.shared.subscriptions.purchasers.GiftSubscriptionPurchaser
import tv.twitch.android.shared.subscriptions.purchasers.GooglePlaySubscriptionPurchaser
import tv.twitch.android.shared.ui.elements.layout.TwitchCoordinatorLayout
import tv.twitch.android.shared.ui.elements.view.ViewStubHolder
import tv.twitch.android.shared.ui.elements.viewerlanding.FollowingDrawerIngress
import tv.twitch.android.shared.viewer.mode.navigation.CreatorOrViewerModeObserver
import tv.twitch.android.shared.viewerlanding.ViewerLandingNavHelper
import tv.twitch.android.util.CancelOnAssignJob
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.plusAssign
import tv.twitch.android.util.registerReceiverWithExportedFlag
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.feature.viewer.main.R as ViewerMainR

/** Hosts the main navigation fragment, the bottom navigation bar and the following drawer. **/
@AndroidEntryPoint
class ViewerLandingActivity : Hilt_ViewerLandingActivity(),
    PrimaryFragmentActivityProvider,
    ExtraViewContainer,
    HasCollapsibleActionBar,
    HasCustomizableHeader,
    SnackbarViewContainer,
    HasBottomNavigation {

    /**
     * Its showSidebarLayout() result becomes followingDrawerUseSidebar in onCreate and
     * onConfigurationChanged, and so decides between the drawer and the sidebar layout.
     */
    @Inject
    lateinit var viewerLandingNavHelper: ViewerLandingNavHelper

    /**
     * Used three ways: in onCreate it may show a forced update or login, in collectBottomNavState
     * it receives each non-null intent, and in onDestroy it is destroyed.
     */
    @Inject
    internal lateinit var navigationController: ViewerLandingNavigationController

    /**
     * Installs the navigation graph in maybeSetNavigationGraph and performs every navigation for
     * bar item selections and create button clicks.
     */
    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var activityResultEventDispatcher: ActivityResultEventDispatcher

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var commerceNoticesPresenter: CommerceNoticesPresenter

    /**
     * Notified by batteryStatusReceiver whenever the system broadcasts a power save mode change.
     */
    @Inject
    lateinit var batteryManager: BatteryManager

    @Inject
    lateinit var comScoreManager: ComScoreManager

    @Inject
    lateinit var fabricUtil: FabricUtil

    /**
     * Handles request codes 10 and 20 in onActivityResult; those codes are never forwarded to
     * fragments.
     */
    @Inject
    lateinit var customPipHandler: CustomPipHandler

    /**
     * Supplies the current fullscreen fragment for onUserLeaveHint and the last visible fragment,
     * which enterPictureInPictureMode dismisses if it is a bottom sheet.
     */
    @Inject
    lateinit var fragmentRouter: IFragmentRouter

    /**
     * Its visibility transitions drive notifyFragmentContainerOfPlayer, which pauses or resumes
     * the main container fragment.
     */
    @Inject
    lateinit var playerVisibilitySubject: PlayerVisibilitySubject

    @Inject
    lateinit var appLaunchLatencyTracker: AppLaunchLatencyTracker

    @Inject
    lateinit var latencyTracker: LatencyTracker

    @Inject
    lateinit var accountManager: TwitchAccountManager

    /**
     * This and the three lazy purchasers below are resolved by get() inside processPurchases,
     * which runs only on resumes where Play Services are available.
     */
    @Inject
    lateinit var offerPurchaseProvider: dagger.Lazy<OfferPurchaser>

    @Inject
    lateinit var bitsIAPManagerLazy: dagger.Lazy<BitsIAPManager>

    @Inject
    lateinit var giftSubscriptionPurchaserLazy: dagger.Lazy<GiftSubscriptionPurchaser>

    @Inject
    lateinit var googlePlaySubscriptionPurchaserLazy: dagger.Lazy<GooglePlaySubscriptionPurchaser>

    @Inject
    lateinit var purchaseVerificationPresenter: PurchaseVerificationPresenter

    @Inject
    lateinit var unacknowledgedSubscriptionsPresenter: UnacknowledgedSubscriptionsPresenter

    /**
     * Gates processPurchases in onResume; when it reports no Play Services, no purchase processing
     * starts.
     */
    @Inject
    lateinit var googlePlayServicesHelper: GooglePlayServicesHelper

    /**
     * Given this activity in onResume and null in onPause, so it sees the activity only between
     * those two callbacks.
     */
    @Inject
    lateinit var challengeGatesManager: IChallengeGatesManager

    @Inject
    lateinit var loginManager: ILoginManager

    @Inject
    lateinit var amazonAccountConnectionsFetcher: AmazonAccountConnectionFetcher

    @Inject
    lateinit var amazonIdentityPresenter: AmazonIdentityPresenter

    @Inject
    lateinit var amazonLoginSdk: AmazonLoginSdkWrapper

    @Inject
    lateinit var priceIncreaseNoticePromptPresenter: PriceIncreaseNoticePromptPresenter

    @Inject
    lateinit var termsAndPolicyDialogPresenter: TermsAndPolicyDialogPresenter

    @Inject
    lateinit var cookieConsentBottomSheetDialogPresenter: CookieConsentBottomSheetDialogPresenter

    @Inject
    lateinit var contentClassificationLabelDataProvider: ContentClassificationLabelDataProvider

    @Inject
    lateinit var serverSideConsentProvider: ServerSideConsentProvider

    @Inject
    lateinit var serverSideConsentPassiveTracker: ServerSideConsentPassiveTracker

    @Inject
    lateinit var loginRouter: LoginRouter

    @Inject
    lateinit var sprigHelper: SprigHelper

    @Inject
    lateinit var permissionRequestLauncher: PermissionRequestLauncher

    @Inject
    lateinit var persistentBannerPresenter: PersistentBannerPresenter

    /**
     * Only resolved when a handled intent carries the override-link boolean extra, which triggers
     * a toast.
     */
    @Inject
    internal lateinit var toastUtil: dagger.Lazy<ToastUtil>

    /**
     * Its hasOpenedFollowingDrawer flag is written once, on the first drawer open, and then left
     * true.
     */
    @Inject
    lateinit var fireflyPreferences: FireflyPreferences

    @Inject
    lateinit var discoveryFeedExperiment: DiscoveryFeedExperiment

    /**
     * Its enabled stream is forwarded to comScoreManager on the main thread by setUpComscore.
     */
    @Inject
    lateinit var comscoreVendorGatingProvider: ComscoreVendorGatingProvider

    @Inject
    lateinit var creatorOrViewerModeObserver: CreatorOrViewerModeObserver

    @Inject
    lateinit var pictureInPictureServiceStarter: PictureInPictureServiceStarter

    /**
     * setUpAppBar subscribes to it; only IngressViewClicked events toggle the drawer, and all
     * other event types are ignored.
     */
    @Inject
    lateinit var followingIngressEvents: DataProvider<FollowingDrawerIngress.Event>

    /**
     * Activity-scoped view model: it receives intents, OnStart and theme requests, and exposes the
     * receivedIntent, uiStateFlow and createButtonState flows that the collectors read.
     */
    private val navigationBarViewModel: BottomNavigationViewModel by viewModels()
    /**
     * Receives a UiVisibilityChange for every open and close of the drawer or sidebar, carrying
     * the interaction type that was current at that moment.
     */
    internal val drawerViewModel: FollowingDrawerViewModel by viewModels()

    /**
     * Holds the sidebar layout observer started by addFollowingDrawerListener; it is null in
     * drawer mode and reset to null in onDestroy.
     */
    private var sidebarVisibilityJob: Job? by CancelOnAssignJob()
    /**
     * Holds the job that runs both bar collectors; it is reassigned by each setUpNavigationBarView
     * call and nulled in onDestroy.
     */
    private var navigationBarViewJob: Job? by CancelOnAssignJob()
    /**
     * Holds the job that restarts FollowingViewEventsCollector on each STARTED; it is reassigned
     * by setUpFollowingUi.
     */
    private var followingViewEvents: Job? by CancelOnAssignJob()

    /**
     * Every Rx subscription made here is added to this container, and all of them are disposed
     * together in onDestroy.
     */
    private var disposables = CompositeDisposable()
    /**
     * Remembers each coordinator layout's visibility from before PiP so that leaving PiP restores
     * it exactly. For example, a layout that was INVISIBLE comes back INVISIBLE, not VISIBLE.
     */
    private val coordinatorLayoutsVisibilityMap = mutableMapOf<View, Int>()
    internal lateinit var binding: ViewerLandingBinding
    /**
     * The last destination reported by the nav listener. It decides whether the drawer may be
     * unlocked and whether tapping the home item is ignored.
     */
    private var defaultFragmentDestination: NavDestination? = null
    /**
     * Found in the rail header; it stays null if the header or the view is missing, and then the
     * sidebar toggle and theming calls do nothing.
     */
    private var navigationRailOpenDrawer: ButtonIcon? = null
    private var navigationRailCreateButton: ImageButton? = null
    /**
     * True when the sidebar layout is in use. tryEnableFollowingDrawer reads it, so it must be set
     * before any setup that can lock or unlock the drawer.
     */
    private var followingDrawerUseSidebar = false
    /**
     * The theme the sidebar fragment was last created with. Comparing against it keeps repeated
     * state emissions from recreating the fragment.
     */
    private var sidebarFragmentTheme: AppTheme? = null
    /**
     * Only the rail toggle changes this. The collector shows the sidebar container only while it
     * is true and the active bar lies outside the bottom navigation group.
     */
    private var followingSidebarExplicitOpen = true // Set to true so that sidebar is initially opened
    /**
     * Holds "tap", "auto", "swipe" or null. It is set just before an open, and onFollowingUiOpened
     * or onFollowingUiClosed reset it to null after reporting.
     */
    private var openFollowingInteractionType: String? = null

    /**
     * Registered in setupBatteryManager and unregistered in onDestroy; it ignores the intent's
     * contents and only signals that a change happened.
     */
    private val batteryStatusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            batteryManager.onPowerSaveModeStateChanged()
        }
    }

    /**
     * Non-recursive callbacks registered in manageFullScreenAndContainerFragments. They react only
     * to fragments whose container id is the fullscreen layout.
     */
    private val fragmentLifecycleCallback: FragmentManager.FragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            super.onFragmentAttached(fm, f, context)
            if (f.id == CoreR.id.fullscreen_layout) {
                // Does nothing unless the activity is at least STARTED, which is why onStart
                // repeats this check for fragments attached earlier during creation.
                tryPauseDefaultFragmentWhenFullscreenIsOpen(
                    supportFragmentManager,
                    "Pausing default fragment from attached fullscreen fragment (onFragmentAttached)"
                )
                // Locks the drawer closed while fullscreen content covers the screen, so it cannot
                // be swiped open behind it.
                setDrawerLayoutEnabled(false)
            }
        }

        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            super.onFragmentDetached(fm, f)
            if (f.id == CoreR.id.fullscreen_layout) {
                tryResumeDefaultFragmentWhenFullscreenIsGone(
                    supportFragmentManager,
                    "Resuming default fragment from detached fullscreen fragment (onFragmentDetached)"
                )
                // Recomputes the drawer lock from the last known destination instead of simply
                // unlocking, so the drawer stays locked away from the home destination.
                tryEnableFollowingDrawer(defaultFragmentDestination)
            }
        }
    }

    /**
     * Registered and removed by maybeSetNavigationGraph. It runs on every destination change of
     * the bottom navigation graph.
     */
    private val onDestinationChangedListener = NavController.OnDestinationChangedListener { _, destination: NavDestination, _ ->
        defaultFragmentDestination = destination
        // Unlocks the drawer only when the destination is viewer home in drawer mode; every other
        // case locks it.
        tryEnableFollowingDrawer(destination)
        (destination as? FragmentNavigator.Destination)?.className.let {
            // Tags crash reports with the destination's fragment class name; for destinations that
            // are not FragmentNavigator.Destination, null is passed.
            fabricUtil.tagFabricFragmentInfo(it, false)
        }
    }

    /**
     * Created disabled. The drawer listener enables it while the drawer is open, so back closes
     * the drawer, and disables it again on close.
     */
    val onDrawerClosedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    private val followingDrawerListener = object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerOpened(drawerView: View) {
            // Checked first so the preference is written only on the first open.
            if (!fireflyPreferences.hasOpenedFollowingDrawer) {
                fireflyPreferences.hasOpenedFollowingDrawer = true
            }

            // If the interaction type is null, definitely a swipe, otherwise it's probably auto but might be tap
            openFollowingInteractionType = openFollowingInteractionType ?: "swipe"
            // Turning the back callback on here, rather than on a tap, covers drawers opened by
            // swipe, tap or intent alike.
            onDrawerClosedCallback.isEnabled = true
            // Reports the open with the type resolved just above, and that type is reset to null
            // afterwards.
            onFollowingUiOpened(FollowingDrawerViewModel.UiType.Drawer)
        }

        override fun onDrawerClosed(drawerView: View) {
            // Disabling the callback returns back presses to the normal dispatcher chain once the
            // drawer is shut.
            onDrawerClosedCallback.isEnabled = false
            onFollowingUiClosed(FollowingDrawerViewModel.UiType.Drawer)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Layout mode is re-evaluated on each configuration change, for example after a rotation,
        // and then both following UI and bars are rebuilt for that mode.
        followingDrawerUseSidebar = viewerLandingNavHelper.showSidebarLayout()
        // Moves the following fragment into the container for the new mode and replaces the
        // sidebar observer and view events jobs.
        setUpFollowingUi(followingDrawerUseSidebar)
        // Restarts the bar collectors with the new mode, because the mode picks the rail or the
        // bottom bar for the viewer menu.
        setUpNavigationBarView(followingDrawerUseSidebar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated before any setup below, because all of it reads views through binding.
        binding = ViewerLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Navigation rail buttons live in the rail's header view
        navigationRailOpenDrawer = binding.viewerLandingNavigationRail.getHeaderView()?.findViewById(R.id.following_nav_rail_open_drawer)
        // Looked up in the rail header, like the drawer toggle button just above.
        navigationRailCreateButton = binding.viewerLandingNavigationRail.getHeaderView()?.findViewById(R.id.following_nav_rail_create_button)
        // Wires the rail's header button to show or hide the sidebar container; a null button
        // leaves it unwired.
        setUpSidebarToggle(navigationRailOpenDrawer)

        // Set before the two setup calls so that tryEnableFollowingDrawer and the collectors see
        // the current mode.
        followingDrawerUseSidebar = viewerLandingNavHelper.showSidebarLayout()
        setUpFollowingUi(followingDrawerUseSidebar)
        setUpNavigationBarView(followingDrawerUseSidebar)
        // Added only once here; configuration changes rebuild fragments and jobs but not this
        // listener.
        binding.drawerLayout.addDrawerListener(followingDrawerListener)

        setupBatteryManager()
        // Starts fullscreen fragment tracking and the player visibility subscription that pauses
        // or resumes the main fragment.
        manageFullScreenAndContainerFragments()
        disposables += setUpAppBar()

        // Two cases are told apart. On a fresh launch, or when a forced update or login was shown,
        // the launch intent is passed on. When the activity is recreated from saved state with no
        // forced landing, null is pushed so the old intent is not handled again. Example:
        // savedInstanceState present and hasForcedLanding false gives IntentReceived(null).
        val hasForcedLanding = navigationController.maybeShowForcedUpdateOrLogin(this, intent)
        if (!hasForcedLanding && savedInstanceState != null) {
            navigationBarViewModel.pushEvent(BottomNavigationViewModelEvents.IntentReceived(null))
        } else {
            navigationBarViewModel.pushEvent(BottomNavigationViewModelEvents.IntentReceived(intent))
        }

        // Each presenter and provider below is handed to registerForLifecycleEvents in this order.
        registerForLifecycleEvents(amazonIdentityPresenter)
        registerForLifecycleEvents(commerceNoticesPresenter)
        registerForLifecycleEvents(priceIncreaseNoticePromptPresenter)
        registerForLifecycleEvents(serverSideConsentPassiveTracker)
        registerForLifecycleEvents(termsAndPolicyDialogPresenter)
        registerForLifecycleEvents(cookieConsentBottomSheetDialogPresenter)
        registerForLifecycleEvents(serverSideConsentProvider)
        registerForLifecycleEvents(contentClassificationLabelDataProvider)
        registerForLifecycleEvents(creatorOrViewerModeObserver)

        // Subscribes comScoreManager to consent changes for the life of the activity.
        setUpComscore()
        permissionRequestLauncher.registerForActivityResults(this)
        // Attaches the banner view stubs before the banner presenter is registered for lifecycle
        // events.
        setUpPersistentBanner()
        sprigHelper.trackAppLaunchEvent(this)
    }

    override fun onDestroy() {
        // Pairs with the registration in setupBatteryManager from onCreate.
        unregisterReceiver(batteryStatusReceiver)
        unacknowledgedSubscriptionsPresenter.onDestroy()
        // Ends the app bar, player visibility, comscore and purchase subscriptions at once.
        disposables.dispose()
        analyticsTracker.flushEvents()
        navigationController.destroy()
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallback)
        // Assigning null through the delegate releases each job reference held by this activity.
        navigationBarViewJob = null
        sidebarVisibilityJob = null
        followingViewEvents = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Takes the same path as the launch intent. The bottom nav collector handles it while
        // started and then pushes ClearIntent.
        navigationBarViewModel.pushEvent(BottomNavigationViewModelEvents.IntentReceived(intent))
    }

    override fun onPause() {
        // Cleared before super.onPause so the manager no longer has this activity once it stops
        // being resumed.
        challengeGatesManager.setActivity(null)
        super.onPause()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        // The visibility handling and the super call run only on Android O (API 26) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isInPictureInPictureMode) {
                // If entering pip, hide all TwitchCoordinatorLayouts
                coordinatorLayoutsVisibilityMap.clear()
                // Each layout's current visibility is saved before it is set to GONE, so a restore
                // puts back the pre-PiP value.
                TwitchCoordinatorLayout.getLivingList().forEach { layout ->
                    coordinatorLayoutsVisibilityMap[layout] = layout.visibility
                    layout.visibility = View.GONE
                }
            } else {
                // If exiting pip, reset all TwitchCoordinatorLayout visibility
                coordinatorLayoutsVisibilityMap.forEach { (layout, visibility) ->
                    layout.visibility = visibility
                }
            }
            super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        }
    }

    override fun onResume() {
        super.onResume()
        // Stops the app init timer each time the activity resumes.
        appLaunchLatencyTracker.stopAppInitTimerAndTrack()
        challengeGatesManager.setActivity(this)
        // Prompts for terms and policy on every resume if the presenter decides it is needed.
        termsAndPolicyDialogPresenter.maybeShowTermsAndPolicyPrompt()
        // Stops the PiP service when the activity comes back to the foreground.
        pictureInPictureServiceStarter.stop(this)
        latencyTracker.stopPageLoadTracking("primary_activity_page_load")
        // Checked on every resume, so a pending unacknowledged subscription can surface after the
        // user returns.
        unacknowledgedSubscriptionsPresenter.showUnacknowledgedSubscriptionsIfAvailable()
        if (googlePlayServicesHelper.arePlayServicesAvailable()) {
            // Runs on each qualifying resume. Each call adds another verification subscription,
            // and all are held until onDestroy.
            processPurchases()
        }
        // Recomputed on resume because the current destination may have changed while the activity
        // was away.
        maybeHideOrShowPersistentBanner()
    }

    override fun onStart() {
        // Clears the Amazon account connection cache before super.onStart, so observers that start
        // here read fresh data.
        amazonAccountConnectionsFetcher.clearCache()
        super.onStart()

        // Lets the view model react to the start; the collectors launched under STARTED also begin
        // again at this point.
        navigationBarViewModel.pushEvent(BottomNavigationViewModelEvents.OnStart)

        with(supportFragmentManager) {
            // The two checks are complementary, so exactly one acts. If a fullscreen fragment
            // exists, the main container is paused; if not, it is resumed. This catches fullscreen
            // changes that happened before STARTED, when pauseFragment and resumeFragment return
            // early.
            tryPauseDefaultFragmentWhenFullscreenIsOpen(
                this,
                "Pausing default fragment from attached fullscreen fragment (onStart)"
            )
            tryResumeDefaultFragmentWhenFullscreenIsGone(
                this,
                "Resuming default fragment from detached fullscreen fragment (onStart)"
            )
        }
    }

    override fun onUserLeaveHint() {
        // Forwarded only when the fullscreen fragment is a TheatreModeFragment; otherwise nothing
        // beyond super runs.
        super.onUserLeaveHint()
        (fragmentRouter.getCurrentFullscreenFragment(this) as? TheatreModeFragment)?.onUserLeaveHint()
    }

    override fun enterPictureInPictureMode(pictureInPictureParams: PictureInPictureParams): Boolean {
        (fragmentRouter.getLastVisibleFragment(this) as? BottomSheetDialogFragment)?.dismiss()
        // Any visible bottom sheet dialog is dismissed first, so it does not appear inside the PiP
        // window.
        return super.enterPictureInPictureMode(pictureInPictureParams)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes 10, 20 and 30 are handled here and never forwarded. Any other code goes to each
        // top-level fragment, and super runs in every case. Example: code 30 with result 40 logs
        // out and reopens login; code 30 with another result only checks the verification extra.
        when (requestCode) {
            // Custom picture-in-picture
            10 -> {
                customPipHandler.launchCustomPip(this, binding.root)
            }

            // Draw overlay permission denied
            20 -> {
                customPipHandler.onDrawOverlayPermissionsDenied(this)
            }

            // Phone verification flow
            30 -> {
                // Result 40 is the only phone verification result that ends the session.
                if (resultCode == 40) {
                    // Log out!
                    loginManager.logout(true)
                    amazonLoginSdk.signOutNoCallback()

                    // finish() runs before showing login, so this activity does not stay beneath
                    // the login screen.
                    finish()
                    loginRouter.showLoginActivity(this, null, Bundle())
                } else {
                    // The null-safe comparison treats a missing intent the same as an unverified
                    // number: no event is pushed.
                    if (data?.getBooleanExtra("PhoneNumberVerified", false) == true) {
                        activityResultEventDispatcher.pushEvent(ActivityResultEvent.PHONE_VERIFICATION_COMPLETE)
                    }
                }
            }

            else -> {
                with(supportFragmentManager) {
                    // Only fragments directly held by supportFragmentManager get the result; child
                    // fragments are reached only if their parents pass it on.
                    for (fragment in fragments) {
                        fragment.onActivityResult(requestCode, resultCode, data)
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * These action bar, header, toolbar and bottom navigation members are no-ops or return null or
     * 0, so callers get no toolbar behavior from this activity.
     */
    override fun enableCollapsibleActionBarTitle() {
        // No-op
    }

    override fun disableCollapsibleActionBarTitle() {
        // No-op
    }

    override fun expandActionBar() {
        // No-op
    }

    override fun collapseActionBar(animate: Boolean) {
        // No-op
    }

    override fun setActionBarColor(color: Int) {
        // No-op
    }

    override fun unsetActionBarColor() {
        // No-op
    }

    override fun setActionBarScrollFlags(flags: Int) {
        // No-op
    }

    override fun unsetActionBarScrollFlags() {
        // No-op
    }

    override fun addToCustomHeaderContainer(view: View) {
        // No-op
    }

    override fun addToCustomHeaderContainer(view: View, fullBleed: Boolean) {
        // No-op
    }

    override fun clearCustomHeaderContainer() {
        // No-op
    }

    override fun resetCustomHeaderContainer() {
        // No-op
    }

    /**
     * Always this activity, never null, even though the type is nullable.
     */
    override val primaryFragmentActivity: FragmentActivity?
        get() = this

    override fun getAppBarLayout(): AppBarLayout? {
        return null
    }

    override fun getCollapsibleActionBarHeight(): Int {
        return 0
    }

    override val toolbar: Toolbar?
        get() = null

    override fun getSupportActionBarView(): ActionBar? {
        return null
    }

    override fun getTabLayout(): TabLayout? {
        return null
    }

    override fun resetBottomNavigationTheme() {
        // SYSTEM_DEFAULT is later resolved to the saved app theme by getThemedContextWrapper, so a
        // reset means following the user's chosen theme.
        navigationBarViewModel.pushEvent(BottomNavigationViewModelEvents.ThemeChangeRequested(AppTheme.SYSTEM_DEFAULT))
    }

    override fun forceBottomNavigationTheme(appTheme: AppTheme) {
        navigationBarViewModel.pushEvent(BottomNavigationViewModelEvents.ThemeChangeRequested(appTheme))
    }

    /**
     * Bar visibility is set only by collectBottomNavState from view model state, which is why show
     * and hide are no-ops here.
     */
    override fun showBottomNavigation() {
        // No-op
    }

    override fun hideBottomNavigation() {
        // No-op
    }

    override fun setAppBarLayoutVisibility(enabled: Boolean) {
        // No-op
    }

    override fun setToolbarMode(mode: ToolbarMode?) {
        // No-op
    }

    override fun setToolbarVisibility(visible: Boolean) {
        // No-op
    }

    override fun setToolbarOpaque() {
        // No-op
    }

    override var toolbarTitle: CharSequence?
        get() = null
        set(title) {
            // No-op
        }

    override fun unsetTabLayoutColors() {
        // No-op
    }

    override fun unsetToolbarColor() {
        // No-op
    }

    /**
     * Snackbars are shown in this dedicated container rather than in the root view.
     */
    override fun getViewContainer(): FrameLayout = binding.snackbarViewContainer

    override fun addExtraView(view: View?) {
        view?.let {
            // removeFromParentAndAddTo places the view in the extra container; a null view does
            // nothing.
            view.removeFromParentAndAddTo(binding.extraViewContainer)
        }
    }

    override fun removeExtraView(view: View?) {
        view?.let {
            // Removes only from the extra container; a null view, or a view that is not there,
            // changes nothing.
            binding.extraViewContainer.removeView(view)
        }
    }

    /**
     * Each received intent is paired with every later non-null UI state. Because of flatMapLatest,
     * a new intent drops the old pairing, and collectLatest cancels unfinished handling, such as a
     * profile image load, when a newer pair arrives. If no NavHostFragment is in
     * fragment_container, the pair is skipped.
     */
    private suspend fun collectBottomNavState(useSidebar: Boolean) {
        navigationBarViewModel.receivedIntent
            .flatMapLatest { receivedIntent ->
                navigationBarViewModel.uiStateFlow.filterNotNull().map { uiState -> receivedIntent to uiState }
            }
            .collectLatest { (intent, state) ->
                val fragmentContainer = (
                    supportFragmentManager.findFragmentById(CoreR.id.fragment_container) as? NavHostFragment
                        ?: return@collectLatest
                    )
                val navController = fragmentContainer.navController
                    ?: return@collectLatest
                // All three bars are listed so that each emission can reset them together before
                // enabling the one that is active.
                val allNavigationBarViews = listOf(
                    binding.viewerLandingBottomNavigation,
                    binding.creatorLandingBottomNavigation,
                    binding.viewerLandingNavigationRail
                )
                // The viewer menu uses the rail in sidebar mode and the bottom bar otherwise, and
                // the creator menu always uses the creator bar. Any other menu id throws
                // IllegalStateException, which ends this collector.
                val stateActiveNavigationBar = when (state.menuId) {
                    R.menu.viewer_bottom_navigation_items -> {
                        if (useSidebar) {
                            binding.viewerLandingNavigationRail
                        } else {
                            binding.viewerLandingBottomNavigation
                        }
                    }

                    R.menu.creator_bottom_navigation_items -> binding.creatorLandingBottomNavigation
                    else -> error("Unexpected bottom navigation menuId: ${state.menuId}")
                }.also {
                    // Runs before the visibility updates below, so it still sees whether this bar
                    // was already showing. The graph is therefore set only when switching to a bar
                    // that was hidden.
                    maybeSetNavigationGraph(state, navController, it)
                }

                // Clears click listeners on all bars; item selection listeners are set only on the
                // active bar.
                allNavigationBarViews.forEach { bar -> bar.setOnClickListener(null) }
                // Replaces the listener installed by setupWithNavController, so every selection
                // goes through navigator. Returning false leaves the item unselected: an unmapped
                // item, an item with no destination, or ViewerHome tapped while already on viewer
                // home.
                stateActiveNavigationBar.setOnItemSelectedListener { item ->
                    val menuItem = state.menuItemIdToMenuItemMap[item.itemId]
                        ?: return@setOnItemSelectedListener false
                    val destination = menuItem.destination
                        ?: return@setOnItemSelectedListener false
                    if (destination is NavigationDestination.ViewerHome && defaultFragmentDestination?.id == CoreR.id.viewer_bottom_nav_home) return@setOnItemSelectedListener false

                    // Navigates first, then updates the banner, because the banner check reads the
                    // current destination.
                    navigator.navigateTo(this, navController, destination)
                    maybeHideOrShowPersistentBanner()
                    true
                }

                // Resolves SYSTEM_DEFAULT to a concrete theme, so colors and drawables below load
                // for light or dark as the state requires.
                val navigationBarContextTheme = getThemedContextWrapper(state.theme)
                // Recreates the sidebar fragment only if one exists and the theme changed since it
                // was created.
                tryUpdateSidebarTheme(state.theme)
                navigationRailOpenDrawer?.contextDelegate = navigationBarContextTheme

                // Hiding all bars and then showing one leaves exactly one bar visible after each
                // emission.
                allNavigationBarViews.forEach { bar -> bar.visibility = View.GONE }
                stateActiveNavigationBar.visibility = View.VISIBLE
                val backgroundTint = ContextCompat.getColorStateList(
                    navigationBarContextTheme,
                    CoreR.color.bottom_bar_background
                )
                stateActiveNavigationBar.backgroundTintList = backgroundTint
                // The sidebar container shares the bar's background tint so both surfaces match.
                binding.viewerLandingSidebarContainer.backgroundTintList = backgroundTint
                stateActiveNavigationBar.itemTextColor = ContextCompat.getColorStateList(
                    navigationBarContextTheme,
                    R.color.bottom_nav_color_selector
                )
                val menu = stateActiveNavigationBar.menu
                // Every menu item that has an entry in the state map gets a new icon and badge;
                // unmapped items keep theirs. The profile icon suspends on an image load.
                for (i in 0 until menu.size()) {
                    val item = menu.getItem(i)
                    val menuAssetInfo = state.menuItemIdToMenuItemMap[item.itemId] ?: continue
                    val navBarViewDrawable = getNavBarViewDrawable(menuAssetInfo.icon, navigationBarContextTheme)
                    item.icon = navBarViewDrawable
                    bindBadgeForItem(item.itemId, stateActiveNavigationBar, menuAssetInfo)
                }
                // True when the active bar sits inside the bottom navigation group. The group is
                // shown only then. Otherwise the sidebar container is shown, and only if the user
                // has not closed it with the rail toggle.
                val belongToSidebarContainer = binding.viewerLandingBottomNavigationGroup.descendants.contains(stateActiveNavigationBar)
                binding.viewerLandingBottomNavigationGroup.isVisible = belongToSidebarContainer
                binding.viewerLandingSidebarContainer.isVisible = !belongToSidebarContainer && followingSidebarExplicitOpen

                // A null intent, which is what onCreate pushes after a plain restore, skips all
                // intent handling.
                if (intent != null) {
                    if (intent.getBooleanExtra("isFromFireflyOverrideLink", false)) {
                        toastUtil.get().showToast(StringsR.string.firefly_override_access_granted)
                    }
                    // Compares the boxed serializable extra with the Following ordinal; a missing
                    // or different extra leaves the following UI as it is.
                    if (intent.getSerializableExtra("destinationOrdinal") == Destinations.Following.ordinal) {
                        // Set before opening, so the drawer listener keeps "auto" instead of
                        // defaulting to "swipe".
                        openFollowingInteractionType = "auto"
                        if (useSidebar) {
                            binding.viewerLandingSidebarContainer.visibility = View.VISIBLE
                        } else {
                            binding.drawerLayout.open()
                        }
                        // Reports the open directly with the mode's UI type and "auto", in
                        // addition to whatever the drawer or sidebar listeners report.
                        drawerViewModel.pushEvent(
                            FollowingDrawerViewModel.Event.UiVisibilityChange(
                                true,
                                if (useSidebar) FollowingDrawerViewModel.UiType.Sidebar else FollowingDrawerViewModel.UiType.Drawer,
                                openFollowingInteractionType
                            )
                        )
                    }
                    navigationController.handleIntent(this@ViewerLandingActivity, navController, intent)
                    // Pushed right after handling, so the intent is treated as consumed.
                    navigationBarViewModel.pushEvent(BottomNavigationViewModelEvents.ClearIntent)
                }
            }
    }

    private fun bindBadgeForItem(
        menuItemId: Int,
        bottomNavView: NavigationBarView,
        menuAssetInfo: BottomNavigationMenuItem
    ) {
        // Items without badge data keep any badge they already have untouched. A badge is created
        // on first use and reused after that.
        menuAssetInfo.badgeData?.let { badgeData ->
            val badge = bottomNavView.getOrCreateBadge(menuItemId)
            badge.isVisible = badgeData.isVisible
            badge.number = badgeData.number
            badge.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    UiKitR.color.red_9
                )
            )
            badge.badgeTextColor = ContextCompat.getColor(
                this,
                UiKitR.color.white
            )
            // The 2 dp text offset is converted to pixels for the current screen density.
            badge.verticalOffsetWithText = Utility.dpToPixels(2f).toInt()
        }
    }

    private fun maybeSetNavigationGraph(
        state: BottomNavigationUIState,
        navController: NavController,
        stateActiveNavigationBar: NavigationBarView
    ) {
        // A visible bar already has its graph set up. Returning early avoids resetting navigation
        // state on every emission for the same bar.
        if (stateActiveNavigationBar.isVisible) return

        // Removed before the graph change and added again after it, so the listener is registered
        // once and reports the new graph's start destination when it is re-added.
        navController.removeOnDestinationChangedListener(onDestinationChangedListener)
        navigator.setNavGraph(
            navController,
            R.navigation.bottom_navigation_fragment,
            state.getInitialNavigationDestination()
        )
        // Links the bar's checked item to navController destinations; collectBottomNavState then
        // overrides its selection listener.
        stateActiveNavigationBar.setupWithNavController(navController)
        navController.addOnDestinationChangedListener(onDestinationChangedListener)
    }

    /**
     * Tinted icons load the resource and apply the tint list from the themed context. Profile
     * icons load the avatar through Coil: fallback is used when the URL is null and error when
     * loading fails, both cropped to a circle at the bar's profile size. The checked state shows
     * the halo layer with the avatar, and the unchecked state shows the bare avatar.
     */
    private suspend fun getNavBarViewDrawable(
        menuItemIcon: BottomNavigationMenuItemIcon,
        navViewContextThemeWrapper: ContextWrapper
    ) = when (menuItemIcon) {
        is BottomNavigationMenuItemIcon.TintedIconBottomNav -> {
            val drawable = ContextCompat.getDrawable(navViewContextThemeWrapper, menuItemIcon.iconResId)
            val colorStates = ContextCompat.getColorStateList(
                navViewContextThemeWrapper,
                menuItemIcon.iconTintColorResId
            )
            drawable?.setTintList(colorStates)
            drawable
        }

        is BottomNavigationMenuItemIcon.UserProfileImageBottomNavIcon -> {
            val request = ImageRequest.Builder(navViewContextThemeWrapper)
                .data(menuItemIcon.profileImageUrl)
                .fallback(R.drawable.bottom_nav_profile_icon_placeholder)
                .error(CoreR.drawable.user_placeholder_circular)
                .transformations(CircleCropTransformation())
                .size(resources.getDimensionPixelSize(R.dimen.bottom_navigation_profile_size))
                .build()
            // execute suspends until the image request finishes and returns its drawable.
            val profileBitmap = Coil.imageLoader(this).execute(request).drawable
            val layerDrawable = ContextCompat.getDrawable(
                navViewContextThemeWrapper,
                R.drawable.bottom_nav_profile_icon_active_halo
            ) as? LayerDrawable
            // mutate() gives this layer drawable its own state, so swapping the avatar layer does
            // not change other drawables loaded from the same resource.
            layerDrawable?.mutate()
            layerDrawable?.setDrawableByLayerId(R.id.bottom_nav_avatar_image, profileBitmap)
            val selectorDrawable = StateListDrawable()
            selectorDrawable.addState(
                intArrayOf(android.R.attr.state_checked),
                layerDrawable
            )
            selectorDrawable.addState(
                intArrayOf(-android.R.attr.state_checked),
                profileBitmap
            )
            selectorDrawable
        }
    }

    /**
     * Applies each create button state to the bottom bar button and the rail button, skipping the
     * rail button if it is null. Every emission replaces the click listener, so a click navigates
     * to the latest state's destination.
     */
    private suspend fun collectCreateButtonState() {
        val createButtons = listOf(binding.customCreateBottomNavButton, navigationRailCreateButton)
        navigationBarViewModel.createButtonState
            .collect { createButtonState ->
                val buttonContext = getThemedContextWrapper(createButtonState.theme)
                createButtons.forEach { createButton ->
                    createButton?.apply {
                        backgroundTintList = ContextCompat.getColorStateList(
                            buttonContext,
                            createButtonState.type.buttonBackgroundColor
                        )
                        setImageResource(createButtonState.type.buttonIcon)
                        imageTintList = ContextCompat.getColorStateList(
                            buttonContext,
                            createButtonState.type.iconColor
                        )
                        setOnClickListener {
                            navigator.navigateTo(this@ViewerLandingActivity, createButtonState.destination)
                        }
                    }
                }
            }
    }

    private fun getThemedContextWrapper(appTheme: AppTheme): ContextWrapper {
        val appContext = applicationContext
        // Only SYSTEM_DEFAULT needs lookup; it maps to the theme saved in app preferences, for
        // example DARK if the user saved dark.
        val theme = when (appTheme) {
            AppTheme.LIGHT -> AppTheme.LIGHT
            AppTheme.DARK -> AppTheme.DARK
            AppTheme.SYSTEM_DEFAULT -> ThemeManager.getSavedAppTheme(appContext)
        }
        return ThemeManager.getContextWrapperForTheme(this@ViewerLandingActivity, theme)
    }

    private fun getUiModeNightMask(appTheme: AppTheme): Int? {
        // Maps a forced theme to a night mode flag. SYSTEM_DEFAULT gives null, so no night mask is
        // passed to the following fragment.
        return when (appTheme) {
            AppTheme.LIGHT -> Configuration.UI_MODE_NIGHT_NO
            AppTheme.DARK -> Configuration.UI_MODE_NIGHT_YES
            AppTheme.SYSTEM_DEFAULT -> null
        }
    }

    private fun manageFullScreenAndContainerFragments() {
        // Passing false means only fragments of supportFragmentManager trigger the callbacks, not
        // nested child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallback, false)
        // Each player visibility transition pauses or resumes the main container fragment and is
        // forwarded to the current TwitchFragment.
        disposables += playerVisibilitySubject.observePlayerVisibility()
            .subscribe { notifyFragmentContainerOfPlayer(it) }
    }

    private fun maybeHideOrShowPersistentBanner() {
        // The primary navigation fragment's current destination decides the banner.
        val currentNavHost = supportFragmentManager.primaryNavigationFragment
        val currentNavController = currentNavHost?.findNavController()
        val destination = currentNavController?.currentDestination as? FragmentNavigator.Destination
        // The banner is hidden only on DiscoveryFeedHomeFragment. A missing nav host or
        // destination yields null, which differs from that name, so the banner shows.
        val shouldShowBanner = destination?.className != DiscoveryFeedHomeFragment::class.qualifiedName
        if (shouldShowBanner) {
            persistentBannerPresenter.updateBanner()
        } else {
            persistentBannerPresenter.temporarilyHideActiveBanner()
        }
        // Both banner slots follow the same flag, so the default and fullscreen banners are shown
        // or hidden together.
        binding.defaultBanner.isVisible = shouldShowBanner
        binding.fullscreenBanner.isVisible = shouldShowBanner
    }

    private fun notifyFragmentContainerOfPlayer(
        transition: TwitchFragment.VisibilityTransition
    ) {
        // Each transition maps to a crash log message and an effect. PLAYER_OPENED pauses the main
        // fragment. OVERLAY_CLOSED and PLAYER_CLOSED only log and forward. PLAYER_TO_OVERLAY
        // recomputes the drawer lock and resumes the main fragment.
        val (messageId, effect) = when (transition) {
            TwitchFragment.VisibilityTransition.PLAYER_OPENED -> StringsR.string.theatre_mode_entered to {
                Logger.i(LogTag.VIEWER_LANDING, "Pausing default fragment from PLAYER_OPENED state")
                pauseFragment(supportFragmentManager, CoreR.id.fragment_container)
            }
            TwitchFragment.VisibilityTransition.OVERLAY_CLOSED,
            TwitchFragment.VisibilityTransition.PLAYER_CLOSED -> {
                StringsR.string.theatre_mode_closed to {}
            }
            TwitchFragment.VisibilityTransition.PLAYER_TO_OVERLAY -> {
                StringsR.string.theatre_mode_minimized to {
                    Logger.i(LogTag.VIEWER_LANDING, "Resuming default fragment from PLAYER_TO_OVERLAY state")
                    tryEnableFollowingDrawer(defaultFragmentDestination)
                    resumeFragment(supportFragmentManager, CoreR.id.fragment_container)
                }
            }
        }
        CrashReporter.log(messageId)
        FabricUtil.create().tagPlayerVisibility(transition.toString())
        // The effect runs after logging and before the transition is forwarded to the current
        // fragment.
        effect()
        // Forwarded to the fragment in ViewerMainR's fragment_container only if that fragment is a
        // TwitchFragment.
        supportFragmentManager.findFragmentById(ViewerMainR.id.fragment_container)
            ?.let { currentFragment -> (currentFragment as? TwitchFragment)?.onPlayerVisibilityTransition(transition) }
    }

    private fun processPurchases() {
        // Force creation of the lazily injected purchasers before processing purchases
        googlePlaySubscriptionPurchaserLazy.get()
        // Like the line above, resolving the lazy creates the purchaser before verification
        // starts.
        giftSubscriptionPurchaserLazy.get()
        bitsIAPManagerLazy.get()
        offerPurchaseProvider.get()

        // The returned flowable is subscribed with no handlers, and the subscription lives until
        // disposables is disposed in onDestroy.
        disposables.add(purchaseVerificationPresenter.processPurchasesFlowable(this).subscribe())
    }

    private fun pauseFragment(supportFragmentManager: FragmentManager, fragmentContainerResourceId: Int) {
        // Does nothing before STARTED, so calls from onCreate-time fragment attaches are ignored
        // until onStart re-checks.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        supportFragmentManager.findFragmentById(fragmentContainerResourceId)?.let { fragment ->
            supportFragmentManager.beginTransaction().apply {
                // Capping the fragment at STARTED pauses it while keeping it started and visible
                // beneath the fullscreen content.
                setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }.commit()
        }
    }

    private fun resumeFragment(supportFragmentManager: FragmentManager, fragmentContainerResourceId: Int) {
        // Same STARTED guard as pauseFragment, for the same reason.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        supportFragmentManager.findFragmentById(fragmentContainerResourceId)?.let { fragment ->
            supportFragmentManager.beginTransaction().apply {
                // Raising the cap to RESUMED lets the fragment resume along with the activity.
                setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            }.commit()
        }
    }

    private fun addFollowingDrawerListener(useSidebar: Boolean) = with(onBackPressedDispatcher) {
        // Back goes to onDrawerClosedCallback, which is enabled only while the drawer is open.
        addCallback(this@ViewerLandingActivity, onDrawerClosedCallback)

        // In sidebar mode, the sidebar container's visibility is sampled after each layout pass
        // and repeats are dropped. A change from hidden to visible reports an open, and the
        // reverse reports a close. The collection restarts on each STARTED, so its first value is
        // reported again. In drawer mode the job is null.
        sidebarVisibilityJob = if (useSidebar) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Reports sidebar open and close changes as following UI visibility events
                    val sidebar = binding.viewerLandingSidebarContainer
                    callbackFlow {
                        // trySend is used because the layout listener is a plain callback that
                        // cannot suspend.
                        val listener = ViewTreeObserver.OnGlobalLayoutListener { trySend(sidebar.isVisible) }
                        sidebar.viewTreeObserver.addOnGlobalLayoutListener(listener)
                        // Removes the layout listener when collection stops below STARTED, so no
                        // listener outlives the collection.
                        awaitClose { sidebar.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
                    }.distinctUntilChanged().collect { isOpen ->
                        if (isOpen) {
                            onFollowingUiOpened(FollowingDrawerViewModel.UiType.Sidebar)
                        } else {
                            onFollowingUiClosed(FollowingDrawerViewModel.UiType.Sidebar)
                        }
                    }
                }
            }
        } else {
            null
        }
    }

    private fun addFollowingDrawerFragment(useSidebar: Boolean) {
        // Sidebar mode makes the sidebar container active and the drawer container inactive;
        // drawer mode swaps them.
        val (activeFragmentContainer, inactiveFragmentContainer) = if (useSidebar) {
            binding.viewerLandingSidebarFragmentContainer to binding.viewerLandingDrawerFragmentContainer
        } else {
            binding.viewerLandingDrawerFragmentContainer to binding.viewerLandingSidebarFragmentContainer
        }

        // Removal and addition share one transaction, so a mode switch such as a rotation into
        // sidebar mode moves the fragment in one step.
        supportFragmentManager.commit {
            val inactiveExistingFragment = supportFragmentManager.findFragmentById(inactiveFragmentContainer.id)
            if (inactiveExistingFragment != null) {
                remove(inactiveExistingFragment)
            }
            // An active container that already holds a fragment, for example after a restore,
            // keeps it unchanged.
            if (supportFragmentManager.findFragmentById(activeFragmentContainer.id) == null) {
                // The sidebar fragment takes the bar's current theme, while the drawer fragment
                // gets null and follows the app theme.
                val fragmentThemeOverride = getThemeOverrideForFollowingFragment(activeFragmentContainer)
                if (useSidebar) sidebarFragmentTheme = fragmentThemeOverride
                replace(
                    activeFragmentContainer.id,
                    FollowingDrawerFragment.create(
                        fragmentThemeOverride?.let { getUiModeNightMask(it) }
                    ),
                    "FollowingDrawerFragment"
                )
            }
        }
    }

    private fun setUpAppBar(): Disposable {
        // Only IngressViewClicked matters: it marks the interaction as "tap" and then toggles the
        // drawer.
        return followingIngressEvents.dataObserver().subscribe { event ->
            if (event == FollowingDrawerIngress.Event.IngressViewClicked) {
                openFollowingInteractionType = "tap"
                onFollowingDrawerCtaClicked()
            }
        }
    }

    private fun getThemeOverrideForFollowingFragment(activeContentView: View) = when (activeContentView) {
        binding.viewerLandingSidebarFragmentContainer -> {
            // The current bar state's theme, or SYSTEM_DEFAULT before any state exists.
            navigationBarViewModel.uiStateFlow.value?.theme ?: AppTheme.SYSTEM_DEFAULT
        }
        else -> {
            null // Follow drawer settings app theme
        }
    }

    private fun tryUpdateSidebarTheme(theme: AppTheme) {
        // The sidebar fragment is recreated with the new night mask, because the theme is passed
        // when it is created. This happens only when a sidebar fragment already exists and the
        // theme differs from the one it was created with.
        if (theme != sidebarFragmentTheme && supportFragmentManager.findFragmentById(R.id.viewer_landing_sidebar_fragment_container) != null) {
            // Recorded before the commit, so later emissions with the same theme skip recreation.
            sidebarFragmentTheme = theme
            supportFragmentManager.commit {
                replace(
                    R.id.viewer_landing_sidebar_fragment_container,
                    FollowingDrawerFragment.create(getUiModeNightMask(theme)),
                    "FollowingDrawerFragment"
                )
            }
        }
    }

    private fun setUpFollowingUi(useSidebar: Boolean) {
        // The scrim color is set on every setup so the drawer's dimming uses the current
        // resources.
        binding.drawerLayout.setScrimColor(
            ContextCompat.getColor(
                this,
                R.color.following_drawer_scrim
            )
        )
        // Fragment placement comes first; the listener and view events setup that follow do not
        // depend on it.
        addFollowingDrawerFragment(useSidebar)
        addFollowingDrawerListener(useSidebar)
        followingViewEvents = observeFollowingViewEvents()
    }

    private fun onFollowingDrawerCtaClicked() {
        // Toggles the drawer: closes it if open, opens it otherwise. The drawer listener then
        // reports the change.
        val expanded = binding.drawerLayout.isOpen
        if (expanded) {
            binding.drawerLayout.close()
        } else {
            binding.drawerLayout.open()
        }
    }

    private fun onFollowingUiOpened(uiType: FollowingDrawerViewModel.UiType) {
        // Reports with the current interaction type, then resets it so the next open starts
        // undetermined.
        drawerViewModel.pushEvent(FollowingDrawerViewModel.Event.UiVisibilityChange(true, uiType, openFollowingInteractionType))
        openFollowingInteractionType = null
    }

    private fun onFollowingUiClosed(uiType: FollowingDrawerViewModel.UiType) {
        // A close never carries an interaction type, and it also resets any pending one.
        drawerViewModel.pushEvent(FollowingDrawerViewModel.Event.UiVisibilityChange(false, uiType, null))
        openFollowingInteractionType = null
    }

    private fun observeFollowingViewEvents(): Job {
        // Starts a new FollowingViewEventsCollector on each STARTED and cancels it on stop.
        return lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                FollowingViewEventsCollector(this@ViewerLandingActivity).collectViewActions()
            }
        }
    }

    private fun setUpSidebarToggle(button: View?) {
        // A tap toggles the sidebar and records the user's choice, so later state emissions
        // respect it. The layout observer reports the resulting open or close as "tap".
        button?.setOnClickListener {
            openFollowingInteractionType = "tap"
            val isOpen = binding.viewerLandingSidebarContainer.isVisible
            binding.viewerLandingSidebarContainer.visibility = if (isOpen) View.GONE else View.VISIBLE
            followingSidebarExplicitOpen = !isOpen
        }
    }

    private fun setupBatteryManager() {
        val intentFilter = IntentFilter()
        // sets the filter for power saving mode changes
        intentFilter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
        registerReceiverWithExportedFlag(batteryStatusReceiver, intentFilter)
    }

    private fun tryPauseDefaultFragmentWhenFullscreenIsOpen(fragmentManager: FragmentManager, logMessage: String?) {
        // Acts only when a fragment is in the fullscreen layout; otherwise it neither logs nor
        // pauses.
        if (fragmentManager.findFragmentById(CoreR.id.fullscreen_layout) != null) {
            logMessage?.let { Logger.i(LogTag.VIEWER_LANDING, it) }
            pauseFragment(fragmentManager, CoreR.id.fragment_container)
        }
    }

    private fun tryResumeDefaultFragmentWhenFullscreenIsGone(fragmentManager: FragmentManager, logMessage: String?) {
        // Acts only when the fullscreen layout is empty; otherwise it neither logs nor resumes.
        if (fragmentManager.findFragmentById(CoreR.id.fullscreen_layout) == null) {
            logMessage?.let { Logger.i(LogTag.VIEWER_LANDING, it) }
            resumeFragment(fragmentManager, CoreR.id.fragment_container)
        }
    }

    private fun tryEnableFollowingDrawer(navDestination: NavDestination?) {
        // In sidebar mode the drawer is always locked, because the following UI is the sidebar.
        if (followingDrawerUseSidebar) {
            setDrawerLayoutEnabled(false)
            return
        }
        // Unlocked only on the viewer home destination. A null destination, for example before any
        // navigation, locks it.
        setDrawerLayoutEnabled(navDestination?.id == CoreR.id.viewer_bottom_nav_home)
    }

    private fun setDrawerLayoutEnabled(enabled: Boolean) {
        // LOCK_MODE_LOCKED_CLOSED closes an open drawer and blocks the user from opening it;
        // unlocking restores normal swipe and tap behavior.
        val lockMode = if (enabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        binding.drawerLayout.setDrawerLockMode(lockMode)
    }

    private fun setUpNavigationBarView(useSidebar: Boolean) {
        // Removing the bar's own icon tint leaves each icon's colors to getNavBarViewDrawable, so
        // profile images keep their real colors.
        binding.viewerLandingBottomNavigation.itemIconTintList = null
        binding.creatorLandingBottomNavigation.itemIconTintList = null
        binding.viewerLandingNavigationRail.itemIconTintList = null
        // Both collectors run in parallel, are cancelled below STARTED and restart on the next
        // start.
        navigationBarViewJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectBottomNavState(useSidebar) }
                launch { collectCreateButtonState() }
            }
        }

        binding.viewerLandingNavigationRail.menu.findItem(R.id.viewer_bottom_nav_create_placeholder).apply {
            // Hidden on the rail only, where the create action is the header button.
            isVisible = false
        }
    }

    private fun setUpComscore() {
        // Comscore consent changes are applied on the main thread.
        disposables += comscoreVendorGatingProvider.observeComscoreTrackingEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { enabled ->
                comScoreManager.onGdprConsentStatusChanged(enabled)
            }
    }

    private fun setUpPersistentBanner() {
        with(persistentBannerPresenter) {
            // Both banner slots are view stubs wrapped in ViewStubHolder; the presenter receives
            // both before it is registered for lifecycle events.
            attachDefaultViewDelegate(ViewStubHolder(binding.defaultBannerStub))
            attachFullScreenViewDelegate(ViewStubHolder(binding.fullscreenBannerStub))
        }
        registerForLifecycleEvents(persistentBannerPresenter)
    }

    companion object : NavigationResolver.Activity<NavigationDestination.ViewerLanding> {
        /**
         * Builds a plain intent with no extras; the destination argument is not read.
         */
        override fun createIntent(context: Context, destination: NavigationDestination.ViewerLanding): Intent {
            return Intent(context, ViewerLandingActivity::class.java)
        }
    }
}
