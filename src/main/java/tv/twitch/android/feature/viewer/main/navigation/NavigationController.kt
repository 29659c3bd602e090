/*
 * Turns launch intents into screen navigation for one fragment activity. handleIntent records
 * push-notification clicks, resolves a Destinations value from an ordinal extra and stops early
 * for a forced update, a logged-out user or an email-verification step. Otherwise it runs the
 * onboarding, account-reactivation or email-verification branch, builds a destination-specific
 * argument bundle with the build*Args helpers and passes it to navigateTo. navigateTo makes sure a
 * home fragment sits under the target, either now or after a load event or a 10 second timer, then
 * hands off to the matching router. Rx subscriptions from the delayed home load and the
 * theatre-or-profile choice live in disposables until dispose() clears them.
 */
package tv.twitch.android.feature.viewer.main.navigation

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.navigation.BackStackChangeListener
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.app.broadcast.BroadcastProvider
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.crashreporter.FabricUtil
import tv.twitch.android.core.fragments.LoadHomeFragmentDelayProvider
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.annual.recaps.pub.RecapIngressLocation
import tv.twitch.android.feature.annual.recaps.pub.RecapPortalParams
import tv.twitch.android.feature.annual.recaps.pub.RecapsRouter
import tv.twitch.android.feature.creator.main.CreatorModeRouter
import tv.twitch.android.feature.forced.updates.pub.ForcedUpdateEligibility
import tv.twitch.android.feature.viewer.main.router.AccountInfoRouter
import tv.twitch.android.models.External
import tv.twitch.android.models.PartialClipModel
import tv.twitch.android.models.PartialStreamModel
import tv.twitch.android.models.PartialVodModel
import tv.twitch.android.models.Push
import tv.twitch.android.models.login.LoginSource
import tv.twitch.android.models.player.VideoType
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.provider.experiments.AnnualRecapExperiment
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment
import tv.twitch.android.provider.social.WhisperRouter
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.BroadcastRouter
import tv.twitch.android.routing.routers.BrowseRouter
import tv.twitch.android.routing.routers.BrowseVerticalsRouter
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.CategoryRouter
import tv.twitch.android.routing.routers.DiscoveryFeedRouter
import tv.twitch.android.routing.routers.DiscoveryRouter
import tv.twitch.android.routing.routers.EmailRouter
import tv.twitch.android.routing.routers.FollowedRouter
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.INavigationController
import tv.twitch.android.routing.routers.InspectionRouter
import tv.twitch.android.routing.routers.InventoryRouter
import tv.twitch.android.routing.routers.LoginRouter
import tv.twitch.android.routing.routers.NotificationCenterRouter
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.SearchRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.routing.routers.StoriesComposerRouter
import tv.twitch.android.routing.routers.StoriesTheatreRouter
import tv.twitch.android.routing.routers.StreamManagerRouter
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.TimerData
import tv.twitch.android.shared.gueststar.pub.GuestStarRouter
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestEntryPoint
import tv.twitch.android.shared.notifications.pub.IPushNotificationTracker
import tv.twitch.android.shared.notifications.pub.LiveUpReportExtras
import tv.twitch.android.shared.notifications.pub.NotificationIntentAction
import tv.twitch.android.shared.onboarding.OnboardingManager
import tv.twitch.android.shared.player.manifest.StreamPreloader
import tv.twitch.android.shared.preferences.AccountReactivationSharedPreferences
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel
import tv.twitch.android.shared.stream.preloader.LoadingStatus
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksTheaterDebugMenu
import tv.twitch.android.util.Logger
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

/**
 * Every routing call made here passes the injected activity, so one controller serves exactly one
 * activity. It is exposed to callers as an INavigationController.
 */
class NavigationController @Inject constructor(
    private val activity: FragmentActivity,
    private val accountManager: TwitchAccountManager,
    private val fabricUtil: FabricUtil,
    private val broadcastRouter: BroadcastRouter,
    private val categoryRouter: CategoryRouter,
    private val creatorModeRouter: CreatorModeRouter,
    private val streamManagerRouter: StreamManagerRouter,
    private val fragmentRouter: IFragmentRouter,
    private val inspectionRouter: InspectionRouter,
    private val loginRouter: LoginRouter,
    private val profileRouter: ProfileRouter,
    private val settingsRouter: SettingsRouter,
    private val theatreRouter: TheatreRouter,
    private val storiesTheatreRouter: StoriesTheatreRouter,
    private val storiesComposerRouter: StoriesComposerRouter,
    private val whisperRouter: WhisperRouter,
    private val deeplinkNavTagParser: DeeplinkNavTagParser,
    private val searchRouter: SearchRouter,
    private val followedRouter: FollowedRouter,
    private val discoveryRouter: DiscoveryRouter,
    private val analyticsTracker: AnalyticsTracker,
    private val onboardingManager: OnboardingManager,
    private val browseRouter: BrowseRouter,
    private val inventoryRouter: InventoryRouter,
    private val notificationCenterRouter: NotificationCenterRouter,
    private val accountReactivationSharedPreferences: AccountReactivationSharedPreferences,
    private val broadcastProvider: BroadcastProvider,
    private val browserRouter: BrowserRouter,
    private val streamPreloader: StreamPreloader,
    private val accountInfoRouter: AccountInfoRouter,
    private val emailRouter: EmailRouter,
    private val latencyTracker: LatencyTracker,
    private val reportDialogRouter: ReportDialogRouter,
    private val loadHomeFragmentDelayProvider: LoadHomeFragmentDelayProvider,
    private val pushNotificationTracker: IPushNotificationTracker,
    private val guestStarRouter: GuestStarRouter,
    private val forcedUpdateEligibility: ForcedUpdateEligibility,
    private val browseVerticalsRouter: BrowseVerticalsRouter,
    private val watchStreaksTheaterDebugMenu: WatchStreaksTheaterDebugMenu,
    private val recapsRouter: RecapsRouter,
    private val annualRecapExperiment: AnnualRecapExperiment,
    private val discoveryFeedRouter: DiscoveryFeedRouter,
    private val discoveryFeedExperiment: DiscoveryFeedExperiment,
) : INavigationController {
    // Built with a reference to this controller and attached to the activity's fragment manager in
    // init, so one listener instance exists per controller.
    private val onBackStackChangedListener = BackStackChangeListener(this)
    // Holds the pending subscriptions from maybeGoToTheater and the delayed home-fragment load.
    // Clearing it cancels whichever navigation has not fired yet, and the container stays usable
    // for later additions.
    private val disposables = CompositeDisposable()

    // Removing before adding keeps this listener instance registered at most once with the
    // fragment manager.
    init {
        activity.supportFragmentManager.removeOnBackStackChangedListener(onBackStackChangedListener)
        activity.supportFragmentManager.addOnBackStackChangedListener(onBackStackChangedListener)
    }

    // Reads the current landing fragment from fragmentRouter and passes its tag, with the flag
    // true, to fabricUtil. When there is no landing fragment, nothing is tagged.
    fun onBackStackChanged() {
        fragmentRouter.getCurrentLandingFragment(activity)?.let {
            fabricUtil.tagFabricFragmentInfo(it.tag, true)
        }
    }

    // Called only from maybeAddHomeFragment, after the container was found empty. Each *IfEmpty
    // router call gets a fresh empty bundle. getDefaultDestination returns DiscoveryFeed,
    // Following or Discover, so the Browse branch and the throwing else are not chosen from that
    // value.
    private fun addHomeFragment() {
        val args = Bundle()
        when (getDefaultDestination()) {
            Destinations.Browse ->
                browseRouter.addBrowseIfEmpty(activity, args)

            Destinations.Following ->
                followedRouter.addFollowingIfEmpty(activity, args)

            Destinations.Discover ->
                discoveryRouter.addDiscoverIfEmpty(activity, args)

            Destinations.DiscoveryFeed ->
                discoveryFeedRouter.addDiscoveryFeedHomeIfEmpty(activity, args)

            else -> throw IllegalArgumentException("Only Following, Discover or Browse are eligible Destinations")
        }
    }

    // The experiment flag is checked before login state. A logged-in user with isFeedTabDefault
    // set still gets DiscoveryFeed. With the flag off, a logged-in user gets Following and a
    // logged-out user gets Discover. navigateTo calls this several times, and each call reads the
    // current flag and login state again.
    private fun getDefaultDestination(): Destinations {
        return if (discoveryFeedExperiment.isFeedTabDefault) {
            Destinations.DiscoveryFeed
        } else if (accountManager.isLoggedIn) {
            Destinations.Following
        } else {
            Destinations.Discover
        }
    }

    // Clears the preloader status under a partial stream model keyed by channel id 0 and the
    // channel name, the same key maybeGoToTheater observes. It then calls loadHomeFragment on the
    // provider whose observeLoadHomeFragment stream navigateTo waits on when it delays the home
    // fragment, and opens the profile with a LIVE nav tag built from the medium.
    private fun goToProfile(channel: String, medium: String?, args: Bundle) {
        streamPreloader.clearStatus(PartialStreamModel.fromChannelIdAndName(0, channel))
        loadHomeFragmentDelayProvider.loadHomeFragment()
        val navTag = deeplinkNavTagParser.toNavTag(medium, VideoType.LIVE)
        profileRouter.showProfile(
            activity,
            channel,
            null,
            navTag,
            args,
        )
    }

    // Returns true only when the container was empty and a home fragment was added in this call. A
    // non-empty container leaves everything unchanged and returns false. navigateTo uses the
    // result to decide whether dispatch can be skipped.
    private fun maybeAddHomeFragment(): Boolean {
        var result = false
        if (fragmentRouter.isFragmentContainerEmpty(activity)) {
            result = true
            addHomeFragment()
        }
        return result
    }

    // Watches the preload state for the channel. Loaded opens theatre with the loaded stream,
    // while NotStarted or Empty falls back to the profile. Loading is skipped and waits for the
    // next distinct state. The subscription acts once, on the first Loaded, NotStarted or Empty
    // state, and is kept in disposables so dispose() can clear it before then.
    private fun maybeGoToTheater(channel: String, medium: String?, args: Bundle) {
        // Observes the same model key that goToProfile clears, a channel id of 0 plus the channel
        // name. take(1) ends the stream after the first state that passes the filter, so at most
        // one of theatre or profile is opened per call.
        val disposable = streamPreloader
                .observeStreamUpdate(PartialStreamModel.fromChannelIdAndName(0, channel))
                .distinctUntilChanged()
                .filter { it is LoadingStatus.Loaded || it is LoadingStatus.NotStarted || it is LoadingStatus.Empty }
                .take(1)
                .async()
                .safeSubscribe {
                    when (it) {
                        is LoadingStatus.Loading -> {
                            // If the model is in a loading state, do nothing.
                        }
                        is LoadingStatus.Loaded -> theatreRouter.show(
                            activity,
                            it.resource,
                            args,
                            null,
                            null,
                        )
                        is LoadingStatus.NotStarted, is LoadingStatus.Empty -> goToProfile(
                            channel,
                            medium,
                            args
                        )
                        else -> {}
                    }
                }
        // If dispose() runs before a qualifying state arrives, neither theatre nor profile is
        // shown for this request.
        disposables.add(disposable)
    }

    // Reads the same "shouldVerifyEmailAfterLogin" extra as setEmailVerificationBannerSwitch. When
    // it is true, shows the verify dialog with HomePage as the post-verify destination. Called
    // from the reactivation dialog's dismiss callback and from the plain logged-in branch of
    // handleIntent.
    private fun maybeShowEmailVerification(intent: Intent) {
        if (intent.getBooleanExtra("shouldVerifyEmailAfterLogin", false)) {
            emailRouter.showVerifyEmailDialog(activity, EmailRouter.PostVerifyAccountDestination.HomePage)
        }
    }

    // Nothing is tracked if the intent has no action, if NotificationIntentAction.fromStr yields
    // null for it, or if the "notificationType" extra is missing. A missing notificationId does
    // not block tracking; it is passed on as null.
    private fun maybeTrackPushNotificationClick(intent: Intent) {
        intent.action?.let { actionStr ->
            NotificationIntentAction.fromStr(actionStr)?.let { action ->
                val notificationId = intent.getStringExtra("notificationId")
                NullableUtils.ifNotNull(
                    intent.getStringExtra("notificationType")
                ) { notificationType ->
                    when (action) {
                        NotificationIntentAction.OPEN_CHANNEL_ACTION -> {
                            val eventId = intent.getStringExtra("eventId")
                            // A missing "channelId" extra is tracked as 0 here, while the story
                            // actions below default to -1.
                            val channelId = intent.getIntExtra("channelId", 0)
                            pushNotificationTracker.trackPushNotificationInteraction(
                                notificationType = notificationType,
                                notificationId = notificationId,
                                channelId = channelId,
                                eventId = eventId,
                            )
                        }
                        NotificationIntentAction.OPEN_WHISPER_ACTION -> {
                            // The thread id may be null and is forwarded as is.
                            val threadId = intent.getStringExtra("threadId")
                            pushNotificationTracker.trackPushNotificationInteraction(
                                notificationType = notificationType,
                                notificationId = notificationId,
                                threadId = threadId,
                            )
                        }
                        // Report notifications carry no channel or thread id, only the isReport
                        // flag.
                        NotificationIntentAction.OPEN_REPORT_ACTION ->
                            pushNotificationTracker.trackPushNotificationInteraction(
                                notificationType = notificationType,
                                notificationId = notificationId,
                                isReport = true,
                            )

                        NotificationIntentAction.OPEN_STORY_STANDALONE_THEATRE,
                        NotificationIntentAction.OPEN_STORY_SINGLE_CREATOR_THEATRE -> {
                            // Missing channel id becomes -1 for story notifications.
                            val channelId = intent.getIntExtra("channelId", -1)
                            pushNotificationTracker.trackPushNotificationInteraction(
                                notificationType = notificationType,
                                notificationId = notificationId,
                                channelId = channelId,
                            )
                        }

                        // These actions are tracked with only the notification type and id. Any
                        // action not listed anywhere in this when is not tracked at all.
                        NotificationIntentAction.OPEN_GUEST_STAR,
                        NotificationIntentAction.OPEN_EXTERNAL_LINK,
                        NotificationIntentAction.OPEN_CATEGORY_ACTION,
                        NotificationIntentAction.OPEN_CREATOR_MODE_ACTION,
                        NotificationIntentAction.OPEN_STREAM_MANAGER,
                        NotificationIntentAction.OPEN_STORY_COMPOSER,
                        NotificationIntentAction.OPEN_DISCOVER_ACTION,
                        NotificationIntentAction.OPEN_NOTIFICATION_SETTINGS_ACTION ->
                            pushNotificationTracker.trackPushNotificationInteraction(
                                notificationType = notificationType,
                                notificationId = notificationId,
                            )

                        else -> {}
                    }
                }
            }
        }
    }

    // Stores the negation of the extra. For example, "shouldVerifyEmailAfterLogin" true stores
    // false, so the banner is turned off while the verify dialog handles the prompt. A missing
    // extra stores true.
    private fun setEmailVerificationBannerSwitch(intent: Intent) {
        accountManager.setShouldShowEmailVerificationBanner(
            !intent.getBooleanExtra("shouldVerifyEmailAfterLogin", false)
        )
    }

    // ui_context is "continue" only when the continue button dismissed the dialog, and "other" for
    // any other dismissal. The username and user id come from the account manager at dismiss time
    // and may be null, which the Any? map allows.
    private fun trackReactivateAccountDialogDismissed(continuePressed: Boolean) {
        val properties = hashMapOf<String, Any?>()
        properties["ui_context"] = if (continuePressed) "continue" else "other"
        properties["reactivation_login"] = accountManager.getUsername()
        properties["reactivation_user_id"] = accountManager.getUserId()
        analyticsTracker.trackEvent("self_service_reactivation_success_modal_dismiss", properties)
    }

    // Cancels any pending theatre-or-profile choice and any delayed home-fragment load. Later
    // navigations can still add new subscriptions because clear keeps the container open.
    fun dispose() {
        disposables.clear()
    }

    // Steps run in a fixed order: click tracking, destination lookup, the forced-update gate, the
    // login gate, the onboarding, reactivation or email branch, the email banner switch, latency
    // data, building the args, and finally navigateTo. Each early return skips every step after
    // it.
    @Suppress("LongMethod")
    fun handleIntent(intent: Intent?) {
        // A null intent does nothing, not even click tracking.
        intent ?: return
        // Tracking comes before every gate, so the click is recorded even when a forced update or
        // the login screen takes over.
        maybeTrackPushNotificationClick(intent)

        // A missing extra falls back to Destinations.Default's ordinal. The value is an enum
        // position, so reordering Destinations changes which screen an existing ordinal selects.
        val destinationOrdinal = intent.getIntExtra(
            "destinationOrdinal",
            Destinations.Default.ordinal
        )
        // Any ordinal outside 0 until entries.size, for example -1, throws instead of falling
        // back.
        var destination = Destinations.entries.getOrNull(destinationOrdinal)
            ?: throw IllegalArgumentException("Unknown destination: $destinationOrdinal")

        // When a forced update is shown, nothing else in this method runs.
        if (forcedUpdateEligibility.showForcedUpdateIfEligible(activity)) {
            return
        }

        // Logged-out users are sent to login with a copy of every launch extra in args, and the
        // resolved destination is not navigated here. When the intent has no extras, the login
        // screen gets an empty bundle.
        if (!accountManager.isLoggedIn) {
            val args = Bundle()
            val launchExtras = intent.extras

            launchExtras?.let { args.putAll(launchExtras) }

            @Suppress("BypassOnboardingUtils")
            loginRouter.showLoginActivity(activity, null, args)
            return
        } else {
            // Skip onboarding when the activity was launched from a deferred deep link.
            val shouldShowOnboarding =
                !activity.intent.getBooleanExtra("fromDeferredDeepLink", false) && onboardingManager.requiresOnboarding

            // The computed value is written back to the manager, and the next line reads the
            // stored value rather than the local.
            onboardingManager.setRequiresOnboarding(shouldShowOnboarding)
            if (onboardingManager.requiresOnboarding) {
                // Read here only to decide between skipping the email step and passing these
                // values on to the email dialogs.
                val fromBranchLink = intent.getBooleanExtra("fromBranchLink", false)
                val deepLinkCategoryName = intent.getStringExtra("game")
                val channelName = intent.getStringExtra("channelName")
                // The email step is skipped only when both a "game" extra exists and
                // "fromBranchLink" is true. A Branch link without a game, or a game without the
                // flag, still goes through the step.
                if (deepLinkCategoryName == null || !fromBranchLink) {
                    val phoneNumber = accountManager.getPhoneNumber()
                    // Without a usable phone number, a null or blank value, the verify-email
                    // dialog targets Onboarding and handleIntent returns, so no destination is
                    // opened. With a phone number, the upsell is shown and navigation continues
                    // below.
                    if (phoneNumber == null || phoneNumber.isBlank()) {
                        emailRouter.showVerifyEmailDialog(
                            activity = activity,
                            destination = EmailRouter.PostVerifyAccountDestination.Onboarding,
                            fromBranchLink = fromBranchLink,
                            channelName = channelName
                        )
                        return
                    } else {
                        emailRouter.showEmailUpsell(
                            activity = activity,
                            fromBranchLink = fromBranchLink,
                            channelName = channelName
                        )
                    }
                }
            } else if (accountReactivationSharedPreferences.shouldShowAccountReactivationDialog) {
                // The flag is cleared before the dialog is shown, so the dialog appears at most
                // once. If the username is null, the flag is still cleared and no dialog or email
                // verification is shown in this pass.
                accountReactivationSharedPreferences.shouldShowAccountReactivationDialog = false
                accountManager.getUsername()?.let {
                    // Email verification for the reactivated account waits until this dialog is
                    // dismissed, and the dismissal is tracked first.
                    accountInfoRouter.showAccountReactivatedDialog(activity, it) { continuePressed ->
                        trackReactivateAccountDialogDismissed(continuePressed)
                        maybeShowEmailVerification(intent)
                    }
                }
            } else {
                maybeShowEmailVerification(intent)
            }
            // Reached from all three logged-in branches except the one that returned for email
            // verification.
            setEmailVerificationBannerSwitch(intent)

            val args = Bundle()

            val fromDeepLink = intent.getBooleanExtra("fromDeepLink", false)
            // Records whether this launch came from a deep link under the "app_init" latency
            // entry.
            val appInitdata = TimerData()
            appInitdata.put("deeplink", fromDeepLink)
            latencyTracker.applyData("app_init", appInitdata)
            // A "media_info" bundle takes priority over the requested destination. For example, an
            // ordinal for Following plus media_info still routes to Stream with forceLaunchPlayer
            // set.
            val launchExtras = intent.getBundleExtra("media_info")
            if (null != launchExtras) {
                destination =
                    Destinations.Stream // If we have launch properties, regardless of destination we want to end up on the player
                args.putBoolean("forceLaunchPlayer", true)
            }

            // attach the medium and content directly within the extras
            args.putString("medium", intent.getStringExtra("medium"))
            args.putString("content", intent.getStringExtra("content"))

            var destinationArgs: Bundle? = when (destination) {
                // media_info launches use buildLaunchPropertiesArgs, which adds no
                // forceLaunchPlayer key, so the true value set above survives the merge. Otherwise
                // buildStreamArgs copies the stream extras from the intent.
                Destinations.Stream -> {
                    // Handle the media_info launch properties/destination
                    launchExtras?.let {
                        buildLaunchPropertiesArgs(launchExtras)
                    } ?: buildStreamArgs(fromDeepLink, intent)
                }
                Destinations.Recaps -> {
                    buildRecapsArgs(intent)
                }
                Destinations.Profile -> {
                    buildProfileArgs(intent)
                }
                Destinations.Vertical -> {
                    buildVerticalArgs(intent)
                }
                // The Default navigation runs first and sets up the home stack, and the later
                // navigateTo call at the end opens the thread.
                Destinations.Whisper -> {
                    // Ensure that we load the default so that on back press we don't exit
                    navigateTo(destination = Destinations.Default)
                    buildWhisperArgs(intent)
                }
                Destinations.Default -> {
                    buildDefaultArgs(intent)
                }
                Destinations.Following -> {
                    buildFollowingArgs(intent)
                }
                Destinations.Game -> {
                    buildGameArgs(intent)
                }
                Destinations.Broadcast -> {
                    buildBroadcastArgs(intent)
                }
                Destinations.ClipsFeed -> {
                    buildClipsFeedArgs(intent, fromDeepLink)
                }
                Destinations.ExternalLink -> {
                    buildExternalLinkArgs(intent)
                }
                Destinations.DiscoveryFeed -> {
                    buildDiscoveryFeedArgs(intent)
                }
                // These destinations receive the raw intent extras unchanged. A null extras bundle
                // merges nothing.
                Destinations.CreatorAnalytics,
                Destinations.StoriesComposer,
                Destinations.StoryStandaloneTheatre,
                Destinations.StorySingleCreatorTheatre -> {
                    intent.extras
                }
                Destinations.Browse -> {
                    buildBrowseArgs(intent)
                }
                Destinations.GuestStarParticipation -> {
                    buildGuestStarParticipationArgs(intent)
                }
                else -> {
                    null
                }
            }

            // Keys from the destination bundle overwrite keys already in args.
            destinationArgs?.let {
                args.putAll(it)
            }

            // The medium parameter is not passed here. The "medium" extra reaches navigateTo only
            // inside args.
            navigateTo(destination, args)
        }
    }

    // The parcelable may be null. navigateTo opens recaps only when it is a RecapPortalParams.
    private fun buildRecapsArgs(intent: Intent?): Bundle {
        return Bundle().apply {
            putParcelable("recapParams", intent?.getParcelableExtra("recapParams"))
        }
    }

    // Forwards the serializable as is, null when absent.
    private fun buildDiscoveryFeedArgs(intent: Intent?): Bundle {
        return Bundle().apply {
            putSerializable(
                "discoveryFeedLocation",
                intent?.getSerializableExtra("discoveryFeedLocation")
            )
        }
    }

    // Null or blank URLs are ignored later in navigateTo.
    private fun buildExternalLinkArgs(intent: Intent?): Bundle {
        return Bundle().apply {
            putString("url", intent?.getStringExtra("url"))
        }
    }

    // Carries the caller's deep-link flag alongside the clip id, which may be null.
    private fun buildClipsFeedArgs(intent: Intent?, fromDeepLink: Boolean): Bundle {
        val clipId = intent?.getStringExtra("clipId")
        return Bundle().apply {
            putString("clipId", clipId)
            putBoolean("fromDeepLink", fromDeepLink)
        }
    }

    // Returns null when "gameId" is missing, so nothing is merged. The Broadcast navigation still
    // runs without a game id.
    private fun buildBroadcastArgs(intent: Intent?): Bundle? {
        val gameId = intent?.getStringExtra("gameId") ?: return null
        val broadcastArgs = Bundle()
        broadcastArgs.putString("gameId", gameId)
        return broadcastArgs
    }

    // Either value may be null. navigateTo opens a thread only when threadId is present, and
    // "user" is carried but not read there.
    private fun buildWhisperArgs(intent: Intent?): Bundle {
        val threadId = intent?.getStringExtra("threadId")
        val user = intent?.getStringExtra("user")
        val whisperArgs = Bundle()
        whisperArgs.putString("threadId", threadId)
        whisperArgs.putString("user", user)
        return whisperArgs
    }

    // navigateTo tries these in order: categorySlug first, then game, then categoryId. Any that
    // are set but not chosen are still present in args.
    private fun buildGameArgs(intent: Intent?): Bundle {
        val game = intent?.getStringExtra("game")
        val tagId = intent?.getStringExtra("tagId")
        val categoryId = intent?.getStringExtra("categoryId")
        val categorySlug = intent?.getStringExtra("categorySlug")
        val contentType = intent?.getSerializableExtra("contentType")
        return Bundle().apply {
            putString("game", game)
            putString("tagId", tagId)
            putString("categoryId", categoryId)
            putString("categorySlug", categorySlug)
            putSerializable("contentType", contentType)
        }
    }

    // Forwards "contentType" as a String, null when absent.
    private fun buildFollowingArgs(intent: Intent?): Bundle {
        val followingArgs = Bundle()
        val contentType = intent?.getStringExtra("contentType")
        followingArgs.putString("contentType", contentType)
        return followingArgs
    }

    // "channelId" defaults to -1, which navigateTo treats as missing. The report is opened only
    // when showReportFragment is true and the channel id, channel name and report content id are
    // all present.
    private fun buildDefaultArgs(intent: Intent?): Bundle {
        return Bundle().apply {
            putBoolean(
                "showReportFragment",
                intent?.getBooleanExtra("showReportFragment", false) == true
            )
            putInt(
                "channelId",
                intent?.getIntExtra("channelId", -1) ?: -1
            )
            putString(
                "notificationId",
                intent?.getStringExtra("notificationId")
            )
            putString(
                "channelName",
                intent?.getStringExtra("channelName")
            )
            putString(
                "reportContentId",
                intent?.getStringExtra("reportContentId")
            )
            putString(
                "notificationText",
                intent?.getStringExtra("notificationText")
            )
        }
    }

    // The first matching key wins: clip_id, then vod_id, then stream name with channel id. A
    // bundle holding both clip_id and vod_id yields only clipId. containsKey selects a branch even
    // when the stored value is null. A missing channelId becomes 0, which keeps navigateTo from
    // launching theatre directly.
    private fun buildLaunchPropertiesArgs(launchExtras: Bundle): Bundle {
        val streamName = launchExtras.getString("streamName")
        val channelId = launchExtras.getInt("channelId", 0)
        return if (launchExtras.containsKey("clip_id")) {
            val clipId = launchExtras.getString("clip_id")
            Bundle().apply {
                putString("clipId", clipId)
            }
        } else if (launchExtras.containsKey("vod_id")) {
            val vodId = launchExtras.getString("vod_id")
            Bundle().apply {
                putString("vodId", vodId)
            }
        } else {
            Bundle().apply {
                putString("streamName", streamName)
                putInt("channelId", channelId)
            }
        }
    }

    // Copies the stream extras into a bundle, using false for missing flags and 0 for missing
    // numbers. navigateTo picks the target from channelId with forceLaunchPlayer, then streamName,
    // then vodId, then clipId.
    private fun buildStreamArgs(fromDeepLink: Boolean, intent: Intent?): Bundle {
        val name = intent?.getStringExtra("streamName")
        val vodId = intent?.getStringExtra("vodId")
        val clipId = intent?.getStringExtra("clipId")
        val launchPlayerChatOnly =
            intent?.getBooleanExtra("launchPlayerChatOnly", false) == true
        val collectionId = intent?.getStringExtra("collectionId")
        val chommentId = intent?.getStringExtra("chommentId")
        val playbackSessionId = intent?.getStringExtra("playbackSessionId")
        // A missing position becomes 0.
        val vodPosition = intent?.getIntExtra("vodPosition", 0) ?: 0
        // 0 means no channel id. navigateTo's direct-theatre branch requires a non-zero value.
        val channelId = intent?.getIntExtra("channelId", 0) ?: 0
        val fromPushNotification =
            intent?.getBooleanExtra("fromPushNotification", false) == true
        val fromBackgroundAudio =
            intent?.getBooleanExtra("fromBackgroundAudio", false) ?: false
        val forceLaunchPlayer =
            intent?.getBooleanExtra("forceLaunchPlayer", false) == true
        val fromPip = intent?.getBooleanExtra("fromPip", false) == true
        return Bundle().apply {
            putString("streamName", name)
            putString("vodId", vodId)
            putString("clipId", clipId)
            putString("collectionId", collectionId)
            putInt("vodPosition", vodPosition)
            putBoolean("launchPlayerChatOnly", launchPlayerChatOnly)
            putInt("channelId", channelId)
            putString("chommentId", chommentId)
            putString("playbackSessionId", playbackSessionId)
            putBoolean("fromDeepLink", fromDeepLink)
            putBoolean("fromPushNotification", fromPushNotification)
            putBoolean("forceLaunchPlayer", forceLaunchPlayer)
            putBoolean("fromBackgroundAudio", fromBackgroundAudio)
            putBoolean("fromPip", fromPip)
            putBoolean(
                "trackDeeplinkLatency",
                intent?.getBooleanExtra("trackDeeplinkLatency", false) ?: false
            )
            // navigateTo reads this flag to defer adding the home fragment.
            putBoolean(
                "delayLoadingHomeFragment",
                intent?.getBooleanExtra("delayLoadingHomeFragment", false)
                    ?: false
            )
        }
    }

    // The contentType, tag model and tag id are forwarded unchanged, each null when absent.
    private fun buildBrowseArgs(intent: Intent?): Bundle {
        return Bundle().apply {
            putSerializable("contentType", intent?.getSerializableExtra("contentType"))
            putParcelable("tagModel", intent?.getParcelableExtra("tagModel"))
            putString("tagId", intent?.getStringExtra("tagId"))
        }
    }

    // A missing channel id becomes -1. navigateTo uses the id only when it is above 0, falls back
    // to the name otherwise, and requires the entry point in either case.
    private fun buildGuestStarParticipationArgs(intent: Intent?): Bundle {
        return Bundle().apply {
            putInt("channelId", intent?.getIntExtra("channelId", -1) ?: -1)
            putString("channelName", intent?.getStringExtra("channelName"))
            putSerializable("guestStarGuestEntryPoint", intent?.getSerializableExtra("guestStarGuestEntryPoint"))
        }
    }

    // navigateTo opens the vertical only when the id, title and item page are all present.
    // categoryId may be null.
    private fun buildVerticalArgs(intent: Intent?): Bundle {
        return Bundle().apply {
            putString("stringVerticalId", intent?.getStringExtra("stringVerticalId"))
            putString("categoryId", intent?.getStringExtra("categoryId"))
            putString("title", intent?.getStringExtra("title"))
            putString("stringVerticalItemPage", intent?.getStringExtra("stringVerticalItemPage"))
        }
    }

    // In navigateTo, a clip id takes priority over the channel name. Numeric defaults are -1 and
    // flag defaults are false.
    private fun buildProfileArgs(intent: Intent?): Bundle {
        return Bundle().apply {
            putInt("channelId", intent?.getIntExtra("channelId", -1) ?: -1)
            putString("channelName", intent?.getStringExtra("channelName"))
            putString("clipId", intent?.getStringExtra("clipId"))
            putString("profileScope", intent?.getStringExtra("profileScope"))
            putBoolean("fromDeepLink", intent?.getBooleanExtra("fromDeepLink", false) ?: false)
            putBoolean("forceProfile", intent?.getBooleanExtra("forceProfile", false) ?: false)
            putBoolean("collapseActionBar", intent?.getBooleanExtra("collapseActionBar", false) ?: false)
            putBoolean("safetyReport", intent?.getBooleanExtra("safetyReport", false) ?: false)
            putString("url", intent?.getStringExtra("url"))
            putString("scheduleId", intent?.getStringExtra("scheduleId"))
            putBoolean(
                "trackDeeplinkLatency",
                intent?.getBooleanExtra("trackDeeplinkLatency", false) == true
            )
            putBoolean(
                "delayLoadingHomeFragment",
                intent?.getBooleanExtra("delayLoadingHomeFragment", false)
                    ?: false
            )
            putString(
                "trackingId",
                intent?.getStringExtra("trackingId")
            )
            putInt(
                "itemPosition",
                intent?.getIntExtra("itemPosition", -1) ?: -1
            )
        }
    }

    // Sets up the home fragment first, then opens the requested destination. The home fragment is
    // either added now or deferred until a load event or a 10 second timer.
    @SuppressLint("CheckResult")
    override fun navigateTo(destination: Destinations, args: Bundle, medium: String?) {
        // Absent from args means false.
        val shouldDelayLoadingHomeFragment =
            args.getBoolean("delayLoadingHomeFragment")
        /**
        If we deeplink to another activity with incredibly low latency,
        it can often be the case that the home fragment has not been loaded yet
        so wait to load it until a load home fragment event from the deeplink
        destination or until 10 seconds have passed.

        NOTE: it is important we ensure that the clearing condition is eventually met
        */
        val isHomeFragmentLoaded =
            if (shouldDelayLoadingHomeFragment && destination != getDefaultDestination()) {
                // Whichever comes first, the provider's load event or the 10 second timer,
                // triggers a single maybeAddHomeFragment call because of take(1). Its Boolean
                // result is discarded.
                val disposable =
                    loadHomeFragmentDelayProvider.observeLoadHomeFragment()
                        .mergeWith(Completable.timer(10, TimeUnit.SECONDS))
                        .take(1)
                        .safeSubscribe {
                            maybeAddHomeFragment()
                        }
                disposables.add(disposable)
                // A deferred load counts as not loaded, so the destination dispatch below always
                // runs in this case.
                false
            } else {
                // Returns true only when the container was empty and the home fragment was just
                // added.
                maybeAddHomeFragment()
            }
        Logger.i(
            "Navigate to the destination: $destination. " +
                "default destination: ${getDefaultDestination()}, " +
                "isHomeFragmentLoaded: $isHomeFragmentLoaded, " +
                "shouldDelayLoadingHomeFragment: $shouldDelayLoadingHomeFragment"
        )
        // Nothing more to do if the home fragment was just loaded for the default destination.
        if (!isHomeFragmentLoaded || destination != getDefaultDestination()) {
            // For example, a logged-out user without the feed flag requesting Discover on an empty
            // container gets Discover added as home and skips this dispatch. With a non-empty
            // container, addOrReturnToDiscover runs instead.
            when (destination) {
                Destinations.Following -> {
                    followedRouter.showFollowing(activity, args)
                }
                // A logged-in user who is broadcasting goes to the stream manager with args as
                // extras. A logged-in user who is not broadcasting goes to the broadcast screen. A
                // logged-out user only sees a login prompt.
                Destinations.Broadcast -> {
                    if (accountManager.isLoggedIn) {
                        if (broadcastProvider.isBroadcasting()) {
                            streamManagerRouter.showStreamManager(
                                activity,
                                accountManager.userModel,
                                medium,
                                extras = args
                            )
                        } else {
                            broadcastRouter.showBroadcast(activity, medium, args)
                        }
                    } else {
                        loginRouter.showLoginPromptDialog(activity, LoginSource.BroadcastingTab)
                    }
                }
                // Cases are tried in order. A channel with forceLaunchPlayer opens theatre
                // directly. Otherwise a channel name opens theatre or profile, then a VOD id, then
                // a clip id. If none of these is present, nothing opens.
                Destinations.Stream -> {
                    val vodId = args.getString("vodId")
                    val clipId = args.getString("clipId")

                    val channelId = args.getInt("channelId", 0)
                    val channelName = args.getString("streamName")
                    val forceLaunchPlayer: Boolean =
                        args.getBoolean("forceLaunchPlayer")

                    // Both conditions are needed. For example, a media_info launch with channelId
                    // 0 falls through to the stream-name branch.
                    if (channelId != 0 && forceLaunchPlayer) {
                        // Launch theatre mode immediately
                        theatreRouter.show(
                            activity,
                            PartialStreamModel.fromChannelIdAndName(channelId, channelName),
                            args,
                            null,
                            null
                        )
                    } else if (channelName != null) {
                        // Only these four flags are forwarded, so other keys in args, such as
                        // medium or content, do not reach theatre or profile.
                        val bundle = Bundle()
                        bundle.putBoolean("forceLaunchPlayer", forceLaunchPlayer)
                        val launchPlayerChatOnly =
                            args.getBoolean("launchPlayerChatOnly", false)
                        bundle.putBoolean("launchPlayerChatOnly", launchPlayerChatOnly)
                        bundle.putBoolean(
                            "trackDeeplinkLatency",
                            args.getBoolean("trackDeeplinkLatency", false)
                        )
                        bundle.putBoolean(
                            "fromDeepLink",
                            args.getBoolean("fromDeepLink", false)
                        )
                        // Deep links wait for the preloader to decide between theatre and profile.
                        // Other launches go straight to the profile.
                        if (args.getBoolean("fromDeepLink", false)) {
                            maybeGoToTheater(channelName, medium, bundle)
                        } else {
                            goToProfile(channelName, medium, bundle)
                        }
                    } else if (vodId != null && clipId == null) {
                        // Reached only when there is no channel name and no clip id, and tagged as
                        // VOD.
                        theatreRouter.show(
                            activity,
                            PartialVodModel(vodId),
                            args,
                            null,
                            deeplinkNavTagParser.toNavTag(medium, VideoType.VOD)
                        )
                    } else if (clipId != null) {
                        // A clip id wins over a VOD id when both are set.
                        theatreRouter.show(
                            activity,
                            PartialClipModel(clipId),
                            args,
                            null,
                            deeplinkNavTagParser.toNavTag(medium, VideoType.CLIP)
                        )
                    }
                }
                Destinations.Browse -> {
                    // Browse is handed the whole merged bundle.
                    browseRouter.deeplinkToBrowse(activity, args)
                }
                Destinations.Whisper -> {
                    val threadId = args.getString("threadId")

                    // Without a thread id no whisper screen opens. handleIntent has already
                    // navigated to Default in that case.
                    if (threadId != null) {
                        whisperRouter.showThreadForId(activity, threadId)
                    }
                }
                Destinations.Game -> {
                    val game = args.getString("game")
                    val categoryId = args.getString("categoryId")
                    val categorySlug = args.getString("categorySlug")
                    // The slug overload takes no separate id. The name overload passes null for
                    // the id, and the id overload passes null for the name and uses
                    // Push.GenericCategory.
                    if (categorySlug != null) {
                        categoryRouter.showCategory(
                            activity,
                            categorySlug,
                            External,
                            args
                        )
                    } else if (game != null) {
                        categoryRouter.showCategory(
                            activity,
                            game,
                            null,
                            External,
                            args
                        )
                    } else if (categoryId != null) {
                        categoryRouter.showCategory(
                            activity,
                            null,
                            categoryId,
                            Push.GenericCategory,
                            args
                        )
                    }
                }
                Destinations.CreatorCreate -> {
                    // Overwrites any "medium" already in args with the parameter value, which may
                    // be null.
                    args.putString("medium", medium)
                    creatorModeRouter.showCreatorCreateOptionsPicker(activity, args)
                }
                Destinations.CreatorMode -> {
                    creatorModeRouter.openCreatorMode(activity)
                }
                Destinations.StreamManager -> {
                    // Opens the stream manager with the medium only; args are not forwarded here,
                    // unlike the Broadcast branch.
                    streamManagerRouter.showStreamManager(
                        activity,
                        accountManager.userModel,
                        medium
                    )
                }
                Destinations.Profile -> {
                    val clipId = args.getString("clipId")
                    // A clip id opens the profile through the clip with a CLIP nav tag. The
                    // channel name is then ignored.
                    if (clipId != null) {
                        val navTag = deeplinkNavTagParser.toNavTag(medium, VideoType.CLIP)
                        profileRouter.showProfileWithClipId(
                            activity = activity,
                            clipId = clipId,
                            navTag = navTag,
                            extras = args,
                        )
                    } else {
                        val channelName = args.getString("channelName")
                        if (channelName != null) {
                            // Deep links go through the preloader check. Other launches open the
                            // profile directly. Without a channel name, nothing opens.
                            if (args.getBoolean("fromDeepLink", false)) {
                                maybeGoToTheater(channelName, medium, args)
                            } else {
                                goToProfile(channelName, medium, args)
                            }
                        }
                    }
                }
                Destinations.GuestStarParticipation -> {
                    val channelId = args.getInt("channelId", -1)
                    val channelName = args.getString("channelName", null)
                    // as? turns a missing or differently typed entry into null.
                    val entryPoint = (
                        args.getSerializable(
                            "guestStarGuestEntryPoint"
                        ) as? GuestStarGuestEntryPoint
                        )

                    // Without an entry point, navigateTo returns after the warning and does
                    // nothing else.
                    entryPoint ?: let {
                        Logger.w("Attempting to launch Guest Star without required parameters")
                        return
                    }
                    // Only positive ids are used, so 0 and the -1 default fall through to the
                    // channel name.
                    if (channelId > 0) {
                        guestStarRouter.launchGuestStarParticipationFlow(
                            activity = activity,
                            launchOption = GuestStarRouter.LaunchOption.ChannelId(
                                channelId.toString()
                            ),
                            guestEntryPoint = entryPoint
                        )
                    } else if (channelName != null) {
                        guestStarRouter.launchGuestStarParticipationFlow(
                            activity = activity,
                            launchOption = GuestStarRouter.LaunchOption.ChannelName(channelName),
                            guestEntryPoint = entryPoint
                        )
                    } else {
                        Logger.w("Attempting to launch Guest Star without required parameters")
                    }
                }
                Destinations.Vertical -> {
                    val id = args.getString("stringVerticalId")
                    val categoryId = args.getString("categoryId")
                    val title = args.getString("title")
                    val verticalItemPage = args.getString("stringVerticalItemPage")
                    // The vertical opens only when id, title and item page are all non-null.
                    // Otherwise nothing opens.
                    NullableUtils.ifNotNull(id, title, verticalItemPage) { verticalId, vTitle, vItemPage ->
                        browseVerticalsRouter.showBrowseVertical(
                            activity,
                            verticalId,
                            categoryId,
                            vTitle,
                            vItemPage,
                            External,
                            null,
                            args
                        )
                    }
                }
                Destinations.ExternalLink -> {
                    // Null or blank URLs do nothing. The URL is compared to the string resource
                    // ignoring case. A match with the deeplink experiment enabled opens recaps
                    // with the NOTIFICATIONS ingress, and any other URL opens in the browser.
                    args.getString("url")?.takeIf { it.isNotBlank() }?.let { url ->
                        if (annualRecapExperiment.isDeeplinkEnabled() &&
                            url.equals(
                                activity.getString(R.string.annual_recap_2023_url),
                                ignoreCase = true
                            )
                        ) {
                            recapsRouter.launchRecaps(
                                activity,
                                RecapPortalParams(RecapIngressLocation.NOTIFICATIONS),
                            )
                        } else {
                            browserRouter.launchBrowserWithUrl(activity, url)
                        }
                    }
                }
                Destinations.DiscoveryFeed -> {
                    discoveryFeedRouter.addOrReturnToDiscoveryFeedHome(activity, args)
                }
                Destinations.Recaps -> {
                    // A missing or differently typed parcelable opens nothing.
                    val recapsArgs = (args.getParcelable("recapParams") as? RecapPortalParams)
                    recapsArgs?.let { params ->
                        recapsRouter.launchRecaps(activity, params)
                    }
                }
                Destinations.Search -> {
                    searchRouter.showSearch(activity, args)
                }
                Destinations.SpadeDebugger -> {
                    // These debug destinations need no args.
                    inspectionRouter.showSpadeDebugDialog(activity)
                }
                Destinations.ExperimentDebugger -> {
                    inspectionRouter.showExperimentDebugDialog(activity)
                }
                Destinations.WatchStreaksTheaterDebug -> {
                    watchStreaksTheaterDebugMenu.showMenu(activity)
                }
                Destinations.Discover -> {
                    discoveryRouter.addOrReturnToDiscover(activity, args)
                }
                Destinations.Inventory -> {
                    inventoryRouter.showInventory(activity)
                }
                Destinations.StorySingleCreatorTheatre -> {
                    // getInt returns 0 when the key is absent, so a missing id passes the check as
                    // "0". Only a stored negative id returns early.
                    val channelId = args.getInt("channelId")
                        .takeIf { it >= 0 }?.toString() ?: return

                    storiesTheatreRouter.showSingleCreatorStoriesTheatre(
                        activity,
                        null,
                        channelId,
                        args.getString("screenName"),
                        trackingMedium = args.getString("medium"),
                        trackingContent = args.getString("notificationType"),
                    )
                }
                Destinations.StoryStandaloneTheatre -> {
                    val channelId = args.getInt("channelId")
                        .takeIf { it >= 0 }?.toString() ?: return

                    // Both a non-negative channel id and a story id are required. If either is
                    // missing, navigateTo returns without opening anything.
                    val storyId = args.getString("storyId") ?: return
                    storiesTheatreRouter.showStaticStoriesTheatre(
                        activity,
                        null,
                        listOf(Pair(channelId, storyId)),
                        args.getString("screenName"),
                        args.getString("medium"),
                        args.getString("notificationType"),
                    )
                }
                Destinations.StoriesComposer -> {
                    storiesComposerRouter.showComposerWithArgs(activity, args)
                }
                Destinations.SubscriptionsList -> {
                    settingsRouter.showSettings(activity, SettingsDestination.Subscriptions)
                }
                Destinations.NotificationCenter -> {
                    notificationCenterRouter.showNotificationCenter(activity)
                }
                Destinations.NotificationSettings -> {
                    settingsRouter.showSettings(activity, SettingsDestination.Notifications)
                }
                Destinations.CreatorAnalytics,
                Destinations.CreatorContentStories -> {
                    // These two creator destinations receive args. CreatorChannel and
                    // CreatorContent below do not.
                    creatorModeRouter.openCreatorMode(activity, destination, bundle = args)
                }
                Destinations.CreatorChannel,
                Destinations.CreatorContent -> {
                    creatorModeRouter.openCreatorMode(activity, destination)
                }
                Destinations.Default -> {
                    // Default does nothing beyond the home fragment unless a report was requested.
                    if (args.getBoolean("showReportFragment", false)) {
                        val channelId = args.getInt("channelId", -1)
                        val channelName = args.getString("channelName")
                        val contentId = args.getString("reportContentId")
                        val notificationText = args.getString("notificationText")
                        // Any missing required value ends navigateTo silently. notificationText is
                        // optional and only decides whether extras are set.
                        if (channelId == -1 ||
                            contentId == null ||
                            channelName == null
                        ) {
                            return
                        }
                        // The channel id fills both userId and channelId, and the channel name
                        // fills both userName and displayName.
                        reportDialogRouter.showReportFragment(
                            activity,
                            UserReportModel(
                                contentType = ReportContentType.LIVE_UP_REPORT,
                                contentId = contentId,
                                userId = channelId.toString(),
                                userName = channelName,
                                displayName = channelName,
                                location = "notification",
                                channelId = channelId,
                                extras = notificationText?.let { text ->
                                    LiveUpReportExtras(text)
                                },
                            )
                        )
                    }
                }
                else -> Unit
            }
        }
    }
}
