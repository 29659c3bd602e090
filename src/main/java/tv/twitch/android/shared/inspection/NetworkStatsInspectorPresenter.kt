/*
 * Runs the network stats inspector. It keeps two debug flags saved in SharedPreferences and turns
 * view events into flag updates, dialog dismissal or clearing the stats bus. While active, it maps
 * each emission of the stats bus into a State pushed to the view. The init block links rendering
 * and event handling to viewAndStateObserver, so both follow whichever delegate is attached. The
 * stats subscription is made on each onActive and disposed on INACTIVE.
 */
package tv.twitch.android.shared.inspection

import android.content.SharedPreferences
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.network.analytics.NetworkStatsEventBus
import tv.twitch.android.shared.inspection.NetworkStatsInspectorViewDelegate.Event
import tv.twitch.android.shared.inspection.NetworkStatsInspectorViewDelegate.State

/**
 * These strings are the saved preference keys. Changing either one makes the stored flags read
 * back as the false default.
 */
private const val DEBUG_KEY = "network_stats_debugging_is_enable"
private const val IS_INSPECTING_BODIES_DEBUG_KEY = "is_inspecting_bodies_debug_key"

class NetworkStatsInspectorPresenter @Inject constructor(
    private val dialogDismissDelegate: DialogDismissDelegate,
    @Named private val debugPreferences: SharedPreferences,
) : RxPresenter<State, NetworkStatsInspectorViewDelegate>() {

    /**
     * Both flags are read once, when the presenter is built. After that, the fields hold the
     * current values and each change is written back.
     */
    private var isEnabled = debugPreferences.getBoolean(DEBUG_KEY, false)
    private var isInspectingRequestAndResponseBody =
        debugPreferences.getBoolean(IS_INSPECTING_BODIES_DEBUG_KEY, false)
    private val isEnableSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    init {
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            viewDelegate.render(state)
        }
        val eventFlow = viewAndStateObserver()
            .switchMap { (viewDelegate, _) -> viewDelegate.eventObserver() }
        asyncSubscribe(eventFlow) { onViewEvents(it) }
    }

    private fun onViewEvents(event: Event) {
        when (event) {
            Event.CloseButtonClicked -> dialogDismissDelegate.dismiss()
            Event.ClearButtonClicked -> NetworkStatsEventBus.clear()
            is Event.EnabledSwitchClicked -> {
                this.isEnabled = event.checked
                // The field is set before the preference write. apply() writes in the background,
                // so the next pushed state does not wait for the disk.
                debugPreferences.edit().putBoolean(DEBUG_KEY, isEnabled).apply()
                isEnableSubject.onNext(isEnabled)
            }
            is Event.InspectRequestAndResponseBody -> {
                this.isInspectingRequestAndResponseBody = event.checked
                debugPreferences.edit().putBoolean(
                    IS_INSPECTING_BODIES_DEBUG_KEY,
                    isInspectingRequestAndResponseBody
                ).apply()
            }
        }
    }

    override fun onActive() {
        super.onActive()
        // A new subscription is made on every activation and tied to DisposeOn.INACTIVE.
        asyncSubscribe(
            observable = NetworkStatsEventBus.instance.observeNetworkStats(),
            disposeOn = DisposeOn.INACTIVE,
        ) {
            // Stats are hidden while the inspector is disabled
            pushState(
                State(
                    statsList = if (isEnabled) it else emptyList(),
                    isEnabled = isEnabled,
                    inspectRequestAndResponseBody = isInspectingRequestAndResponseBody,
                )
            )
        }
    }
}
