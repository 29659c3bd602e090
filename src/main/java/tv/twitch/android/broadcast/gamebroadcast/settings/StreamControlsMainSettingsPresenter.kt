/*
 * Drives the stream controls main settings screen. It builds one State from broadcasting
 * preferences and the scenes experiment flag, then turns view events into preference writes or
 * navigation to message bubble settings. A volume control sub-presenter shares this presenter's
 * lifecycle, and it is attached to a nested delegate whenever the main view is attached.
 */
package tv.twitch.android.broadcast.gamebroadcast.settings

import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.StreamControlsSettingsRouter
import tv.twitch.android.broadcast.gamebroadcast.volume.BroadcastVolumeControlPresenter
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.provider.experiments.helpers.IvsBroadcastingExperiment
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences

class StreamControlsMainSettingsPresenter @Inject constructor(
    private val broadcastPrefs: BroadcastingSharedPreferences,
    private val streamControlsSettingsRouter: StreamControlsSettingsRouter,
    private val volumeControlsPresenter: BroadcastVolumeControlPresenter,
    private val settingsTracker: StreamControlsSettingsTracker,
    ivsExperiment: IvsBroadcastingExperiment,
) : RxPresenter<StreamControlsMainSettingsPresenter.State, StreamControlsMainSettingsViewDelegate>() {

    init {
        registerSubPresenterForLifecycleEvents(volumeControlsPresenter)
        renderViewOnStateChange()

        // State is pushed only here. Later toggles write to preferences without pushing a new
        // State. The argument order must match State (viewer count, scenes flag, stream preview),
        // and because all three are Booleans a swap would still compile.
        pushState(
            State(
                broadcastPrefs.gameBroadcastShowViewerCount,
                ivsExperiment.isGameBroadcastScenesEnabled,
                broadcastPrefs.gameBroadcastShowStreamPreview
            )
        )
    }

    /**
     * Each toggle writes its new value straight to preferences. The message bubbles click only
     * routes to another screen and changes no stored value.
     */
    private fun onViewEventReceived(event: StreamControlsMainSettingsViewDelegate.Event) {
        when (event) {
            is StreamControlsMainSettingsViewDelegate.Event.DisplayViewersToggled -> {
                broadcastPrefs.gameBroadcastShowViewerCount = event.isEnabled
            }
            is StreamControlsMainSettingsViewDelegate.Event.DisplayPreviewToggled -> {
                broadcastPrefs.gameBroadcastShowStreamPreview = event.isEnabled
            }
            is StreamControlsMainSettingsViewDelegate.Event.MessageBubblesSettingsClicked -> {
                streamControlsSettingsRouter.showMessageBubbleSettings()
            }
        }
    }

    override fun onActive() {
        super.onActive()
        // This runs each time onActive does, so the screen can be tracked as shown more than once
        // for one presenter.
        settingsTracker.trackMainSettingsShown()
    }

    override fun attach(viewDelegate: StreamControlsMainSettingsViewDelegate) {
        super.attach(viewDelegate)
        // The volume sub-presenter gets the delegate that the main view delegate built from its
        // included layout, and main view events are routed to onViewEventReceived.
        volumeControlsPresenter.attach(viewDelegate.volumeControlsViewDelegate)
        directSubscribe(viewDelegate.eventObserver(), onNext = ::onViewEventReceived)
    }

    /**
     * isScenesEnabled only decides whether the stream preview row is visible and is never written
     * back to preferences.
     */
    data class State(
        val isViewerCountEnabled: Boolean,
        val isScenesEnabled: Boolean,
        val isStreamPreviewEnabled: Boolean
    ) : PresenterState, ViewDelegateState
}
