/*
 * Holds the launcher screen until two asynchronous signals have arrived, then routes the launch
 * intent. onCreate starts the install-referrer fetch, which signals
 * installReferrerRedirectSubject, and the Branch session, whose outcome is published as a
 * BranchInitializationState. delayHandleIntentUntilResourceReady zips both subjects, so routing
 * runs only after each has emitted. A successful blocking Branch session rewrites the intent's
 * data to the canonical URL before routing. The landing timers and the APP_LANDING trace section
 * span the whole flow.
 */
package tv.twitch.android.app.core

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.UrlUtils
import tv.twitch.android.shared.analytics.branch.BranchAppOpenTracker
import tv.twitch.android.shared.navigation.ApplicationLifecycleTracker
import tv.twitch.android.shared.navigation.IntentHandler
import tv.twitch.android.shared.navigation.LandingTracker
import tv.twitch.android.shared.preferences.BranchPreferencesFile
import tv.twitch.android.shared.referrer.ReferrerPropertiesProvider
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.TraceUtil
import tv.twitch.android.util.addTo

/**
 * Launcher entry point. Installs the splash screen, initializes the Branch session and the install
 * referrer data, and handles the launch intent once both are available.
 */
class LandingActivity : Hilt_LandingActivity() {

    @Inject lateinit var tracker: LandingTracker
    @Inject lateinit var referrerPropertiesProvider: ReferrerPropertiesProvider
    @Inject lateinit var applicationLifecycleTracker: ApplicationLifecycleTracker
    @Inject lateinit var intentHandler: IntentHandler
    @Inject lateinit var analyticsTracker: AnalyticsTracker
    @Inject lateinit var twitchAccountManager: TwitchAccountManager
    @Inject lateinit var branchAppOpenTracker: BranchAppOpenTracker
    @Inject lateinit var branchPreferencesFile: BranchPreferencesFile

    private val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject replays its latest state, so the zip subscribed at the end of onCreate
     * still sees a state the Branch session emitted synchronously.
     */
    internal val branchInitializationSubject = BehaviorSubject.create<BranchInitializationState>()
    /**
     * Carries no data, only the signal that the referrer step has reached the point where routing
     * may proceed.
     */
    private val installReferrerRedirectSubject = BehaviorSubject.create<Unit>()

    /**
     * SKIPPED leaves the intent unchanged, READY means its data was replaced by the canonical URL,
     * and ERROR means that replacement failed.
     */
    enum class BranchInitializationState {
        SKIPPED,
        READY,
        ERROR,
    }

    private fun delayHandleIntentUntilResourceReady() {
        // zip pairs emissions by index, so the first routing waits until both subjects have
        // emitted at least once; a second emission from each would route again.
        disposables.add(Observable.zip(branchInitializationSubject, installReferrerRedirectSubject) {
            branchInitState, installReferrerRedirectAvailable -> branchInitState
        }.subscribe({ branchInitState ->
            if (branchInitState == BranchInitializationState.ERROR && UrlUtils.isBranchUrl(intent.data)) {
                // Drop the Branch URL, since the Branch session could not resolve it.
                intent.data = null
            }
            handleIntentAndTrackTime()
            onLanded()
        }, {
            // On an upstream error the intent is still routed and landing still ends, so an error
            // does not stop the launch.
            handleIntentAndTrackTime()
            onLanded()
        }))
    }

    private fun fetchReferrerData() {
        // Begins fetching install referrer if it hasn't been fetched yet. Will update the observable once new data is available.
        // Used as part of a compound subject to hold off routing until referrer data is available, if we haven't set it yet.
        referrerPropertiesProvider.maybeFetchInstallReferrerInBackground(this, installReferrerRedirectSubject)
        val referrerProperties = referrerPropertiesProvider.updateProperties(this)
        // Hands the referrer properties to the application lifecycle tracker.
        applicationLifecycleTracker.addReferrerProperties(referrerProperties)
    }

    private fun handleIntentAndTrackTime() {
        tracker.startParseLauncherIntentTimer()
        // Branch URLs are never handed to intentHandler, so after a READY session only the
        // canonical URL is routed. A null intent or a Branch URL counts as not a known landing
        // intent for the timer.
        val isKnownLandingIntent = intent != null && !UrlUtils.isBranchUrl(intent.data) && intentHandler.handleIntent(intent, true)
        tracker.stopParseLauncherIntentTimer(isKnownLandingIntent)
    }

    private fun onLanded() {
        // Ends the page timer and the trace section begun in onCreate, after routing in both the
        // success and the error path.
        tracker.stopPageLatencyTimer()
        TraceUtil.endAsyncSection(TraceUtil.TraceTag.APP_LANDING, 1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate so the splash screen is in place before the activity
        // itself is set up.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Starts the referrer fetch first, so its signal can arrive while Branch is still
        // initializing.
        fetchReferrerData()

        tracker.startPageLatencyTimer()
        tracker.startDeeplinkLaunchTimer()
        tracker.trackScreenView()
        TraceUtil.beginAsyncSection(TraceUtil.TraceTag.APP_LANDING, 1)
        // The Branch callback modifies this same Intent instance, and routing later reads it back
        // through the activity's intent property.
        val intent = intent
        tracker.startBranchInitTimer()
        val initSession = branchAppOpenTracker.initSession(this, intent?.data)
        initSession.subscribe({
            // Only a blocking success rewrites the intent; every other response is reported as
            // SKIPPED.
            if (it is BranchAppOpenTracker.BranchInitSessionResponse.SessionSuccessBlocking) {
                val canonicalUrl = it.canonicalUrl
                try {
                    if (intent == null) {
                        Logger.e(LogTag.BRANCH_ERROR, "Missing Intent")
                        tracker.stopBranchInitTimer(BranchInitializationState.ERROR)
                        branchInitializationSubject.onNext(BranchInitializationState.ERROR)
                    } else {
                        // Swaps the Branch link for its canonical URL so routing, which ignores
                        // Branch URLs, can handle it; the extras record that origin.
                        intent.data = Uri.parse(canonicalUrl)
                        // Add some metadata so we know this came from a Branch link
                        intent.putExtra("fromBranchLink", true)
                        intent.putExtra("url", canonicalUrl)

                        tracker.stopBranchInitTimer(BranchInitializationState.READY)
                        branchInitializationSubject.onNext(BranchInitializationState.READY)

                        // Report the first open only once
                        val isFirstOpen = branchPreferencesFile.isFirstOpen
                        // The flag is cleared before reporting, so first_open is sent only for the
                        // first READY session that finds it set.
                        if (isFirstOpen) {
                            branchPreferencesFile.isFirstOpen = false
                            analyticsTracker.branchUserActionCompleted("first_open")
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while rewriting the intent becomes ERROR, so the zip still
                    // gets a state and routing goes ahead.
                    Logger.e(LogTag.BRANCH_ERROR, "error with parsing canonical url")
                    tracker.stopBranchInitTimer(BranchInitializationState.ERROR)
                    branchInitializationSubject.onNext(BranchInitializationState.ERROR)
                }
            } else {
                Logger.d(LogTag.BRANCH_LINK_DEEP_LINK, "initializing the branch session in the background")
                tracker.stopBranchInitTimer(BranchInitializationState.SKIPPED)
                branchInitializationSubject.onNext(BranchInitializationState.SKIPPED)
            }
        }, {
            Logger.e(LogTag.BRANCH_ERROR, it.message)
            // A failed session still emits ERROR instead of leaving the subject empty, which would
            // keep the zip waiting.
            tracker.stopBranchInitTimer(BranchInitializationState.ERROR)
            branchInitializationSubject.onNext(BranchInitializationState.ERROR)
        }).addTo(disposables)

        delayHandleIntentUntilResourceReady()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes both the Branch and the zip subscriptions, so their callbacks no longer run
        // once the activity is destroyed.
        disposables.clear()
    }

    companion object
}
