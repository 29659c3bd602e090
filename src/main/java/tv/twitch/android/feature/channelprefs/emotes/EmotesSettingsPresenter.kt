/*
 * Loads the user's subscription emote data and turns the result into view state. Init connects
 * rendering to state changes, registers the state updater and then starts the fetch. A successful
 * fetch pushes a loaded event that replaces the state with the returned model. A failed fetch
 * pushes a failed event that leaves the state unchanged and shows a network error toast. Because
 * the state starts at EmotesApiFetching, the view shows progress until a load succeeds.
 */
package tv.twitch.android.feature.channelprefs.emotes

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.emotes.ChannelPrefsEmotesModel
import tv.twitch.android.shared.emotes.pub.EmoteApi
import tv.twitch.android.util.ToastUtil

class EmotesSettingsPresenter @Inject constructor(private val emoteApi: EmoteApi,
                                                  private val toastUtil: dagger.Lazy<ToastUtil>) :
        RxPresenter<EmotesSettingsPresenter.State, EmotesSettingsViewDelegate>() {

    /**
     * The initial state is EmotesApiFetching, and processStateUpdate maps each event to the next
     * state.
     */
    private val stateUpdater = object : StateUpdater<EmotesSettingsPresenter.State, UpdateEvent>(
        State.EmotesApiFetching) {
        override fun processStateUpdate(currentState: State, updateEvent: UpdateEvent): State {
            return when (updateEvent) {
                // A failed fetch keeps whatever state is already shown
                is UpdateEvent.EmotesUpdateFailed -> currentState
                is UpdateEvent.EmotesUpdateLoaded -> State.EmoteProgressLoaded(updateEvent.standing)
            }
        }
    }

    init {
        renderViewOnStateChange()
        registerStateUpdater(stateUpdater)
        // The fetch starts from the constructor, so loading begins as soon as the presenter
        // exists, before any view is attached.
        fetchUserEmoteSettings()
    }

    sealed class State : PresenterState, ViewDelegateState {
        data class EmoteProgressLoaded(val standing: ChannelPrefsEmotesModel) : State()
        object EmotesApiFetching : State()
    }

    sealed class UpdateEvent : StateUpdateEvent {
        data class EmotesUpdateLoaded(val standing: ChannelPrefsEmotesModel) : UpdateEvent()
        object EmotesUpdateFailed : UpdateEvent()
    }

    private fun fetchUserEmoteSettings() {
            emoteApi.getUserSubscriptionEmotes().asyncSubscribe(
                    { standing -> stateUpdater.pushStateUpdate(UpdateEvent.EmotesUpdateLoaded(standing)) },
                    { onUserEmoteCallFailed() })
    }

    /**
     * The state does not change, so if nothing has loaded yet the view stays in its fetching
     * state. Calling the lazy ToastUtil's get() creates it on first use.
     */
    private fun onUserEmoteCallFailed() {
        stateUpdater.pushStateUpdate(UpdateEvent.EmotesUpdateFailed)
        toastUtil.get().showToast(R.string.network_error)
    }

    override fun attach(viewDelegate: EmotesSettingsViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.eventObserver().directSubscribe {}
    }
}
