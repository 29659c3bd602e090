/*
 * Turns an incoming Intent's data URI into a navigation call on IntentRouter, or into a browser
 * launch when no in-app screen fits. handleIntent reads the launch flags and the scheme. It sends
 * twitch and ttv URIs to handleCustomProtocol, which switches on the host, and http and https URIs
 * to handleHttpUrl, which matches the lowercased URL against the anchored regexes in deeplinkMap
 * in a fixed order. Every launch helper builds its extras on top of defaultBundle, so the fields
 * fromDeepLink, fromBranchLink and fromDeferredDeepLink must be set before any helper runs.
 * Unmatched Twitch links can be resolved through LimitedHttpRedirectResolver, whose callback
 * re-enters handleHttpUrl, and numRedirects caps those attempts at three per handleIntent call.
 */
package tv.twitch.android.shared.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import org.json.JSONObject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.buildconfig.TrustedTwitchSessionTokenStore
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.annual.recaps.pub.RecapIngressLocation
import tv.twitch.android.feature.annual.recaps.pub.RecapPortalParams
import tv.twitch.android.models.PartialStreamModel
import tv.twitch.android.models.analytics.FmpTrackingId
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.network.UrlUtils
import tv.twitch.android.provider.experiments.AnnualRecapExperiment
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment
import tv.twitch.android.provider.experiments.helpers.GuestStarExperiment
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.IntentRouter
import tv.twitch.android.shared.creator.briefs.data.models.StoriesComposerInitialBase
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.email.verifyemail.VerifyAccountDeepLinkHelper
import tv.twitch.android.shared.navigation.util.DeeplinkUrlHelper
import tv.twitch.android.shared.navigation.util.LimitedHttpRedirectResolver
import tv.twitch.android.shared.player.manifest.StreamPreloader
import tv.twitch.android.shared.preferences.FireflyPreferences
import tv.twitch.android.shared.verticals.pub.models.SupportedVertical
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.StringUtils
import tv.twitch.android.util.ToastUtil

/**
 * Keeps per-intent state in mutable fields. Each handleIntent call overwrites the origin flags and
 * the redirect counter, and any redirect callback that re-enters handleHttpUrl later reads
 * whatever values those fields hold at that moment.
 */
class IntentHandler @Inject constructor(private val accountManager: TwitchAccountManager,
                                        private val activity: FragmentActivity,
                                        private val intentRouterImpl: IntentRouter,
                                        private val verifyAccountDeepLinkHelper: VerifyAccountDeepLinkHelper,
                                        private val analyticsTracker: AnalyticsTracker,
                                        private val browserRouter: BrowserRouter,
                                        private val deeplinkUrlHelper: DeeplinkUrlHelper,
                                        private val tabletHomeRowDeeplinkTracker: TabletHomeRowDeeplinkTracker,
                                        private val streamPreloader: StreamPreloader,
                                        private val guestStarExperiment: GuestStarExperiment,
                                        private val toastUtil: ToastUtil,
                                        private val experimentHelper: ExperimentHelper,
                                        private val experience: Experience,
                                        private val fireflyPreferences: FireflyPreferences,
                                        private val creatorBriefsEligibilityProvider: CreatorBriefsEligibilityProvider,
                                        private val discoveryFeedExperiment: DiscoveryFeedExperiment,
                                        private val annualRecapExperiment: AnnualRecapExperiment,
                                        private val trustedTwitchSessionTokenStore: TrustedTwitchSessionTokenStore) {

    /**
     * Used to track the origin of the deeplink after its been stripped from the intent
     */
    private var fromBranchLink: Boolean = false

    /**
     * Used to track the origin of the deeplink after its been stripped from the intent
     */
    private var fromDeferredDeepLink: Boolean = false

    // Set to true for every twitch, ttv, http or https data URI and to false otherwise.
    // defaultBundle copies it into each launch, and maybePreloadStream preloads only while it is
    // true.
    private var fromDeepLink: Boolean = false
    // Counts the processHttpRedirect calls made since the last handleIntent. The fallback at the
    // end of handleHttpUrl follows a redirect only while this is below 3.
    private var numRedirects: Int = 0

    // Returns true when the scheme is one of the four handled ones, whether the target then opens
    // a screen, a browser or nothing at all. Returns false after opening the main screen for a
    // missing URI, a missing scheme or any other scheme. isDirectDeepLink only reaches
    // handleHttpUrl, where it decides whether unmatched links may be resolved by following
    // redirects.
    fun handleIntent(intent: Intent, isDirectDeepLink: Boolean): Boolean {
        // Both flags are read fresh from the extras on every call and default to false, so values
        // from an earlier intent never reach this intent's bundles.
        fromBranchLink = intent.getBooleanExtra("fromBranchLink", false)
        fromDeferredDeepLink = intent.getBooleanExtra("fromDeferredDeepLink", false)
        // We need to reset this here so that we don't go past the redirect limit.
        numRedirects = 0
        // Ex: "twitch://.../..."
        val data = intent.data
        // If data exists (in case a deep link is followed) then get the specific data data we need to process.
        val scheme = data?.scheme
        if (data != null && scheme != null) {
            when (scheme) {
                "twitch" -> {
                    // fromDeepLink is set before dispatch because every launch helper reads it
                    // through defaultBundle, and stream preloading is skipped while it is false.
                    fromDeepLink = true
                    handleCustomProtocol(data)
                    return true
                }
                "ttv" -> {
                    fromDeepLink = true
                    handleCustomProtocol(data)
                    return true
                }
                "http" -> {
                    fromDeepLink = true
                    // Only the http paths pass the intent's extras along. handleHttpUrl needs them
                    // for the settings/connections route, which launches only when they are
                    // non-null.
                    handleHttpUrl(data, intent.extras, isDirectDeepLink)
                    return true
                }
                "https" -> {
                    fromDeepLink = true
                    handleHttpUrl(data, intent.extras, isDirectDeepLink)
                    return true
                }
                else -> {
                }
            }
        }
        // Reset here so that an intent without a link does not carry a true value from an earlier
        // call into the main screen bundle or into preloading.
        fromDeepLink = false
        launchMainActivity()
        return false
    }

    /**
     * Construct a bundle with the common params needed for launching other activities
     */
    private fun defaultBundle(): Bundle {
        // Builds a new Bundle on every call, so callers can add their own keys without affecting
        // other launches. It captures the three origin flags as they are at call time.
        return Bundle().apply {
            putBoolean("fromDeepLink", fromDeepLink)
            putBoolean("fromBranchLink", fromBranchLink)
            putBoolean("fromDeferredDeepLink", fromDeferredDeepLink)
        }
    }

    // Adds the VOD id and the start position to the common extras. The plain, collection and
    // comment VOD launches all start from this bundle.
    private fun defaultBundleForVod(vodId: String, position: Int): Bundle {
        return defaultBundle().apply {
            putString("vodId", vodId)
            putInt("vodPosition", position)
        }
    }

    // Opens the profile with the safety-report flag set. forceProfile is true, so launchProfile
    // skips stream preloading for this channel.
    private fun forceLaunchProfileForSafetyReport(channelName: String) {
        launchProfile(channelName, null, null, true, false, true)
    }

    // Returns 0 when the t parameter is absent. Otherwise it returns whatever
    // UrlUtils.parseHttpTimestampToMs produces from that parameter.
    private fun getVodPositionFromUriIfExists(uri: Uri): Int {
        return if (uri.getQueryParameter("t") != null) UrlUtils.parseHttpTimestampToMs(uri.getQueryParameter("t")) else 0
    }

    private fun handleChannelNameUrl(uri: Uri, path: java.util.ArrayList<String>) {
        var channelId: Int? = null
        var medium: String? = null
        var itemPosition: Int? = null
        var modelTrackingId: String? = null
        // The parses run in order. A NumberFormatException on channel_id leaves all four values
        // null, while one on item_position keeps channel_id and model_tracking_id. In either case
        // the profile still launches, only with less tracking.
        try {
            channelId = uri.getQueryParameter("channel_id")?.toInt()
            modelTrackingId = uri.getQueryParameter("model_tracking_id")
            itemPosition = uri.getQueryParameter("item_position")?.toInt()
            medium = uri.getQueryParameter("tt_medium")
        } catch (e: NumberFormatException) {
            Logger.e(LogTag.TABLET_HOMEROW, "Failed to parse query params, launch normally", e)
        }
        var trackingData: HomeMediaRowTracking? = null
        //if any of the tracking query params arent present, then just launch normally
        val itemTrackingId = UUID.randomUUID().toString()
        NullableUtils.ifNotNull(channelId, modelTrackingId, itemPosition, medium) { channel, trackingId, position, deeplinkMedium ->
            if (deeplinkMedium == "media-row") {
                tabletHomeRowDeeplinkTracker.trackItemClick(itemTrackingId, trackingId, channel, position)
            }
            trackingData = HomeMediaRowTracking(position, deeplinkMedium, itemTrackingId)
        }
        // Passes the incoming uri's text as the profile url and sets trackDeeplinkLatency.
        // forceProfile is false, so the channel's stream is preloaded first when fromDeepLink is
        // set.
        launchProfile(path[0], null, uri.toString(), false, false, false,
                true, trackingData?.itemTrackingId, trackingData?.itemPosition, trackingData?.medium)
    }

    /**
     * Process an intent with a "twitch" scheme
     */
    private fun handleCustomProtocol(uri: Uri) {
        val host = uri.host
        val path = uri.pathSegments

        // Without a host there is nothing to route on, so the main screen opens.
        if (host == null) {
            launchMainActivity()
            return
        }

        when (host) {
            "activity" -> launchActivity()
            "broadcast" -> {
                val gameId = uri.getQueryParameter("game_id")
                launchBroadcast(gameId)
            }
            "directory" -> {
                // Only a single segment is accepted. launchVertical then opens nothing if that
                // segment is not a supported vertical path.
                if (path.size == 1) {
                    launchVertical(path[0])
                } else {
                    launchMainActivity()
                }
            }
            "channel" -> {
                if (path.isNotEmpty()) {
                    val channelName = path[0]
                    // The optional second segment becomes the profile scope. launchProfile forces
                    // the profile, and so skips preloading, only when that scope is schedule.
                    val itemId = if (path.size > 1) {
                        path[1]
                    } else {
                        null
                    }
                    val scheduleId: String? = null
                    launchProfile(channelName, itemId, null, scheduleId = scheduleId)
                } else {
                    launchMainActivity()
                }
            }
            "game" -> {
                if (path.isNotEmpty()) {
                    val game = path[0]
                    // One segment opens the game's streams, and game/<name>/videos opens its
                    // videos. Any other segment count or second segment opens nothing at all, not
                    // even the main screen.
                    if (path.size == 1) {
                        launchGame(game, FilterableContentType.Streams)
                    } else if (path.size == 2 && path[1] == "videos") {
                        launchGame(game, FilterableContentType.Videos)
                    }
                } else {
                    launchMainActivity()
                }
            }
            "category" -> {
                if (path.isNotEmpty()) {
                    val category = path[0]
                    // Follows the same shape as the game host, but the value goes into the
                    // categorySlug extra instead of game. Unmatched shapes again open nothing.
                    if (path.size == 1) {
                        launchGameBySlug(categorySlug = category, contentType = FilterableContentType.Streams)
                    } else if (path.size == 2 && path[1] == "videos") {
                        // The videos variant passes the category value as a slug, like the
                        // streams variant above.
                        launchGameBySlug(categorySlug = category, contentType = FilterableContentType.Videos)
                    }
                } else {
                    launchMainActivity()
                }
            }
            "following" -> launchFollowed("activity_content")
            "login" -> {
                // Debug builds only: accept a trusted session token from the deeplink
                if (BuildConfigUtil.isDebugConfigEnabled) {
                    val trustedTwitchSessionToken = uri.getQueryParameter("trusted_twitch_session_token")
                    if (trustedTwitchSessionToken != null) {
                        trustedTwitchSessionTokenStore.trustedTwitchSessionToken = trustedTwitchSessionToken
                    }
                }
                // The login screen opens whether or not a token was supplied or stored.
                launchLogin()
            }
            "open" -> {
                val url = uri.getQueryParameter("stream")
                if (url != null) {
                    try {
                        // A non-numeric channelId throws NumberFormatException. The catch also
                        // covers launchStream, so any exception thrown there opens the main screen
                        // instead.
                        val channelId = uri.getQueryParameter("channelId")?.toInt()
                        launchStream(url,
                                channelId,
                                uri.getBooleanQueryParameter("forceLaunchPlayer", false),
                                trackDeeplinkLatency = true)
                    } catch (e: Exception) {
                        Logger.e("Failed to parse channelId: " + e.localizedMessage)
                        launchMainActivity()
                    }

                } else {
                    val openGameUrl = uri.getQueryParameter("game")
                    if (openGameUrl != null) {
                        launchGame(openGameUrl, FilterableContentType.Streams)
                    } else {
                        val channelUrl = uri.getQueryParameter("channel")
                        if (channelUrl != null) {
                            // The channel parameter honours both forceProfile and
                            // collapseProfileHeader, while the user parameter below reads only
                            // forceProfile.
                            launchProfile(channelUrl, uri.getBooleanQueryParameter("forceProfile", false), uri.getBooleanQueryParameter("collapseProfileHeader", false))
                        } else {
                            val userUrl = uri.getQueryParameter("user")
                            if (userUrl != null) {
                                launchProfile(userUrl, uri.getBooleanQueryParameter("forceProfile", false))
                            } else {
                                val collectionId = uri.getQueryParameter("collection")
                                // A collection with a video plays that VOD inside the collection,
                                // and a collection alone opens the collection itself.
                                if (collectionId != null) {
                                    val vodUrl = uri.getQueryParameter("video")
                                    if (vodUrl != null) {
                                        launchVodInCollection(vodUrl, collectionId, getVodPositionFromUriIfExists(uri))
                                    } else {
                                        launchCollection(collectionId)
                                    }
                                } else {
                                    val vodUrl = uri.getQueryParameter("video")
                                    if (vodUrl != null) {

                                        val chomment_id = uri.getQueryParameter("comment")
                                        // A comment id is used only on the plain video path.
                                        // Inside a collection it is ignored.
                                        if (chomment_id != null) {
                                            launchVodWithChomment(vodUrl, getVodPositionFromUriIfExists(uri), chomment_id)
                                        } else {
                                            launchVod(vodUrl, getVodPositionFromUriIfExists(uri))
                                        }
                                    } else {
                                        val threadId = uri.getQueryParameter("threadId")
                                        val target = uri.getQueryParameter("target")
                                        // Both whisper parameters are required. With only one of
                                        // them present, the chain moves on to clip.
                                        if (threadId != null && target != null) {
                                            launchWhisper(threadId, target)
                                        } else {
                                            val clipId = uri.getQueryParameter("clip")
                                            if (clipId != null) {
                                                launchClip(clipId)
                                            } else {
                                                launchMainActivity()
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
            "profile" -> launchOwnProfile()
            "search" -> launchGames()
            "signup" -> launchSignup()
            "stream" -> {
                if (path.size == 1) {
                    launchStream(path[0], null, true, trackDeeplinkLatency = true)
                } else if (path.size == 2 && path[1] == "channelId") {
                    // This branch runs only when the second segment is the literal "channelId", so
                    // path[1].toIntOrNull() is given that text and the stream opens without a channel id.
                    launchStream(path[0], path[1].toIntOrNull(), true, trackDeeplinkLatency = true)
                } else {
                    launchMainActivity()
                }
            }
            "video" -> {
                // The t query parameter, if any, sets the VOD start position.
                if (path.size == 1) {
                    launchVod(path[0], getVodPositionFromUriIfExists(uri))
                } else {
                    launchMainActivity()
                }
            }
            else -> {
                if (deeplinkUrlHelper.isTwitchHost(uri)) {
                    val twitchSchemeUrl = "ttv://".toRegex().replaceFirst(uri.toString(), "twitch://")
                    val httpsUrl = "twitch://".toRegex().replaceFirst(twitchSchemeUrl, "https://")
                    // The rewritten link gets no extras and is treated as not direct. If it
                    // matches no pattern, it is not resolved through redirects unless a branch
                    // such as activate sets followRedirect.
                    handleHttpUrl(Uri.parse(httpsUrl), null, false)
                } else {
                    launchMainActivity()
                }
            }
        }
    }

    private fun handleHttpUrl(uri: Uri, bundle: Bundle?, isDirectDeeplink: Boolean) {
        // Non-Twitch hosts go straight to the browser, with no deeplink_error event and no
        // redirect following.
        if (!deeplinkUrlHelper.isTwitchHost(uri)) {
            handleUnsupportedWithBrowser(uri)
            return
        }

        // Starts from the caller's direct flag, and only the activate branch changes it.
        var followRedirect = isDirectDeeplink

        // When custom_domain_target_url is non-empty, matching uses that URL's path and text.
        // Query parameters such as clip, tl and t are still read from the incoming uri, and the
        // redirect and browser fallbacks also use the incoming uri.
        val targetUri = if (!uri.getQueryParameter("custom_domain_target_url").isNullOrEmpty()) Uri.parse(uri.getQueryParameter("custom_domain_target_url")) else uri

        val path = ArrayList(targetUri.pathSegments)
        // Lowercasing with Locale.ROOT lets the lowercase regexes in deeplinkMap match regardless
        // of case. path keeps its original case, so channel names and ids are passed on as typed.
        val url = targetUri.toString().lowercase(Locale.ROOT)

        when {
            path.isEmpty() -> {
                when {
                    // With no path segments, only a bare Twitch home URL opens the main screen.
                    // Any other empty-path URL reaches the fallback, because the else value is
                    // discarded.
                    matchesPattern(url, "twitch.tv") -> {
                        launchMainActivity()
                        return
                    }
                    else -> false
                }
            }
            path.size == 1 -> {
                when {
                    // Checked before clips.twitch.tv/<clipId>, since both have one segment. An
                    // embed link with an empty clip parameter leaves the when here and goes to the
                    // fallback; it is not retried with embed as a clip id.
                    matchesPattern(url, "clips.twitch.tv/embed?clip=<clipId>") -> {
                        val clipId = uri.getQueryParameter("clip")
                        if (!clipId.isNullOrEmpty()) {
                            launchClip(clipId)
                            return
                        }
                        false
                    }
                    matchesPattern(url, "clips.twitch.tv/<clipId>") -> {
                        // An empty first segment skips to the fallback rather than to the channel
                        // branch.
                        if (path[0].isNotEmpty()) {
                            launchClip(path[0])
                            return
                        }
                        false
                    }
                    matchesPattern(url, "twitch.tv/directory") -> {
                        // The tl parameter, if present, is passed on as the tag id for the games
                        // list.
                        launchGames(uri.getQueryParameter("tl"))
                        return
                    }
                    matchesPattern(url, "twitch.tv/live") -> {
                        launchFollowed("activity_content")
                        return
                    }
                    matchesPattern(url, "twitch.tv/search") -> {
                        launchSearch()
                        return
                    }
                    matchesPattern(url, "twitch.tv/dashboard") -> {
                        launchDashboard()
                        return
                    }
                    matchesPattern(url, "twitch.tv/activate") -> {
                        // There is no return here; the toggled flag decides the outcome. The flag
                        // lives in the companion and starts false, so the first activate link in
                        // the process gets true and goes to redirect following while numRedirects
                        // allows. The next one gets false and opens in the browser, and the
                        // pattern alternates from there.
                        followRedirect = redirectToPassport()

                    }
                    matchesPattern(url, "twitch.tv/subscriptions") -> {
                        launchSubscriptions()
                        return
                    }
                    matchesPattern(url, "twitch.tv/inventory") -> {
                        launchInventory()
                        return
                    }
                    matchesPattern(url, "twitch.tv/activity") -> {
                        launchActivity()
                        return
                    }
                    // When the recap deeplink is off, this matched branch ends the when without
                    // returning. The link then goes to the fallback rather than being treated as a
                    // channel name.
                    matchesPattern(url, "twitch.tv/annual-recap") -> if (annualRecapExperiment.isDeeplinkEnabled()) {
                        launchRecaps()
                        return
                    } else {
                        // continue to the redirect / browser fallback
                    }
                    matchesPattern(url, "twitch.tv/mdfoverride") -> {
                        // Apply the override experiment and relaunch main
                        val override = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.MDF_WIZARD_OVERRIDE)
                        fireflyPreferences.forceFireflyEnabled = if (experience.isTablet()) false else override
                        launchMainActivity(isFromFireflyOverrideLink = override)
                        return
                    }

                    // When the feed tab is off, this condition is false and matching continues.
                    // twitch.tv/feed then reaches the non-deeplink check, the passport check and
                    // finally the channel branch.
                    matchesPattern(url, "twitch.tv/feed") && discoveryFeedExperiment.isFeedTabEnabled -> {
                        launchDiscoveryFeedTab(FeedLocation.DISCOVER_LIVE)
                        return
                    }
                    // Checked after all the known single-segment patterns, so those routes win
                    // even for URLs the helper lists as non-deeplink.
                    deeplinkUrlHelper.isNonDeeplinkTwitchURL(uri) -> {
                        handleUnsupportedWithBrowser(uri)
                        return
                    }
                    // This call has a side effect: when it returns true, it has already opened the
                    // browser.
                    handleTwitchPrimePassportCallbackHack(path[0], uri) -> {
                        Logger.d("handleHttpUrl - URL handled in Twitch Prime passport-callback branch")
                        return
                    }
                    else -> {
                        handleChannelNameUrl(uri, path)
                        return
                    }
                }
            }
            else -> {
                // Feed URLs are tested first in this group. With the feed tab off, they continue
                // through the chain below.
                if ((matchesPattern(url, "twitch.tv/directory/feed") || matchesPattern(url, "twitch.tv/directory/feed/live") || matchesPattern(url, "twitch.tv/feed/live"))
                        && discoveryFeedExperiment.isFeedTabEnabled) {
                    launchDiscoveryFeedTab(FeedLocation.DISCOVER_LIVE)
                    return
                }
                if ((matchesPattern(url, "twitch.tv/directory/feed/clips") || matchesPattern(url, "twitch.tv/feed/clips"))
                        && discoveryFeedExperiment.isFeedTabEnabled) {
                    launchDiscoveryFeedTab(FeedLocation.DISCOVER_CLIPS)
                    return
                }
                // The clip id passed on is both segments joined with a slash, so
                // clips.twitch.tv/somechannel/abc gives somechannel/abc.
                if (matchesPattern(url, "clips.twitch.tv/<channelName>/<clipId>")) {
                    launchClip(path[0] + "/" + path[1])
                    return
                } else if (matchesPattern(url, "twitch.tv/directory/following")) {
                    launchFollowed("activity_content")
                    return
                } else if (matchesPattern(url, "twitch.tv/directory/all")) {
                    launchChannels()
                    return
                } else if (matchesPattern(url, "twitch.tv/directory/{" + SupportedVertical.verticalPaths + "}")) {
                    launchVertical(path[1])
                    return
                } else if (matchesPattern(url, "twitch.tv/annual-recap/<year>")) {
                    if (annualRecapExperiment.isDeeplinkEnabled()) {
                        launchRecaps(path[1])
                        return
                    } else {
                        // continue to the redirect / browser fallback
                    }
                } else if (matchesPattern(url, "twitch.tv/drops/inventory")) {
                    launchInventory()
                    return
                } else if (matchesPattern(url, "twitch.tv/{v | videos}/vodId")) {
                    routeVodDeeplink(path, uri)
                    return
                } else if (matchesPattern(url, "twitch.tv/settings/profile")) {
                    launchOwnProfile()
                    return
                } else if (matchesPattern(url, "twitch.tv/<channelName>/{profile | videos | clips | schedule | home | about}")) {
                    val targetsScheduleSet = path[1] == "schedule"
                    val scheduleId = if (targetsScheduleSet) {
                        uri.getQueryParameter("segmentID") ?: uri.getQueryParameter("seriesID")
                    } else {
                        null
                    }
                    // This five-argument call resolves to the overload whose fourth parameter is
                    // trackDeeplinkLatency, so false here sets that flag, not forceProfile.
                    launchProfile(path[0], path[1], null, false, scheduleId)
                    return
                } else if (matchesPattern(url, "twitch.tv/<channelName>/report")) {
                    forceLaunchProfileForSafetyReport(path[0])
                    return
                } else if (matchesPattern(url, "twitch.tv/collections/<collection_id>")) {
                    launchCollection(path[1])
                    return
                } else if (matchesPattern(url, "twitch.tv/<channelName>/dashboard")) {
                    launchDashboard()
                    return
                } else if (matchesPattern(url, "twitch.tv/email-verification")) {
                    // The verification token is the last path segment of the incoming uri. For
                    // example, /email-verification/abc?user_id=1 gives token abc and user 1. If
                    // either is missing, or maybeVerifyAccount returns false, the link goes to the
                    // fallback.
                    val userId = uri.getQueryParameter("user_id")
                    val verificationToken = uri.lastPathSegment
                    if (userId != null && verificationToken != null) {
                        if (verifyAccountDeepLinkHelper.maybeVerifyAccount(userId, verificationToken)) {
                            launchMainActivity()
                            return
                        }
                    }
                } else if (matchesPattern(url, "twitch.tv/settings/connections")) {
                    if (bundle != null) {
                        launchSettingsConnections(bundle, uri)
                        return
                    }
                } else if (matchesPattern(url, "twitch.tv/settings/notifications")) {
                    launchSettingsNotifications()
                    return
                } else if (matchesPattern(url, "twitch.tv/settings/*")) {
                    // all other Settings URLs open in browser
                    handleUnsupportedWithBrowser(uri)
                    return
                } else if (matchesPattern(url, "twitch.tv/directory/category/categorySlug/videos/*")) {
                    // For /directory/category/<slug>/..., path[2] is the slug, because path[0] is
                    // directory and path[1] is category.
                    val category = path[2]
                    launchGameBySlug(category, FilterableContentType.Videos)
                    return
                } else if (matchesPattern(url, "twitch.tv/directory/category/categorySlug")) {
                    val category = path[2]
                    // An empty tl is treated the same as a missing one.
                    val tag = uri.getQueryParameter("tl")
                    if (tag != null && tag.isNotEmpty()) {
                        launchGameBySlug(category, FilterableContentType.Streams, tag)
                    } else {
                        launchGameBySlug(category, FilterableContentType.Streams)
                    }
                    return
                } else if (matchesPattern(url, "twitch.tv/directory/game/gameName/videos/*")) {
                    val game = path[2]
                    launchGame(game, FilterableContentType.Videos)
                    return
                } else if (matchesPattern(url, "twitch.tv/directory/game/gameName")) {
                    val game = path[2]
                    val tag = uri.getQueryParameter("tl")
                    if (tag != null && tag.isNotEmpty()) {
                        launchGame(game, FilterableContentType.Streams, tag)
                    } else {
                        launchGame(game, FilterableContentType.Streams)
                    }
                    return
                } else if (matchesPattern(url, "twitch.tv/directory/following/{live | hosts | games}")) {
                    // The regex accepts only live, hosts and games, which map to the activity,
                    // channels and games content types.
                    val following = path[2]
                    when (following) {
                        "live" -> {
                            launchFollowed("activity_content")
                            return
                        }
                        "hosts" -> {
                            launchFollowed("channels_content")
                            return
                        }
                        "games" -> {
                            launchFollowed("games_content")
                            return
                        }
                        else -> {
                            // Only go to followed when its one of these path segments
                        }
                    }
                } else if (matchesPattern(url, "twitch.tv/directory/all/tags")) {
                    // the tags directory page opens in the browser
                    handleUnsupportedWithBrowser(uri)
                    return
                } else if (matchesPattern(url, "twitch.tv/directory/all/tags/<tag_id>")) {
                    // path[3] is the tag id after directory, all and tags. This route browses
                    // streams, while /directory/tags/<id> below browses categories.
                    val tagId = path[3]
                    if (tagId.isNotEmpty()) {
                        launchBrowse(FilterableContentType.Streams, tagId)
                        return
                    }
                } else if (matchesPattern(url, "twitch.tv/directory/tags/<tag_id>")) {
                    val tagId = path[2]
                    if (tagId.isNotEmpty()) {
                        launchBrowse(FilterableContentType.Categories, tagId)
                        return
                    }
                } else if (matchesPattern(url, "twitch.tv/{ <channelName> | video }/v/vod_id")) {
                    // Accepts /<channel>/v/<id> and /video/v/<id>. The id in path[2] gets a v
                    // prefix, so /somechannel/v/123 gives v123.
                    val vod = "v" + path[2]
                    val timestamp = UrlUtils.parseHttpTimestampToMs(uri.getQueryParameter("t"))
                    launchVod(vod, timestamp)
                    return
                } else if (matchesPattern(url, "twitch.tv/<channelName>/videos/{all | archive | uploads}")) {
                    // The plain profile scope videos is used, whichever of all, archive or uploads
                    // follows it.
                    launchProfile(path[0], path[1], null)
                    return
                } else if (matchesPattern(url, "twitch.tv/<channelName>/{clip | clips}/<slug_id>")) {
                    // path[2] is the clip slug that follows the channel and clip or clips.
                    if (path[2].isNotEmpty()) {
                        launchClip(path[2])
                        return
                    }
                } else if (matchesPattern(url, "twitch.tv/{clip | clips}/<slug_id>")) {
                    // With no channel segment, the slug is the second segment.
                    if (path[1].isNotEmpty()) {
                        launchClip(path[1])
                        return
                    }
                } else if (matchesPattern(url, "twitch.tv/<channelName>/squad")) {
                    // squad and commandcenter links open the channel profile unforced, so the
                    // stream is preloaded when fromDeepLink is set.
                    launchProfile(path[0], false, false)
                    return
                } else if (matchesPattern(url, "twitch.tv/<channelName>/commandcenter")) {
                    launchProfile(path[0], false, false)
                    return
                } else if (matchesPattern(url, "twitch.tv/<channelName>/chat")) {
                    // The fourth argument is launchPlayerChatOnly, so the chat route opens the
                    // player in chat-only mode with forceLaunchPlayer set.
                    launchStream(path[0], null, true, true)
                    return
                } else if (matchesPattern(url, "twitch.tv/popout/<channelName>/guest-star")) {
                    // Here path[0] is popout and path[1] is the channel. Without the experiment, a
                    // toast is shown and the channel's stream opens instead.
                    if (guestStarExperiment.isParticipationFlowEnabled) {
                        launchGuestStar(path[1])
                    } else {
                        toastUtil.showLongToast(R.string.guest_star_deep_link_unavailable)
                        launchStream(path[1], null, true)
                    }
                    return
                } else if (matchesPattern(url, "dashboard.twitch.tv/stream-summary/<startTime>-<endTime>")) {
                    // The segment is split on every dash, and only the first and last parts are
                    // used. For example, 1000-2000 gives startTime 1000 and endTime 2000.
                    val splitPath = path[1].split('-')
                    launchStreamSummary(splitPath.first().toLong(), splitPath.last().toLong())
                    return
                } else if (matchesPattern(url, "dashboard.twitch.tv/(u/<channelName>/content/)?stories/editor?")
                        || matchesPattern(url, "twitch.tv/(u/<channelName>/content/)?stories/editor?")) {
                    // Both patterns require a query string after editor, so a bare editor URL does
                    // not match here.
                    val clipId = uri.getQueryParameter("clip")
                    val assetId = uri.getQueryParameter("assetId")
                    val bgAssetId = uri.getQueryParameter("bgAsset")

                    // The priority is clip, then bgAsset, then an empty composer, and assetId is
                    // used only with a clip. Each launch does nothing when the user is not
                    // eligible, and the method returns either way.
                    if (!clipId.isNullOrEmpty()) {
                        launchStoriesComposerWithClip(clipId, assetId)
                    } else if (!bgAssetId.isNullOrEmpty()) {
                        launchStoriesComposerWithBackground(bgAssetId)
                    } else {
                        launchStoriesComposer()
                    }
                    return
                }
            }
        }

        // Unrecognized or not matched.
        if (followRedirect && numRedirects < 3) {
            // Counted before the resolver is created, so any callback that re-enters handleHttpUrl
            // sees the raised value.
            numRedirects++
            processHttpRedirect(uri)
        } else { // limit exceeded or not a direct deeplink
            // Records the lowercased URL text that was matched, which is the custom domain target
            // when one was given, while the browser opens the incoming uri.
            analyticsTracker.trackEvent("deeplink_error", mapOf(
                    "error_type" to "browser_fallback",
                    "url" to url
            ))
            handleUnsupportedWithBrowser(uri)
        }
    }

    // Adds the helper's redirect parameters before opening, and hands launchMainActivity to the
    // router as a function reference.
    private fun handleUnsupportedWithBrowser(uri: Uri) {
        browserRouter.launchBrowserWithUri(activity, deeplinkUrlHelper.addRedirectParams(uri), true, ::launchMainActivity)
    }

    private fun launchActivity() {
        // Pass in a default bundle
        intentRouterImpl.goToActivity(activity, defaultBundle())
    }

    // gameId may be null, in which case the extra is stored as null.
    private fun launchBroadcast(gameId: String?) {
        intentRouterImpl.goToBroadcast(activity, defaultBundle().apply {
            putString("gameId", gameId)
        })
    }

    private fun launchBrowse(contentType: FilterableContentType, tagId: String) {
        // Streams come from /directory/all/tags/<id>, and Categories from /directory/tags/<id>.
        intentRouterImpl.goToBrowse(activity, defaultBundle().apply {
            putSerializable("contentType", contentType)
            putString("tagId", tagId)
        })
    }

    // Opens browse with only the origin flags, with no content type or tag.
    private fun launchChannels() {
        intentRouterImpl.goToBrowse(activity, defaultBundle())
    }

    // Clips, collections and VODs all share the stream route, and the extra key tells the receiver
    // which content to load.
    private fun launchClip(clipId: String) {
        intentRouterImpl.goToStream(activity, defaultBundle().apply {
            putString("clipId", clipId)
        })
    }

    private fun launchCollection(collectionId: String) {
        intentRouterImpl.goToStream(activity, defaultBundle().apply {
            putString("collectionId", collectionId)
        })
    }

    // Logged-in users get creator mode, and everyone else gets the stream manager.
    // launchStreamSummary also sends signed-out users here.
    private fun launchDashboard() {
        if (accountManager.isLoggedIn) {
            intentRouterImpl.goToCreatorMode(activity, defaultBundle())
        } else {
            intentRouterImpl.goToStreamManager(activity, defaultBundle())
        }
    }

    private fun launchDiscoveryFeedTab(feedLocation: FeedLocation) {
        intentRouterImpl.goToDiscoveryFeedTab(activity, defaultBundle().apply {
            putSerializable("discoveryFeedLocation", feedLocation)
        })
    }

    // The callers in this class pass activity_content, channels_content or games_content.
    private fun launchFollowed(contentType: String) {
        intentRouterImpl.goToFollowing(activity, defaultBundle().apply {
            putString("contentType", contentType)
        })
    }

    // tagId is put even when it is null. Game and category launches differ only in the game versus
    // categorySlug key.
    private fun launchGame(game: String, contentType: FilterableContentType, tagId: String? = null) {
        intentRouterImpl.goToGame(activity, defaultBundle().apply {
            putString("game", game)
            putSerializable("contentType", contentType)
            putString("tagId", tagId)
        })
    }

    private fun launchGameBySlug(categorySlug: String, contentType: FilterableContentType, tagId: String? = null) {
        intentRouterImpl.goToGame(activity, defaultBundle().apply {
            putString("categorySlug", categorySlug)
            putSerializable("contentType", contentType)
            putString("tagId", tagId)
        })
    }

    private fun launchGames(tagId: String? = null) {
        intentRouterImpl.goToGamesList(activity, defaultBundle().apply {
            putString("tagId", tagId)
        })
    }

    // Unlike the other launches, no bundle is passed, so the origin flags do not reach this
    // screen.
    private fun launchGuestStar(channelName: String) {
        intentRouterImpl.goToGuestStar(activity, channelName)
    }

    private fun launchInventory() {
        intentRouterImpl.goToInventory(activity, defaultBundle())
    }

    private fun launchLogin() {
        intentRouterImpl.goToLogin(activity, defaultBundle())
    }

    // Used for unmatched, empty and non-link intents. isFromFireflyOverrideLink is true only from
    // the mdfoverride route.
    private fun launchMainActivity(isFromFireflyOverrideLink: Boolean = false) {
        intentRouterImpl.goToMain(activity, defaultBundle().apply {
            putBoolean("isFromFireflyOverrideLink", isFromFireflyOverrideLink)
        })
    }

    private fun launchOwnProfile() {
        intentRouterImpl.goToOwnProfile(activity, defaultBundle())
    }

    // Convenience overloads for the open host and the squad routes. Neither sets a profile scope
    // or url.
    private fun launchProfile(channelName: String, forceProfile: Boolean) {
        launchProfile(channelName, null, null, forceProfile, false, false)
    }

    private fun launchProfile(channelName: String, forceProfile: Boolean, collapseProfileHeader: Boolean) {
        launchProfile(channelName, null, null, forceProfile, collapseProfileHeader, false)
    }

    // Forces the profile only for the schedule scope, with safetyReport and collapseActionBar off
    // and no home row tracking.
    private fun launchProfile(channelName: String,
                              profileScope: String?,
                              url: String?,
                              trackDeeplinkLatency: Boolean = false,
                              scheduleId: String? = null) {
        launchProfile(channelName, profileScope, url, profileScope == "schedule", false, false, trackDeeplinkLatency, null, null, null, scheduleId)
    }

    private fun launchProfile(
            channelName: String,
            profileScope: String?,
            url: String?,
            forceProfile: Boolean,
            collapseActionBar: Boolean,
            safetyReport: Boolean,
            trackDeeplinkLatency: Boolean = false,
            trackingId: String? = null,
            itemPosition: Int? = null,
            medium: String? = null,
            scheduleId: String? = null,
    ) {
        // Preloading happens only for unforced profiles, and maybePreloadStream also requires
        // fromDeepLink. No channel id is known here, so the preload model uses 0.
        val shouldPreloadChannel = !forceProfile

        if (shouldPreloadChannel) {
            maybePreloadStream(streamName = channelName)
        }

        intentRouterImpl.goToProfile(activity, channelName, defaultBundle().apply {
            // Overwrites the value defaultBundle stored under the same key, so this extra is
            // always true here.
            putBoolean("fromDeepLink", true)
            putString("url", url)
            putString("profileScope", profileScope)
            putBoolean("forceProfile", forceProfile)
            putBoolean("collapseActionBar", collapseActionBar)
            putBoolean("safetyReport", safetyReport)
            putBoolean("trackDeeplinkLatency", trackDeeplinkLatency)
            putString("scheduleId", scheduleId)
            // The tracking extras are added only when present, so the receiver can tell a missing
            // itemPosition from zero.
            if (trackingId != null) {
                putString("trackingId", trackingId)
            }
            if (itemPosition != null) {
                putInt("itemPosition", itemPosition)
            }
            if (medium != null) {
                putString("medium", medium)
            }
            putBoolean("delayLoadingHomeFragment", true)
        })
    }

    // year is null for the bare annual-recap route, and otherwise it is the year segment as text.
    private fun launchRecaps(year: String? = null) {
        intentRouterImpl.goToRecaps(activity, defaultBundle().apply {
            putParcelable(
                "recapParams",
                RecapPortalParams(
                    location = RecapIngressLocation.DEEPLINK,
                    year = year,
                ),
            )
        })
    }

    private fun launchSearch() {
        intentRouterImpl.goToSearch(activity, defaultBundle())
    }

    // Forwards the intent's own extras, rather than defaultBundle, together with the link.
    private fun launchSettingsConnections(bundle: Bundle, uri: Uri) {
        intentRouterImpl.goToSettingsConnections(activity, bundle, uri)
    }

    private fun launchSettingsNotifications() {
        intentRouterImpl.goToSettingsNotifications(activity, defaultBundle())
    }

    private fun launchSignup() {
        intentRouterImpl.goToSignup(activity, defaultBundle())
    }

    private fun launchStoriesComposer() {
        // All three composer launches check eligibility first and do nothing otherwise; no
        // fallback screen is opened.
        if (creatorBriefsEligibilityProvider.canCreateBriefs()) {
            intentRouterImpl.goToStoriesComposer(activity, defaultBundle())
        }
    }

    private fun launchStoriesComposerWithBackground(backgroundAssetId: String) {
        if (creatorBriefsEligibilityProvider.canCreateBriefs()) {
            intentRouterImpl.goToStoriesComposer(activity, defaultBundle().apply {
                putParcelable("storiesComposerInitialBase", StoriesComposerInitialBase.Text(backgroundAssetId))
            })
        }
    }

    private fun launchStoriesComposerWithClip(clipId: String, backgroundAssetId: String?) {
        if (creatorBriefsEligibilityProvider.canCreateBriefs()) {
            intentRouterImpl.goToStoriesComposer(activity, defaultBundle().apply {
                putParcelable("storiesComposerInitialBase", StoriesComposerInitialBase.Clip(clipId = clipId, assetId = backgroundAssetId))
            })
        }
    }

    // Preloads before handing off to the stream route. The preload runs only for deep links, and
    // the channelId extra is present only when the id is known.
    private fun launchStream(streamName: String, channelId: Int?, forceLaunchPlayer: Boolean,
                     launchPlayerChatOnly: Boolean = false, trackDeeplinkLatency: Boolean = false) {
        maybePreloadStream(channelId, streamName)

        // Pass in a default bundle
        intentRouterImpl.goToStream(activity, defaultBundle().apply {
            putString("streamName", streamName)
            if (channelId != null) {
                // Omitted when unknown rather than stored as 0.
                putInt("channelId", channelId)
            }
            putBoolean("forceLaunchPlayer", forceLaunchPlayer)
            putBoolean("launchPlayerChatOnly", launchPlayerChatOnly)
            putBoolean("trackDeeplinkLatency", trackDeeplinkLatency)
            putBoolean("delayLoadingHomeFragment", true)
        })
    }

    // Signed-out users are routed through launchDashboard, which sends them to the stream manager.
    private fun launchStreamSummary(startTime: Long, endTime: Long) {
        if (accountManager.isLoggedIn) {
            intentRouterImpl.goToStreamSummary(activity, defaultBundle().apply {
                putBoolean("fromDeepLink", true)
                putLong("startTime", startTime)
                putLong("endTime", endTime)
            })
        } else {
            launchDashboard()
        }
    }

    private fun launchSubscriptions() {
        intentRouterImpl.goToSettingsSubscriptions(activity, defaultBundle())
    }

    // Unknown vertical paths map to null, and then nothing is launched. The title extra is
    // resolved from the vertical's string resource through the activity.
    private fun launchVertical(path: String) {
        SupportedVertical.pathToSupportedVertical(path)?.let { vertical ->
            intentRouterImpl.goToVertical(activity, defaultBundle().apply {
                putString("stringVerticalId", vertical.verticalId)
                putString("categoryId", vertical.categoryId)
                putString("title", activity.getString(vertical.titleStringRes))
                putString("stringVerticalItemPage", vertical.itemPage)
            })
        }
    }

    private fun launchVod(vodId: String, position: Int) {
        intentRouterImpl.goToStream(activity, defaultBundleForVod(vodId, position))
    }

    private fun launchVodInCollection(vodId: String, collectionId: String, position: Int) {
        intentRouterImpl.goToStream(activity, defaultBundleForVod(vodId, position).apply {
            // Collection and comment ids ride on the same VOD bundle, and neither routeVodDeeplink
            // nor the open host ever sets both.
            putString("collectionId", collectionId)
        })
    }

    private fun launchVodWithChomment(vodId: String, position: Int, chommentId: String) {
        intentRouterImpl.goToStream(activity, defaultBundleForVod(vodId, position).apply {
            putString("chommentId", chommentId)
        })
    }

    private fun launchWhisper(threadId: String, otherUser: String) {
        intentRouterImpl.goToWhisper(activity, defaultBundle().apply {
            putString("threadId", threadId)
            putString("user", otherUser)
        })
    }

    // Looks up the regex by its label in deeplinkMap. A label that is not a key returns false
    // instead of throwing, so a mistyped label never matches.
    private fun matchesPattern(url: String, pattern: String): Boolean {
        return deeplinkMap[pattern]?.matches(url) == true
    }

    // Runs only for deep links. channelId defaults to 0 when unknown, and the same model feeds
    // both the preload request and its theater_mode tracking id.
    private fun maybePreloadStream(channelId: Int? = null, streamName: String? = null) {
        if (fromDeepLink) {
            val model = PartialStreamModel.fromChannelIdAndName(channelId ?: 0, streamName)
            streamPreloader.loadStream(model, FmpTrackingId.fromPlayable(model, "theater_mode"))
        }
    }

    // A URI that java.net.URL rejects goes straight to the browser. Otherwise the resolver is
    // created with a callback that routes the URI it is given as a non-direct link. An unmatched
    // result from that callback therefore goes to the browser unless the activate branch sets
    // followRedirect.
    private fun processHttpRedirect(uri: Uri) {
        // Handle unknown links by checking whether they redirect to one of our supported types of deep link.
        try {
            val url = URL(uri.toString())
            LimitedHttpRedirectResolver({ newUri -> handleHttpUrl(Uri.parse(newUri.Url.toString()), null, false) }, url)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            handleUnsupportedWithBrowser(uri)
        }
    }

    /**
     * Toggles the activate-flow flag and returns its new value. When it is true, the activate link
     * falls through to the HTTP redirect handling.
     */
    private fun redirectToPassport(): Boolean {
        // The flag is in the companion object, so it is shared by every IntentHandler in the
        // process and persists between intents.
        mRedirectToPassportForActivateFlow = !mRedirectToPassportForActivateFlow
        return mRedirectToPassportForActivateFlow
    }

    // path[1] is the id after v or videos and gets a v prefix, so /videos/123 gives v123.
    // Collection takes priority over comment, as it does in the open host.
    private fun routeVodDeeplink(path: java.util.ArrayList<String>, uri: Uri) {
        val vod = "v" + path[1]
        val timestamp = UrlUtils.parseHttpTimestampToMs(uri.getQueryParameter("t"))

        val collectionId: String? = uri.getQueryParameter("collection")
        if (collectionId != null) {
            launchVodInCollection(vod, collectionId, timestamp)
            return
        } else {
            val chommentId: String? = uri.getQueryParameter("comment")
            if (chommentId != null) {
                launchVodWithChomment(vod, timestamp, chommentId)
            } else {
                launchVod(vod, timestamp)
            }
        }
    }

    /**
     * Assumes host comes over http(s)
     */
    fun handleTwitchPrimePassportCallbackHack(host: String?, uri: Uri): Boolean {
        // passport-callback links whose "next" param points at prime are opened in the browser
        if (!StringUtils.equals(host, "passport-callback")) {
            // Called with the first path segment, so only URLs whose single segment is
            // passport-callback get past this check.
            return false
        }

        try {
            // Turning the first # into ? lets the fragment be read as query parameters, so
            // .../passport-callback#state=... becomes .../passport-callback?state=.... Without a
            // state value the method returns false.
            val allFragments = UrlUtils.getQueryParams(Uri.parse("#".toRegex().replaceFirst(uri.toString(), "?")))
            val state = allFragments["state"] ?: return false

            // state must be JSON. A parse failure is caught below and returns false, which sends
            // the URL on to the channel branch.
            val json = JSONObject(state)
            // optString gives an empty string when next is absent, which fails the prime check.
            // Callbacks whose next does not contain prime also return false.
            val nextEncoded = json.optString("next")
            if (!nextEncoded.contains("prime") || Uri.parse(nextEncoded) == null) {
                return false
            }

            val nextUri = Uri.parse(nextEncoded)
            // Opens the next URL taken from the state in the browser, not the callback URL.
            handleUnsupportedWithBrowser(nextUri)
            return true
        } catch (ex: Exception) {
            Logger.e("handleTwitchPrimePassportCallback - exception thrown: ", ex)
            return false
        }
    }

    // Tracking values for a profile opened from a home media row link. Built only when all four
    // query values are present and parse.
    data class HomeMediaRowTracking(val itemPosition: Int, val medium: String, val itemTrackingId: String)

    companion object {
        /**
         * Starts false and is flipped by every activate link that redirectToPassport handles.
         */
        private var mRedirectToPassportForActivateFlow = false

        private val deeplinkMap = mapOf(
            "twitch.tv" to "^http(s)?://(www.|go.|m.)?twitch.tv/?(\\?.+)?$".toRegex(),
            "clips.twitch.tv/embed?clip=<clipId>" to "^http(s)?://clips.twitch.tv/embed\\?.+/?(\\?.+)?$".toRegex(),
            "clips.twitch.tv/<channelName>/<clipId>" to "^http(s)?://clips.twitch.tv/[^/]+/[^/]+/?(\\?.+)?$".toRegex(),
            "clips.twitch.tv/<clipId>" to "^http(s)?://clips.twitch.tv/[^/]+/?(\\?.+)?$".toRegex(),
            "dashboard.twitch.tv/stream-summary/<startTime>-<endTime>" to "^http(s)?://dashboard.twitch.tv/stream-summary/[^/]+-[^-]+/?(\\?.+)?$".toRegex(),
            "dashboard.twitch.tv/(u/<channelName>/content/)?stories/editor?" to "^http(s)?://dashboard.twitch.tv/(u/[^/]+/content/)?stories/editor\\?.+/?(\\?.+)?$".toRegex(),
            "twitch.tv/(u/<channelName>/content/)?stories/editor?" to "^http(s)?://(www.|go.|m.)?twitch.tv/(u/[^/]+/content/)?stories/editor\\?.+/?(\\?.+)?$".toRegex(),
            "twitch.tv/help" to "^http(s)?://(www.|go.|m.)?twitch.tv/help/?(\\?.+)?".toRegex(),
            "twitch.tv/login" to "^http(s)?://(www.|go.|m.)?twitch.tv/login/?(\\?.+)?".toRegex(),
            "twitch.tv/signup" to "^http(s)?://(www.|go.|m.)?twitch.tv/signup/?(\\?.+)?".toRegex(),
            "twitch.tv/subscriptions" to "^http(s)?://(www.|go.|m.)?twitch.tv/subscriptions/?(\\?.+)?".toRegex(),
            "twitch.tv/directory" to "^http(s)?://(www.|go.|m.)?twitch.tv/directory/?(\\?.+)?$".toRegex(),
            "twitch.tv/live" to "^http(s)?://(www.|go.|m.)?twitch.tv/live/?(\\?.+)?$".toRegex(),
            "twitch.tv/search" to "^http(s)?://(www.|go.|m.)?twitch.tv/search/?(\\?.+)?$".toRegex(),
            "twitch.tv/dashboard" to "^http(s)?://(www.|go.|m.)?twitch.tv/dashboard/?(\\?.+)?$".toRegex(),
            "twitch.tv/activate" to "^http(s)?://(www.|go.|m.)?twitch.tv/activate/?(\\?.+)?$".toRegex(),
            "twitch.tv/inventory" to "^http(s)?://(www.|go.|m.)?twitch.tv/inventory/?(\\?.+)?$".toRegex(),
            "twitch.tv/activity" to "^http(s)?://(www.|go.|m.)?twitch.tv/activity/?(\\?.+)?$".toRegex(),
            "twitch.tv/annual-recap" to "^http(s)?://(www.|go.|m.)?twitch.tv/annual-recap/?(\\?.+)?$".toRegex(),
            "twitch.tv/annual-recap/<year>" to "^http(s)?://(www.|go.|m.)?twitch.tv/annual-recap/\\d+/?(\\?.+)?$".toRegex(),
            "twitch.tv/directory/following" to "^http(s)?://(www.|go.|m.)?twitch.tv/directory/following/?(\\?.+)?$".toRegex(),
            "twitch.tv/directory/all" to "^http(s)?://(www.|go.|m.)?twitch.tv/directory/all/?(\\?.+)?$".toRegex(),
            "twitch.tv/directory/{${SupportedVertical.verticalPaths}}" to "^http(s)?://(www.|go.|m.)?twitch.tv/directory/(${SupportedVertical.verticalPaths.replace(" ", "")})/?(\\?.+)?$".toRegex(),
            "twitch.tv/{v | videos}/vodId" to "^http(s)?://(www.|go.|m.)?twitch.tv/(v|videos)/[^/]+/?(\\?.+)?$".toRegex(),
            "twitch.tv/<channelName>/{profile | videos | clips | schedule | home | about}" to "^http(s)?://(www.|go.|m.)?twitch.tv/[^/]+/(profile|videos|clips|schedule|home|about)/?(\\?.+)?$".toRegex(),
            "twitch.tv/<channelName>/report" to "^http(s)?://(www.|go.|m.)?twitch.tv/[^/]+/report/?(\\?.+)?$".toRegex(),
            "twitch.tv/<channelName>/squad" to "^http(s)?://(www.|go.|m.)?twitch.tv/[^/]+/squad/?(\\?.+)?$".toRegex(),
            "twitch.tv/<channelName>/commandcenter" to "^http(s)?://(www.|go.|m.)?twitch.tv/[^/]+/commandcenter/?(\\?.+)?$".toRegex(),
            "twitch.tv/<channelName>/chat" to "^http(s)?://(www.|go.|m.)?twitch.tv/[^/]+/chat/?(\\?.+)?$".toRegex(),
            "twitch.tv/collections/<collection_id>" to "^http(s)?://(www.|go.|m.)?twitch.tv/collections/[^/]+/?(\\?.+)?$".toRegex(),
            "twitch.tv/<channelName>/dashboard" to "^http(s)?://(www.|go.|m.)?twitch.tv/[^/]+/dashboard/?(\\?.+)?$".toRegex(),
            "twitch.tv/email-verification" to "^http(s)?://(www.|go.|m.)?twitch.tv/email-verification/[^/]+/?(\\?.+)?$".toRegex(),
            "twitch.tv/drops/inventory" to "^http(s)?://(www.|go.|m.)?twitch.tv/drops/inventory/?(\\?.+)?$".toRegex(),
            "twitch.tv/settings/connections" to "^http(s)?://(www.|go.|m.)?twitch.tv/settings/connections/?(\\?.+)?$".toRegex(),
            "twitch.tv/settings/notifications" to "^http(s)?://(www.|go.|m.)?twitch.tv/settings/notifications/?(\\?.+)?$".toRegex(),
            "twitch.tv/settings/profile" to "^http(s)?://(www.|go.|m.)?twitch.tv/settings/profile/?(\\?.+)?$".toRegex(),
            "twitch.tv/settings/*" to "^http(s)?://(www.|go.|m.)?twitch.tv/settings/.+$".toRegex(),

            "twitch.tv/directory/category/categorySlug" to "^http(s)?://(www.|go.|m.)?twitch.tv/directory/category/[^/]+/?(\\?.+)?$".toRegex(),
            "twitch.tv/directory/category/categorySlug/videos/*" to "^http(s)?://(www.|go.|m.)?twitch.tv/directory/category/[^/]+/videos/[^/]+/?(\\?.+)?$".toRegex(),
            "twitch.tv/directory/game/gameName" to "^http(s)?://(www.|go.|m.)?twitch.tv/directory/game/[^/]+/?(\\?.+)?$".toRegex(),
            "twitch.tv/directory/game/gameName/videos/*" to "^http(s)?://(www.|go.|m.)?twitch.tv/directory/game/[^/]+/videos/[^/]+/?(\\?.+)?$".toRegex(),
            "twitch.tv/directory/following/{live | hosts | games}" to "^http(s)?://(www.|go.|m.)?twitch.tv/directory/following/(live|hosts|games)/?(\\?.+)?$".toRegex(),
            "twitch.tv/directory/all/tags" to "^http(s)?://(www.|go.|m.)?twitch.tv/directory/all/tags/?(\\?.+)?$".toRegex(),
            "twitch.tv/directory/all/tags/<tag_id>" to "^http(s)?://(www.|go.|m.)?twitch.tv/directory/all/tags/[^/]+/?(\\?.+)?$".toRegex(),
            "twitch.tv/directory/tags/<tag_id>" to "^http(s)?://(www.|go.|m.)?twitch.tv/directory/tags/[^/]+/?(\\?.+)?$".toRegex(),
            "twitch.tv/{ <channelName> | video }/v/vod_id" to "^http(s)?://(www.|go.|m.)?twitch.tv/[^/]+/v/[^/]+/?(\\?.+)?$".toRegex(),

            "twitch.tv/<channelName>/videos/{all | archive | uploads}" to "^http(s)?://(www.|go.|m.)?twitch.tv/[^/]+/videos/(all|archive|uploads)/?(\\?.+)?$".toRegex(),
            "twitch.tv/<channelName>/{clip | clips}/<slug_id>" to "^http(s)?://(www.|go.|m.)?twitch.tv/[^/]+/clip(s)?/[^/]+/?(\\?.+)?$".toRegex(),
            "twitch.tv/{clip | clips}/<slug_id>" to "^http(s)?://(www.|go.|m.)?twitch.tv/clip(s)?/[^/]+/?(\\?.+)?$".toRegex(),
            "twitch.tv/streams/<broadcast_id>/channel/<channel_id>" to "^http(s)?://(www.|go.|m.)?twitch.tv/streams/[^/]+/channel/[^/]+/?(\\?.+)?$".toRegex(),
            "twitch.tv/popout/<channelName>/guest-star" to "^http(s)?://(www.|go.|m.)?twitch.tv/popout/[^/]+/guest-star/?(\\?.+)?$".toRegex(),

            "twitch.tv/mdfoverride" to "^http(s)?://(www.|go.|m.)?twitch.tv/mdfoverride/?(\\?.+)?$".toRegex(),

            // Feed URLs
            "twitch.tv/directory/feed" to "^http(s)?://(www.|go.|m.)?twitch.tv/directory/feed/?(\\?.+)?$".toRegex(),
            "twitch.tv/directory/feed/live" to "^http(s)?://(www.|go.|m.)?twitch.tv/directory/feed/live/?(\\?.+)?$".toRegex(),
            "twitch.tv/directory/feed/clips" to "^http(s)?://(www.|go.|m.)?twitch.tv/directory/feed/clips/?(\\?.+)?$".toRegex(),
            "twitch.tv/feed" to "^http(s)?://(www.|go.|m.)?twitch.tv/feed/?(\\?.+)?$".toRegex(),
            "twitch.tv/feed/live" to "^http(s)?://(www.|go.|m.)?twitch.tv/feed/live/?(\\?.+)?$".toRegex(),
            "twitch.tv/feed/clips" to "^http(s)?://(www.|go.|m.)?twitch.tv/feed/clips/?(\\?.+)?$".toRegex())
    }
}
