/*
 * Preloads the leaderboard web view into a caller's ViewGroup when the preload experiment is on,
 * and reports its load milestones to LeaderboardsTracker. maybePreloadSoon returns a
 * DisposablePreloader and posts its preload to the main looper. preload creates a delegate, puts
 * it in the group, subscribes trackViewEvent to its events, picks the Tachyon or Twilight domain,
 * builds the collapsed leaderboard URI and renders a Preloading state. dispose and preload share
 * the disposed flag and the tracking subscription under one lock, so disposal can happen on any
 * thread, before or after the posted preload runs.
 */
package tv.twitch.android.shared.leaderboards.webview

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import tv.twitch.android.provider.experiments.helpers.LeaderboardsWebViewSourceExperiment
import tv.twitch.android.shared.leaderboards.tracking.LeaderboardsTracker
import tv.twitch.android.shared.leaderboards.webview.LeaderboardsWebViewPresenter.Event
import tv.twitch.android.shared.leaderboards.webview.LeaderboardsWebViewPresenter.Event.ViewEvent
import tv.twitch.android.shared.leaderboards.webview.LeaderboardsWebViewPresenter.State.Preloading
import tv.twitch.android.shared.webview.mobileweb.TwitchMobileWebUri
import tv.twitch.android.shared.webview.mobileweb.TwitchMobileWebUri.TwitchDomain
import tv.twitch.android.util.ThrowableUtil

internal class LeaderboardsWebViewPreloader @Inject constructor(
    private val activity: FragmentActivity,
    private val leaderboardsWebViewDelegateFactory: LeaderboardsWebViewDelegateFactory,
    private val leaderboardsWebViewSourceExperiment: LeaderboardsWebViewSourceExperiment,
    private val mobileWebUri: TwitchMobileWebUri,
    private val leaderboardsTracker: LeaderboardsTracker
) {

    /**
     * Builds the mobile-web URI for the chosen domain, adding a portal-leaderboard path segment
     * and is-collapsed=true.
     */
    private fun buildPreloadLeaderboardUrl(domain: TwitchMobileWebUri.TwitchDomain): Uri = mobileWebUri
        .createBuilder(activity, "theatre_chat_header", null, domain)
        .appendPath("portal-leaderboard")
        .appendQueryParameter("is-collapsed", "true")
        .build()
        .buildUpon()
        .build()

    private fun trackViewEvent(event: LeaderboardsWebViewPresenter.Event.ViewEvent) {
        // Load, timing, error and boot events go to the tracker with a null channelId, while
        // page-loading and user-interaction events are ignored. Success, error and boot events are
        // stamped with the device clock, while the two timing events pass the web view's own epoch
        // time.
        when (event) {
            is Event.ViewEvent.WebContentLoadingSuccess -> {
                leaderboardsTracker.trackLeaderboardLoadSuccess(
                    channelId = null,
                    clientTimeMillis = System.currentTimeMillis(),
                    isEmpty = event.isContentEmpty
                )
            }
            is Event.ViewEvent.WebViewLoadSuccessTime -> {
                leaderboardsTracker.trackLeaderboardWebViewLoadSuccessTime(
                    channelId = null,
                    clientTimeMillis = event.webViewEpochTimeMillis
                )
            }
            is Event.ViewEvent.WebViewError -> {
                leaderboardsTracker.trackLeaderboardLoadError(
                    channelId = null,
                    clientTimeMillis = System.currentTimeMillis(),
                    cause = event.errorMessage
                )
            }
            is Event.ViewEvent.WebViewNavigationStart -> {
                leaderboardsTracker.trackLeaderboardWebViewNavigationStartTime(
                    channelId = null,
                    clientTimeMillis = event.webViewEpochTimeMillis
                )
            }
            Event.ViewEvent.WebViewAppBooted -> {
                leaderboardsTracker.trackLeaderboardAppBooted(
                    channelId = null,
                    clientTimeMillis = System.currentTimeMillis()
                )
            }
            Event.ViewEvent.WebViewPageStartedLoading -> Unit // no-op
            Event.ViewEvent.WebViewPageFinishedLoading -> Unit // no-op
            Event.ViewEvent.ContainerClicked,
            is Event.ViewEvent.ContentCollapseStateUpdated,
            is ViewEvent.OnGiftButtonClicked,
            is ViewEvent.OnUserClicked -> Unit // no-op
        }
    }

    /**
     * Returns Disposables.empty() when preload is off. Otherwise the preload is posted to the main
     * looper, so it runs after the current message. If the returned object is disposed before
     * then, preload returns without adding any view.
     */
    fun maybePreloadSoon(viewGroup: ViewGroup): Disposable {
        return if (leaderboardsWebViewSourceExperiment.isPreloadActive) {
            DisposablePreloader().also {
                Handler(Looper.getMainLooper()).post {
                    it.preload(viewGroup)
                }
            }
        } else {
            Disposables.empty()
        }
    }

    inner class DisposablePreloader : Disposable {
        private val lock = Object()
        private var disposed = false
        private var trackingDisposable: Disposable? = null

        /**
         * Takes the subscription out under the lock and disposes it outside the lock. Only the
         * first call finds anything; later calls get null and do nothing.
         */
        override fun dispose() {
            val disposableToDispose = synchronized(lock) {
                if (!disposed) {
                    disposed = true
                    trackingDisposable.also { trackingDisposable = null }
                } else {
                    null
                }
            }
            disposableToDispose?.dispose()
        }

        override fun isDisposed(): Boolean = synchronized(lock) { disposed }

        fun preload(viewGroup: ViewGroup) {
            // Off the main thread it reports through ThrowableUtil.throwInDebug and returns
            // without preloading.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                ThrowableUtil.throwInDebug(IllegalStateException(), "only run preload on the main thread")
                return
            }
            if (isDisposed()) return
            val delegate = leaderboardsWebViewDelegateFactory.createViewDelegate()
            viewGroup.apply {
                // Clears existing children so the group holds only the new delegate's view.
                removeAllViews()
                addView(delegate.contentView)
            }
            // Subscribing before render lets events raised once loading starts reach
            // trackViewEvent.
            val trackingDisposable = delegate.eventObserver()
                .subscribe {
                    trackViewEvent(it)
                }
            val domain =
                if (leaderboardsWebViewSourceExperiment.isTachyon) {
                    TwitchDomain.TACHYON
                } else {
                    TwitchDomain.TWILIGHT
                }
            val uri = buildPreloadLeaderboardUrl(domain)
            leaderboardsTracker.trackLeaderboardLoadStart(
                channelId = null,
                clientTimeMillis = System.currentTimeMillis()
            )
            delegate.render(Preloading(uri, domain))
            // dispose may run on another thread between the isDisposed check above and here. If it
            // did, the new subscription is disposed at once instead of stored, because dispose has
            // already cleared its slot and will not run again.
            val alreadyDisposed = synchronized(lock) {
                if (!disposed) {
                    this.trackingDisposable = trackingDisposable
                    false
                } else {
                    true
                }
            }
            if (alreadyDisposed) {
                trackingDisposable.dispose()
            }
        }
    }
}
