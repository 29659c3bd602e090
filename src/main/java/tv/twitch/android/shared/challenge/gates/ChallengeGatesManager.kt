/*
 * Turns global challenge-gate events into UI reactions: an outright denial shows a long toast,
 * while a challenge event opens the challenge-gates settings screen with the event's origin, id
 * and kind and then reports an init event to the web-view tracker. An activity provider must be
 * set through setActivity before an event arrives, or that event's navigation and tracking are
 * skipped. Every subscription goes into one CompositeDisposable, which onDestroy clears.
 */
package tv.twitch.android.shared.challenge.gates

import android.widget.Toast
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.ChallengeGatesSettings
import tv.twitch.android.models.SettingsExtras
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.network.GlobalChallengeGatesEvent
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityProvider
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.challenge.gates.webview.ChallengeGatesWebViewTracker
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.addTo
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.safeSubscribe

@Singleton
class ChallengeGatesManager @Inject constructor(
    private val globalChallengeGatesObserver: Flowable<GlobalChallengeGatesEvent>,
    private val settingsRouter: SettingsRouter,
    private val challengeGatesWebViewTracker: ChallengeGatesWebViewTracker,
    private val toastUtil: ToastUtil,
) : IChallengeGatesManager {
    /**
     * clear() disposes the subscriptions but leaves the container usable, so
     * registerGlobalChallengeGatesObserver can subscribe again after onDestroy.
     */
    private val disposables = CompositeDisposable()
    private var activityProvider: PrimaryFragmentActivityProvider? = null

    fun onDestroy() {
        disposables.clear()
    }

    fun registerGlobalChallengeGatesObserver() {
        // Each call adds a separate subscription to disposables, and every one of them reacts to
        // each event.
        globalChallengeGatesObserver.mainThread().safeSubscribe {
            when(it) {
                is GlobalChallengeGatesEvent.OutrightDeny -> {
                    toastUtil.showToast(R.string.challenge_gates_outright_deny, Toast.LENGTH_LONG)
                }
                is GlobalChallengeGatesEvent.Event -> {
                    // With no provider or no activity, the event is dropped: there is no
                    // navigation and no tracking.
                    activityProvider?.primaryFragmentActivity?.let { activity ->
                        settingsRouter.showSettings(
                            activity,
                            SettingsDestination.ChallengeGates,
                            null,
                            null,
                            null,
                            SettingsExtras(
                                challengeGatesSettings = ChallengeGatesSettings(
                                    challengeOrigin = it.origin,
                                    challengeId = it.challengeId,
                                    challengeKind = it.kind
                                )
                            )
                        )
                        // Tracking happens only after showSettings has been called, and only when
                        // an activity was found.
                        challengeGatesWebViewTracker.sendChallengeGatesInitEvent(
                            ChallengeGatesModel(it.challengeId, it.kind, it.origin)
                        )
                    }
                }
            }
        }.addTo(disposables)
    }

    /**
     * Passing null detaches the provider, so later challenge events are ignored until a new one is
     * set.
     */
    override fun setActivity(activityProvider: PrimaryFragmentActivityProvider?) {
        this.activityProvider = activityProvider
    }
}
