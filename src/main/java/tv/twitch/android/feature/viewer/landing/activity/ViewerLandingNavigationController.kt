/*
 * Turns the Intent that opens the viewer landing activity into navigation, either a
 * NavigationDestination for the shared Navigator or a direct call to a feature router. The caller
 * first uses maybeShowForcedUpdateOrLogin to record push notification clicks and possibly leave
 * for a forced update or login screen, then calls handleIntent. handleIntent runs parseIntent,
 * which checks the destination extra, shows account reactivation and email verification dialogs,
 * and builds per-destination argument bundles. Deep links to a channel by name are settled later
 * by a stream preloader subscription held in a shared CompositeDisposable, which destroy clears
 * when the owning screen goes away.
 */
package tv.twitch.android.feature.viewer.landing.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import dagger.Lazy
import io.reactivex.disposables.CompositeDisposable
import java.io.Serializable
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.annual.recaps.pub.RecapIngressLocation
import tv.twitch.android.feature.annual.recaps.pub.RecapPortalParams
import tv.twitch.android.feature.annual.recaps.pub.RecapsRouter
import tv.twitch.android.feature.forced.updates.pub.ForcedUpdateEligibility
import tv.twitch.android.feature.viewer.main.navigation.DeeplinkNavTagParser
import tv.twitch.android.feature.viewer.main.router.AccountInfoRouter
import tv.twitch.android.models.External
import tv.twitch.android.models.PartialClipModel
import tv.twitch.android.models.PartialStreamModel
import tv.twitch.android.models.PartialVodModel
import tv.twitch.android.models.Playable
import tv.twitch.android.models.Push
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.models.player.VideoType
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.provider.experiments.AnnualRecapExperiment
import tv.twitch.android.provider.social.WhisperRouter
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.CategoryRouter
import tv.twitch.android.routing.routers.EmailRouter
import tv.twitch.android.routing.routers.LoginRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.routing.routers.StoriesComposerRouter
import tv.twitch.android.routing.routers.StoriesTheatreRouter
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
import tv.twitch.android.util.Logger
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

/**
 * Most routers arrive as dagger Lazy, so a router is only created when its branch calls get(). The
 * Navigator and the stream preloader are used directly, both from the synchronous parse and from
 * the deferred theater lookup.
 */
class ViewerLandingNavigationController @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val accountInfoRouter: Lazy<AccountInfoRouter>,
    private val accountReactivationSharedPreferences: AccountReactivationSharedPreferences,
    private val analyticsTracker: AnalyticsTracker,
    private val annualRecapExperiment: AnnualRecapExperiment,
    private val browserRouter: Lazy<BrowserRouter>,
    private val categoryRouter: Lazy<CategoryRouter>,
    private val deeplinkNavTagParser: DeeplinkNavTagParser,
    private val emailRouter: Lazy<EmailRouter>,
    private val forcedUpdateEligibility: ForcedUpdateEligibility,
    private val guestStarRouter: Lazy<GuestStarRouter>,
    private val latencyTracker: LatencyTracker,
    private val loginRouter: Lazy<LoginRouter>,
    private val navigator: Navigator,
    private val onboardingManager: OnboardingManager,
    private val pushNotificationTracker: Lazy<IPushNotificationTracker>,
    private val recapsRouter: Lazy<RecapsRouter>,
    private val reportDialogRouter: Lazy<ReportDialogRouter>,
    private val settingsRouter: Lazy<SettingsRouter>,
    private val storiesComposerRouter: Lazy<StoriesComposerRouter>,
    private val storiesTheatreRouter: Lazy<StoriesTheatreRouter>,
    private val streamPreloader: StreamPreloader,
    private val whisperRouter: Lazy<WhisperRouter>
) {
    /**
     * Holds the preloader subscriptions started by maybeGoToTheater, which can finish after
     * parseIntent has already returned null.
     */
    private val disposables = CompositeDisposable()

    /**
     * clear disposes each pending theater lookup but leaves the container usable, so a later
     * handleIntent can still add new ones. After this, a preload result that arrives late no
     * longer triggers navigation.
     */
    fun destroy() {
        disposables.clear()
    }

    /**
     * A null result means parseIntent either did nothing, launched a screen through a router
     * itself, or started a deferred lookup that navigates on its own later. Only a non-null
     * destination reaches the Navigator here.
     */
    fun handleIntent(activity: FragmentActivity, navController: NavController, intent: Intent?) {
        val navigationDestination = parseIntent(activity, navController, intent) ?: return
        navigator.navigateTo(activity, navController, navigationDestination)
    }

    /**
     * Returns true when another screen was shown in place of the landing content, so the caller
     * can skip its normal handling. The push click is tracked before either check, so it is
     * recorded even when the user is redirected. A forced update wins over login. A null intent
     * returns false without any checks.
     */
    fun maybeShowForcedUpdateOrLogin(activity: FragmentActivity, intent: Intent?): Boolean {
        if (intent == null) return false
        maybeTrackPushNotificationClick(intent)
        if (forcedUpdateEligibility.showForcedUpdateIfEligible(activity)) return true
        if (!accountManager.isLoggedIn) {
            // The original intent's extras are copied into a fresh Bundle so the login screen
            // receives them. When the intent has no extras, an empty Bundle is passed.
            val extras = Bundle()
            intent.extras?.let { extras.putAll(it) }
            loginRouter.get().showLoginActivity(activity, null, extras)
            return true
        }
        return false
    }

    /**
     * Returns the destination for the Navigator, or null when the branch handled navigation
     * itself, started a deferred theater lookup, or had nothing to do. It may also throw
     * IllegalArgumentException for a bad destination ordinal or a Profile intent with no
     * identifier, and handleIntent does not catch this.
     */
    private fun parseIntent(activity: FragmentActivity, navController: NavController, intent: Intent?): NavigationDestination? {
        val safeIntent = intent ?: return null

        // A missing extra falls back to Default's ordinal. The range check rejects values such as
        // -1 or Destinations.entries.size before indexing. The check runs even when media_info
        // later forces Stream, so a bad ordinal throws in that case too.
        val destinationOrdinal = safeIntent.getIntExtra("destinationOrdinal", Destinations.Default.ordinal)
        if (destinationOrdinal < 0 || destinationOrdinal >= Destinations.entries.size) {
            throw IllegalArgumentException("Unknown destination: $destinationOrdinal")
        }

        // A media_info bundle always leads to the Stream destination
        val destination = when {
            // Example: an intent with media_info and destinationOrdinal pointing at Search still
            // resolves to Stream.
            safeIntent.getBundleExtra("media_info") != null -> Destinations.Stream
            else -> Destinations.entries[destinationOrdinal]
        }

        // The flag is cleared before the dialog is shown, so the reactivation dialog appears for
        // one intent only. The email verification dialog is deferred to the dismiss callback, so
        // it follows the reactivation dialog instead of opening at the same time.
        if (accountReactivationSharedPreferences.shouldShowAccountReactivationDialog) {
            accountReactivationSharedPreferences.shouldShowAccountReactivationDialog = false
            // If username is null, the flag is still cleared but neither dialog is shown for this
            // intent.
            accountManager.username?.also { userName -> accountInfoRouter.get().showAccountReactivatedDialog(activity, userName) { continueClicked ->
                trackReactivateAccountDialogDismissed(continueClicked)
                maybeShowEmailVerification(activity, safeIntent)
            } }
        } else {
            maybeShowEmailVerification(activity, safeIntent)
        }

        // Runs for every non-null intent, whatever the destination, so each launch overwrites the
        // banner setting.
        setEmailVerificationBannerSwitch(safeIntent)

        // Arguments collected here are forwarded only by branches that pass extras on, such as
        // Game, Profile, Stream and StoriesComposer. Other branches ignore the bundle.
        val extras = Bundle()

        val streamMediaInfo = safeIntent.getBundleExtra("media_info")
        if (streamMediaInfo != null) {
            // Only set when media_info is present. The Stream branch returns from inside the
            // media_info block without passing extras on.
            extras.putBoolean("forceLaunchPlayer", true)
        }

        // medium and content are copied even when absent, which stores null values under those
        // keys.
        extras.putString("medium", safeIntent.getStringExtra("medium"))
        extras.putString("content", safeIntent.getStringExtra("content"))

        // Read once here and reused by the Profile and Stream branches to choose between the
        // deferred theater lookup and opening the profile directly.
        val fromDeepLink = safeIntent.getBooleanExtra("fromDeepLink", false)
        val timerData = TimerData()
        // The app_init latency measurement is tagged with whether this launch came from a deep
        // link, before any branch runs.
        timerData.put("deeplink", fromDeepLink)
        latencyTracker.applyData("app_init", timerData)

        // Branches that return build a destination for the Navigator. Branches that do not return
        // either call a router directly or do nothing, and then reach the final return null.
        when (destination) {
            Destinations.Browse -> {
                // The tag and content type are optional. as? turns a missing or differently typed
                // value into null, which gives an unfiltered explore screen.
                val filterTag: Serializable? = safeIntent.getSerializableExtra("contentType") // optional
                return NavigationDestination.ViewerExplore(
                    contentType = filterTag as? FilterableContentType,
                    selectedTag = safeIntent.getParcelableExtra<Tag>("tagModel"),
                    selectedTagId = safeIntent.getStringExtra("tagId")
                )
            }
            Destinations.CreatorAnalytics -> return NavigationDestination.CreatorAnalyticsStreamSummary
            Destinations.CreatorChannel -> return NavigationDestination.CreatorProfile()
            Destinations.CreatorContent -> return NavigationDestination.CreatorContent
            Destinations.CreatorMode -> return NavigationDestination.CreatorHome()
            // Default opens no screen through the Navigator. It only shows the live-up report
            // dialog when showReportFragment is true and channelId (not -1), reportContentId and
            // channelName are all present. channelName fills two fields of the report model, and
            // notificationText becomes LiveUpReportExtras only when given.
            Destinations.Default -> {
                if (safeIntent.getBooleanExtra("showReportFragment", false)) {
                    val channelId = safeIntent.getIntExtra("channelId", -1)
                    val channelName = safeIntent.getStringExtra("channelName")
                    val reportContentId = safeIntent.getStringExtra("reportContentId")
                    val notificationText = safeIntent.getStringExtra("notificationText")
                    if (channelId != -1 && reportContentId != null && channelName != null) {
                        reportDialogRouter.get().showReportFragment(
                            activity,
                            UserReportModel(
                                ReportContentType.LIVE_UP_REPORT,
                                reportContentId,
                                channelId.toString(),
                                channelName,
                                channelName,
                                "notification",
                                extras = notificationText?.let { LiveUpReportExtras(it) }
                            )
                        )
                    }
                }
            }
            // A missing or non-FeedLocation value falls back to DISCOVER_LIVE.
            Destinations.DiscoveryFeed -> {
                val feedLocation =
                    safeIntent.getSerializableExtra("discoveryFeedLocation") as? FeedLocation
                        ?: FeedLocation.DISCOVER_LIVE
                return NavigationDestination.ViewerHome(feedLocation)
            }
            // A missing or blank url does nothing. The annual recap portal opens only when the
            // experiment enables its deep link and the url matches the recap string resource,
            // ignoring case. Every other url goes to the browser.
            Destinations.ExternalLink -> {
                safeIntent.getStringExtra("url")?.let { url ->
                    if (url.isNotBlank()) {
                        if (annualRecapExperiment.isDeeplinkEnabled() && url.equals(
                                activity.getString(R.string.annual_recap_2023_url),
                                ignoreCase = true
                            )
                        ) {
                            recapsRouter.get().launchRecaps(
                                activity = activity,
                                params = RecapPortalParams(
                                    location = RecapIngressLocation.NOTIFICATIONS
                                )
                            )
                        } else {
                            browserRouter.get().launchBrowserWithUrl(activity, url)
                        }
                    }
                }
            }
            Destinations.Following -> return NavigationDestination.ViewerHome()
            // Precedence is slug, then name, then id. Example: slug "x" plus name "y" uses the
            // slug overload. The slug and name paths pass External as the medium, while an id
            // alone passes Push.GenericCategory. tagId is forwarded in extras on all three paths.
            // With none of the three set, nothing happens.
            Destinations.Game -> {
                val gameName = safeIntent.getStringExtra("game")
                val gameId = safeIntent.getStringExtra("categoryId")
                val gameSlug = safeIntent.getStringExtra("categorySlug")
                extras.putString("tagId", safeIntent.getStringExtra("tagId"))
                if (gameSlug != null) {
                    categoryRouter.get().showCategory(activity, gameSlug, External, extras)
                } else if (gameName != null) {
                    categoryRouter.get().showCategory(activity, gameName, null, External, extras)
                } else gameId?.let {
                    categoryRouter.get().showCategory(activity, null, it, Push.GenericCategory, extras)
                }
            }
            // An entry point is required. A positive channelId wins over channelName. Example:
            // channelId 0 with channelName "abc" launches by name. With neither identifier, or no
            // entry point, only a warning is logged.
            Destinations.GuestStarParticipation -> {
                val channelId = safeIntent.getIntExtra("channelId", -1)
                val channelName: String? = safeIntent.getStringExtra("channelName")
                val guestParticipationEntryPoint =
                    safeIntent.getSerializableExtra("guestStarGuestEntryPoint") as? GuestStarGuestEntryPoint
                if (guestParticipationEntryPoint == null) {
                    Logger.w("Attempting to launch Guest Star without required parameters")
                } else if (channelId > 0) {
                    guestStarRouter.get().launchGuestStarParticipationFlow(
                        activity = activity,
                        launchOption = GuestStarRouter.LaunchOption.ChannelId(
                            value = channelId.toString()
                        ),
                        guestEntryPoint = guestParticipationEntryPoint
                    )
                } else if (channelName != null) {
                    guestStarRouter.get().launchGuestStarParticipationFlow(
                        activity = activity,
                        launchOption = GuestStarRouter.LaunchOption.ChannelName(
                            value = channelName
                        ),
                        guestEntryPoint = guestParticipationEntryPoint
                    )
                } else {
                    Logger.w("Attempting to launch Guest Star without required parameters")
                }
            }
            Destinations.NotificationCenter -> return NavigationDestination.ViewerActivity
            // Opens notification settings through the router and returns null, so the Navigator is
            // not called.
            Destinations.NotificationSettings -> {
                settingsRouter.get().showSettings(activity, SettingsDestination.Notifications)
            }
            Destinations.OwnProfile -> return NavigationDestination.ViewerProfile
            // Precedence is a non-empty clipId, then a non-empty channelName, then a channelId
            // other than -1. With none of these the method throws. The extras block below copies
            // profile-related intent values into the arguments of whichever destination is chosen.
            Destinations.Profile -> {
                val channelId = safeIntent.getIntExtra("channelId", -1)
                val channelName: String? = safeIntent.getStringExtra("channelName")
                val clipId: String? = safeIntent.getStringExtra("clipId")

                extras.putString("profileScope", safeIntent.getStringExtra("profileScope"))
                extras.putBoolean("fromDeepLink", safeIntent.getBooleanExtra("fromDeepLink", false))
                extras.putBoolean("collapseActionBar", safeIntent.getBooleanExtra("collapseActionBar", false))
                extras.putBoolean("safetyReport", safeIntent.getBooleanExtra("safetyReport", false))
                extras.putString("url", safeIntent.getStringExtra("url"))
                extras.putString("scheduleId", safeIntent.getStringExtra("scheduleId"))
                extras.putBoolean("trackDeeplinkLatency", safeIntent.getBooleanExtra("trackDeeplinkLatency", false))
                extras.putBoolean("delayLoadingHomeFragment", safeIntent.getBooleanExtra("delayLoadingHomeFragment", false))
                extras.putString("trackingId", safeIntent.getStringExtra("trackingId"))
                // -1 marks a missing item position, matching the default used when reading it.
                extras.putInt("itemPosition", safeIntent.getIntExtra("itemPosition", -1))

                if (clipId != null && clipId.isNotEmpty()) {
                    return NavigationDestination.ChannelProfile(
                        launchOption = NavigationDestination.ChannelProfile.LaunchOption.ClipId(clipId),
                        forceLaunchPlayer = safeIntent.getBooleanExtra("forceLaunchPlayer", false),
                        forceLaunchProfile = safeIntent.getBooleanExtra("forceProfile", false),
                        navTag = deeplinkNavTagParser.toNavTag(null, VideoType.CLIP),
                        extraArguments = extras
                    )
                } else if (channelName != null && channelName.isNotEmpty()) {
                    // For a deep link, the choice between theater and profile waits for the stream
                    // preloader. Null is returned so handleIntent does not navigate now.
                    return if (fromDeepLink) {
                        maybeGoToTheater(activity, navController, channelName, null, extras)
                        null
                    } else {
                        goToProfile(
                            channelName = channelName,
                            forceLaunchPlayer = safeIntent.getBooleanExtra("forceLaunchPlayer", false),
                            forceProfile = safeIntent.getBooleanExtra("forceProfile", false),
                            extras = extras
                        )
                    }
                } else if (channelId != -1) {
                    return NavigationDestination.ChannelProfile(
                        launchOption = NavigationDestination.ChannelProfile.LaunchOption.ChannelId(channelId.toString()),
                        forceLaunchPlayer = safeIntent.getBooleanExtra("forceLaunchPlayer", false),
                        forceLaunchProfile = safeIntent.getBooleanExtra("forceProfile", false),
                        navTag = deeplinkNavTagParser.toNavTag(null, VideoType.LIVE),
                        extraArguments = extras
                    )
                } else {
                    throw IllegalArgumentException(
                        "Cannot navigate to profile, no channelId, channelName, nor clipId specified."
                    )
                }
            }
            Destinations.Search -> return NavigationDestination.ViewerExplore()
            // A media_info bundle is checked first, with precedence clip_id, then vod_id, then a
            // live stream built from channelId (default 0) and streamName. Each of these returns
            // without the extras bundle.
            Destinations.Stream -> {
                streamMediaInfo?.let {
                    val name = it.getString("streamName")
                    // A missing channelId in the media_info bundle reads as 0.
                    val id = it.getInt("channelId", 0)
                    val clipId = it.getString("clip_id")
                    if (clipId != null) {
                        return NavigationDestination.Theatre(model = PartialClipModel(clipId))
                    }
                    val vodId = it.getString("vod_id")
                    return when {
                        vodId != null -> NavigationDestination.Theatre(model = PartialVodModel(vodId))
                        else -> NavigationDestination.Theatre(model = PartialStreamModel.fromChannelIdAndName(id, name))
                    }
                }

                // Without media_info, the stream is described by top-level intent extras, and the
                // extras bundle below carries playback context to whichever destination is built.
                val vodId = safeIntent.getStringExtra("vodId")
                val clipId = safeIntent.getStringExtra("clipId")
                val channelId = safeIntent.getIntExtra("channelId", 0)
                val channelName = safeIntent.getStringExtra("streamName")
                val forceLaunchPlayer = safeIntent.getBooleanExtra("forceLaunchPlayer", false)

                extras.putString("streamName", channelName)
                extras.putString("collectionId", safeIntent.getStringExtra("collectionId"))
                extras.putString("chommentId", safeIntent.getStringExtra("chommentId"))
                extras.putString("playbackSessionId", safeIntent.getStringExtra("playbackSessionId"))
                extras.putInt("vodPosition", safeIntent.getIntExtra("vodPosition", 0))
                extras.putBoolean("fromDeepLink", fromDeepLink)
                extras.putBoolean("fromPushNotification", safeIntent.getBooleanExtra("fromPushNotification", false))
                extras.putBoolean("forceLaunchPlayer", safeIntent.getBooleanExtra("forceLaunchPlayer", false))
                extras.putBoolean("fromBackgroundAudio", safeIntent.getBooleanExtra("fromBackgroundAudio", false))
                extras.putBoolean("fromPip", safeIntent.getBooleanExtra("fromPip", false))
                extras.putBoolean("launchPlayerChatOnly", safeIntent.getBooleanExtra("launchPlayerChatOnly", false))
                extras.putBoolean("trackDeeplinkLatency", safeIntent.getBooleanExtra("trackDeeplinkLatency", false))
                extras.putBoolean("delayLoadingHomeFragment", safeIntent.getBooleanExtra("delayLoadingHomeFragment", false))

                // Precedence is a nonzero channelId with forceLaunchPlayer, then channelName
                // (handled like Profile), then a vodId without a clipId, then a clipId. Example:
                // vodId and clipId both set with no name gives a clip theater. If nothing matches,
                // execution falls through to return null.
                if (channelId != 0 && forceLaunchPlayer) {
                    return NavigationDestination.Theatre(model = PartialStreamModel.fromChannelIdAndName(channelId, channelName), extraArguments = extras)
                } else if (channelName != null) {
                    extras.putBoolean("forceLaunchPlayer", forceLaunchPlayer)
                    extras.putBoolean("launchPlayerChatOnly", safeIntent.getBooleanExtra("launchPlayerChatOnly", false))
                    extras.putBoolean("trackDeeplinkLatency", safeIntent.getBooleanExtra("trackDeeplinkLatency", false))
                    extras.putBoolean("fromDeepLink", fromDeepLink)
                    // Same split as the Profile branch: a deep link waits for the preloader, while
                    // any other intent opens the channel profile at once.
                    return if (fromDeepLink) {
                        maybeGoToTheater(activity, navController, channelName, null, extras)
                        null
                    } else {
                        goToProfile(
                            channelName = channelName,
                            forceLaunchPlayer = forceLaunchPlayer,
                            forceProfile = safeIntent.getBooleanExtra("forceProfile", false),
                            extras = extras
                        )
                    }
                } else if (vodId != null && clipId == null) {
                    return NavigationDestination.Theatre(
                        model = PartialVodModel(vodId),
                        extraArguments = extras,
                        navTag = deeplinkNavTagParser.toNavTag(null, VideoType.VOD)
                    )
                } else if (clipId != null) {
                    return NavigationDestination.Theatre(
                        model = PartialClipModel(clipId),
                        extraArguments = extras,
                        navTag = deeplinkNavTagParser.toNavTag(null, VideoType.CLIP)
                    )
                }
            }
            Destinations.StreamManager -> {
                // Uses the signed-in user's model at the moment this intent is parsed.
                return NavigationDestination.FullscreenCreatorStreamManager(accountManager.userModel)
            }
            // Opens the whisper thread directly when threadId is present. Otherwise nothing
            // happens.
            Destinations.Whisper -> {
                val threadId = safeIntent.getStringExtra("threadId")
                threadId?.let {
                    whisperRouter.get().showThreadForId(activity, it)
                }
            }
            // Bundle.getInt returns 0 for a missing key, so a missing channelId passes the
            // non-negative check and opens creator "0". Only negative ids are rejected.
            Destinations.StorySingleCreatorTheatre -> {
                safeIntent.extras?.also { intentExtras ->
                    intentExtras.getInt("channelId").takeIf { it >= 0 }?.also { creatorId ->
                        storiesTheatreRouter.get().showSingleCreatorStoriesTheatre(
                            activity = activity,
                            view = null,
                            creatorId = creatorId.toString(),
                            parentScreenName = intentExtras.getString("screenName"),
                            trackingMedium = safeIntent.getStringExtra("medium"),
                        )
                    }
                }
            }
            // Also needs a storyId. The single creator and story pair is passed as a one-element
            // list.
            Destinations.StoryStandaloneTheatre -> {
                safeIntent.extras?.also { intentExtras ->
                    intentExtras.getInt("channelId").takeIf { it >= 0 }?.also { creatorId ->
                        intentExtras.getString("storyId")?.also { storyId ->
                            storiesTheatreRouter.get().showStaticStoriesTheatre(
                                activity = activity,
                                view = null,
                                ids = listOf(creatorId.toString() to storyId),
                                parentScreenName = intentExtras.getString("screenName"),
                                trackingMedium = intentExtras.getString("medium"),
                            )
                        }
                    }
                }
            }
            Destinations.StoriesComposer -> {
                // The composer receives the collected medium and content values merged with every
                // extra from the intent. Intent values overwrite matching keys.
                storiesComposerRouter.get().showComposerWithArgs(activity = activity, args = extras.apply { putAll(safeIntent.extras) })
            }
            // These destinations have no handling on this screen. They reach return null, so
            // neither a router nor the Navigator is called.
            Destinations.ExperimentDebugger,
            Destinations.SpadeDebugger,
            Destinations.WatchStreaksTheaterDebug,
            Destinations.Login,
            Destinations.ClipsFeed,
            Destinations.Onboarding,
            Destinations.Signup,
            Destinations.SubscriptionsList,
            Destinations.Vertical,
            Destinations.Discover,
            Destinations.Broadcast,
            Destinations.Inventory,
            Destinations.CreatorContentStories,
            Destinations.CreatorCreate,
            Destinations.Recaps -> {
                // do nothing
            }
        }
        return null
    }

    /**
     * Runs only when the login flow asked for verification. The dialog's makeEmailVerify is the
     * inverse of requiresOnboarding. Onboarding is then marked as not required, whatever the user
     * does in the dialog.
     */
    private fun maybeShowEmailVerification(activity: FragmentActivity, intent: Intent) {
        if (intent.getBooleanExtra("shouldVerifyEmailAfterLogin", false)) {
            emailRouter.get().showVerifyEmailDialog(
                activity = activity,
                destination = EmailRouter.PostVerifyAccountDestination.HomePage,
                makeEmailVerify = !onboardingManager.requiresOnboarding,
            )
            onboardingManager.setRequiresOnboarding(false)
        }
    }

    /**
     * Watches the preloader for the channel, keyed by id 0 plus the name, the same key goToProfile
     * clears. Repeated identical statuses and Loading are dropped, and take(1) acts on the first
     * settled status. Empty or NotStarted opens the profile with forceProfile set. Loaded opens
     * the theater with the preloaded resource cast to Playable. Both call sites pass a null
     * medium. The subscription is kept in disposables so destroy can cancel it.
     */
    private fun maybeGoToTheater(activity: FragmentActivity, navController: NavController, channelName: String, medium: String?, extras: Bundle) {
        disposables.add(
            streamPreloader.observeStreamUpdate(PartialStreamModel.fromChannelIdAndName(0, channelName))
                .distinctUntilChanged()
                .filter { it !is LoadingStatus.Loading }
                .take(1)
                .async()
                .safeSubscribe { status ->
                    when (status) {
                        is LoadingStatus.Empty, is LoadingStatus.NotStarted -> {
                            // No stream was loaded, open the channel profile
                            navigator.navigateTo(activity, navController, goToProfile(channelName, medium = medium, forceProfile = true, extras = extras))
                        }
                        is LoadingStatus.Loaded<*> -> {
                            // Open the loaded stream in the theatre
                            navigator.navigateTo(activity, navController, NavigationDestination.Theatre(model = status.resource as Playable, extraArguments = extras))
                        }
                        is LoadingStatus.Loading -> {
                            // Wait until the preloader finishes loading.
                        }
                    }
                }
        )
    }

    /**
     * Tracks only when the action maps to a NotificationIntentAction and notificationType is
     * present. notificationId may be null. Each action sends its own extra fields, and
     * DISMISS_ACTION sends nothing.
     */
    private fun maybeTrackPushNotificationClick(intent: Intent) {
        intent.action?.let { action ->
            NotificationIntentAction.fromStr(action)?.also { notificationIntentAction ->
                val notificationId: String? = intent.getStringExtra("notificationId")
                NullableUtils.ifNotNull(intent.getStringExtra("notificationType")) { notificationType ->
                    when (notificationIntentAction) {
                        NotificationIntentAction.OPEN_CHANNEL_ACTION -> {
                            val eventId = intent.getStringExtra("eventId")
                            // Open-channel clicks default a missing channelId to 0, while the
                            // story actions below default it to -1.
                            val channelId = intent.getIntExtra("channelId", 0)
                            pushNotificationTracker.get().trackPushNotificationInteraction(
                                notificationType,
                                notificationId,
                                channelId = channelId,
                                eventId = eventId
                            )
                        }
                        NotificationIntentAction.OPEN_STORY_STANDALONE_THEATRE,
                        NotificationIntentAction.OPEN_STORY_SINGLE_CREATOR_THEATRE -> {
                            val channelId = intent.getIntExtra("channelId", -1)
                            pushNotificationTracker.get().trackPushNotificationInteraction(
                                notificationType,
                                notificationId,
                                channelId = channelId
                            )
                        }
                        NotificationIntentAction.OPEN_WHISPER_ACTION -> {
                            val threadId = intent.getStringExtra("threadId")
                            pushNotificationTracker.get().trackPushNotificationInteraction(
                                notificationType,
                                notificationId,
                                threadId = threadId
                            )
                        }
                        NotificationIntentAction.OPEN_REPORT_ACTION -> {
                            pushNotificationTracker.get().trackPushNotificationInteraction(
                                notificationType,
                                notificationId,
                                isReport = true
                            )
                        }
                        NotificationIntentAction.OPEN_CREATOR_MODE_ACTION,
                        NotificationIntentAction.OPEN_STREAM_MANAGER,
                        NotificationIntentAction.OPEN_STORY_COMPOSER -> {
                            pushNotificationTracker.get().trackPushNotificationInteraction(
                                notificationType,
                                notificationId
                            )
                        }
                        NotificationIntentAction.OPEN_CATEGORY_ACTION,
                        NotificationIntentAction.OPEN_DISCOVER_ACTION,
                        NotificationIntentAction.OPEN_EXTERNAL_LINK,
                        NotificationIntentAction.OPEN_NOTIFICATION_SETTINGS_ACTION,
                        NotificationIntentAction.OPEN_GUEST_STAR -> {
                            pushNotificationTracker.get().trackPushNotificationInteraction(
                                notificationType,
                                notificationId
                            )
                        }
                        // A dismiss is matched so the when stays exhaustive, but it sends no
                        // tracking event.
                        NotificationIntentAction.DISMISS_ACTION -> Unit
                    }
                }
            }
        }
    }

    /**
     * Shows the banner unless verification after login was requested. The value is written on
     * every parse, so it always reflects the latest intent.
     */
    private fun setEmailVerificationBannerSwitch(intent: Intent) {
        // If the email is verified right after login, the email verification banner is not shown
        val shouldVerifyEmailAfterLogin =
            intent.getBooleanExtra("shouldVerifyEmailAfterLogin", false)
        accountManager.shouldShowEmailVerificationBanner = !shouldVerifyEmailAfterLogin
    }

    /**
     * Builds a ChannelProfile destination by channel name, with a live nav tag derived from
     * medium. Both the synchronous branches and the preloader's Empty or NotStarted outcome use
     * it.
     */
    private fun goToProfile(
        channelName: String,
        medium: String? = null,
        forceLaunchPlayer: Boolean = false,
        forceProfile: Boolean = false,
        extras: Bundle,
    ): NavigationDestination {
        // Clears the preloader status for this channel, using the same id 0 and name key that
        // maybeGoToTheater observes, because the profile is opened instead of the theater.
        streamPreloader.clearStatus(PartialStreamModel.fromChannelIdAndName(0, channelName))

        return NavigationDestination.ChannelProfile(
            launchOption = NavigationDestination.ChannelProfile.LaunchOption.ChannelName(channelName),
            forceLaunchPlayer = forceLaunchPlayer,
            forceLaunchProfile = forceProfile,
            navTag = deeplinkNavTagParser.toNavTag(medium, VideoType.LIVE),
            extraArguments = extras
        )
    }

    /**
     * Reports how the reactivation dialog closed: "continue" when its continue action was used,
     * otherwise "other". The current username and user id are included with the event.
     */
    private fun trackReactivateAccountDialogDismissed(continueClicked: Boolean) {
        analyticsTracker.trackEvent(
            "self_service_reactivation_success_modal_dismiss",
            hashMapOf(
                "ui_context" to if (continueClicked) "continue" else "other",
                "reactivation_login" to accountManager.username,
                "reactivation_user_id" to accountManager.userId
            )
        )
    }
}
