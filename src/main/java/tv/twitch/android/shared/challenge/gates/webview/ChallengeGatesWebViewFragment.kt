/*
 * Wires the injected presenter to a freshly built view delegate in each onCreateView, and turns
 * the presenter's external events into settings navigation. The event subscription is made in
 * onCreate and cleared in onDestroy. It therefore outlives view recreation and is in place before
 * the first view attaches.
 */
package tv.twitch.android.shared.challenge.gates.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.util.plusAssign
import tv.twitch.android.util.safeSubscribe

/**
 * Hosts the challenge gates page. Dismissing leaves the screen; a reauth request sends the user
 * to confirm their password, and coming back reloads the challenge with the saved input.
 */
class ChallengeGatesWebViewFragment : TwitchDaggerFragment() {
    @Inject
    lateinit var fragmentActivity: FragmentActivity

    @Inject
    lateinit var settingsRouter: SettingsRouter

    @Inject
    lateinit var presenter: ChallengeGatesWebViewPresenter

    @Inject
    lateinit var viewDelegateFactory: ChallengeGatesWebViewViewDelegateFactory

    @Inject
    lateinit var latencyTracker: LatencyTracker

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter stops this timer when the page has finished loading.
        latencyTracker.startTracking(LATENCY_TIMER_ID)
        // Lets the presenter receive this fragment's lifecycle callbacks.
        registerForLifecycleEvents(presenter)
        // Dismiss leaves the current screen and ReauthRequired opens password confirmation, both
        // through the injected activity.
        disposables += presenter.eventObserver.safeSubscribe { event ->
            when (event) {
                is ChallengeGatesWebViewPresenter.ExternalEvent.Dismiss -> settingsRouter.exitCurrentScreen(fragmentActivity)
                is ChallengeGatesWebViewPresenter.ExternalEvent.ReauthRequired -> settingsRouter.showPasswordConfirmation(fragmentActivity)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new delegate is built each time the view is created, and the presenter is attached to
        // it before the view is returned.
        val viewDelegate = viewDelegateFactory.create(inflater, container)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onDestroy() {
        // clear disposes the subscription but keeps the container usable.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * Name the latency timer is started under.
         */
        private const val LATENCY_TIMER_ID = "challenge_gates_webview"
    }
}
