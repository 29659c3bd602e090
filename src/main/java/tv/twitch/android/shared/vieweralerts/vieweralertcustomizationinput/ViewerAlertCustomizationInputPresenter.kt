/*
 * Runs a picker, shown in the chat overlay, where a viewer chooses a sound and a visual asset for
 * a viewer alert and then publishes that choice as a private callouts request. An accordion click,
 * paired with the latest chat channel, enters a state machine. processStateUpdates maps the
 * current State and an UpdateEvent to a new State plus Actions, and actionHandler carries those
 * Actions out against the adapter binders, the audio player, the video autoplay coordinator and
 * the tracker. The normal cycle is Hidden, then Loading while the adapters are filled, then
 * Visible, then Hidden again when the picker closes; closing publishes the selection and detaches
 * the view. The two adapter binders hold the item lists that loading, playback, tracking and the
 * final selection all read, so the indices kept in State only mean something against the binders'
 * current contents.
 */
package tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput

import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R
import tv.twitch.android.models.ViewerAlertCustomization
import tv.twitch.android.models.ViewerAlertCustomizationSelection
import tv.twitch.android.models.ViewerAlertDefaultMedia
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.shared.callouts.model.PrivateCalloutsChatActionsRequest
import tv.twitch.android.shared.messageinput.pub.tray.ViewAlertCustomizationAccordionEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreChatRequest
import tv.twitch.android.shared.ui.cards.autoplay.ActivatableObject
import tv.twitch.android.util.Optional

/**
 * accordionEventProvider is a plain constructor parameter rather than a property because it is
 * read only once, in init, to build the combined click stream.
 */
class ViewerAlertCustomizationInputPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val viewDelegateFactory: ViewerAlertCustomizationInputViewDelegateFactory,
    private val backPressManager: BackPressManager,
    private val theatreChatRequestUpdater: @JvmSuppressWildcards DataUpdater<TheatreChatRequest>,
    @param:Named("chatChannelProvider") private val chatChannelProvider: DataProvider<ChannelModel>,
    accordionEventProvider: DataProvider<ViewAlertCustomizationAccordionEvent>,
    private val resubAlertVideoAutoPlayCoordinator: ResubAlertVideoAutoPlayCoordinator,
    private val resubAlertAudioAdapterBinder: ResubAlertAudioAdapterBinder,
    private val resubAlertVisualMediaAdapterBinder: ResubAlertVisualMediaAdapterBinder,
    private val resubAlertAudioPlayerPresenter: ResubAlertAudioPlayerPresenter,
    private val privateCalloutsChatActionsRequestUpdater: @JvmSuppressWildcards DataUpdater<PrivateCalloutsChatActionsRequest>,
    private val keyboardUtil: InputMethodManagerWrapper,
    private val viewerAlertCustomizationTracker: ViewerAlertCustomizationTracker
) : RxPresenter<ViewerAlertCustomizationInputPresenter.State, ViewerAlertCustomizationInputViewDelegate>() {

    /**
     * The value kept in State also works as the playback flag. AUDIO_PLAY means the audio is
     * stopped and a tap will start it. VIDEO_MUTE means the video is muted, so a tap unmutes it.
     */
    enum class MediaActionIcon(@param:DrawableRes @field:DrawableRes val background: Int) {
        AUDIO_PLAY(R.drawable.ic_play_arrow),
        AUDIO_PAUSE(R.drawable.ic_pause),
        VIDEO_MUTE(tv.twitch.android.core.ui.kit.resources.R.drawable.sound_off),
        VIDEO_UNMUTE(tv.twitch.android.core.ui.kit.resources.R.drawable.volume_max)
    }

    /**
     * Only Visible carries data. Every View event is ignored in Hidden and Loading, because each
     * reducer branch checks for Visible first.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Hidden : State()
        object Loading : State()
        /**
         * audioIndex and visualMediaIndex are raw adapter positions. The two lengths are copies of
         * the adapter sizes taken when the picker is shown or an item is activated; they are not
         * live values.
         */
        data class Visible(
            val audioActionIcon: MediaActionIcon,
            val videoActionIcon: MediaActionIcon,
            val audioIndex: Int,
            val visualMediaIndex: Int,
            val visualAssetsLength: Int,
            val audioAssetsLength: Int,
            val viewerAlertCustomization: ViewerAlertCustomization,
            val sessionId: String
        ) : State()
    }

    /**
     * Events come from four sources: the accordion click stream, the view delegate, the two
     * adapter binders, and the audio player's finished signal.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        /**
         * Carries the channel so that LoadData can build the default asset from its name and
         * profile image. ShowViewerAlertInput, which follows it, no longer needs the channel
         * because the adapters are already filled by then.
         */
        data class ShowViewerAlertInputRequested(
            val viewerAlertCustomization: ViewerAlertCustomization,
            val viewerAlertCustomizationSelection: ViewerAlertCustomizationSelection?,
            val channelModel: ChannelModel,
            val sessionId: String
        ) : UpdateEvent()

        data class ShowViewerAlertInput(
            val viewerAlertCustomization: ViewerAlertCustomization,
            val viewerAlertCustomizationSelection: ViewerAlertCustomizationSelection?,
            val sessionId: String
        ) : UpdateEvent()

        object HideViewerAlertInputRequested : UpdateEvent()

        /**
         * Events under View arrive through viewEventObserver and the adapter binders' event
         * streams, and are pushed to the state machine unchanged.
         */
        sealed class View : UpdateEvent(), ViewDelegateEvent {
            object Hide : View()
            object VideoSoundIconClicked : View()
            object AudioPlayIconClicked : View()
            data class VisualMediaViewClicked(val position: Int) : View()
            data class AudioViewClicked(val position: Int) : View()
            data class ActivateVisualMediaView(val itemIndex: Int) : View()
            object DeactivateVisualMediaView : View()
            data class ActivateAudioView(val itemIndex: Int) : View()
            object DeactivateAudioView : View()
            object AudioFinished : View()
        }
    }

    /**
     * The state machine hands each Action to actionHandler. When several Actions are chained with
     * plus, they appear to run in the order they were added.
     */
    sealed class Action : PresenterAction {
        object InflateViewDelegate : Action()
        data class LoadData(
            val viewerAlertCustomization: ViewerAlertCustomization,
            val viewerAlertCustomizationSelection: ViewerAlertCustomizationSelection?,
            val channelModel: ChannelModel,
            val sessionId: String
        ) : Action()
        object DetachViewDelegateAndHideChatOverlay : Action()
        data class HideViewAndUpdateViewerAlertCustomizationSelection(
            val audioIndex: Int,
            val visualMediaIndex: Int,
            val viewerAlertCustomization: ViewerAlertCustomization,
        ) : Action()
        data class UpdateVideoSound(val isMuted: Boolean) : Action()
        object PauseAudio : Action()
        data class PlayAudio(val itemIndex: Int) : Action()
        /**
         * Callers pass -1 for whichever index the tracked event does not concern, for example the
         * sound index when an image is selected.
         */
        data class TrackInteraction(
            val sessionId: String,
            val audioIndex: Int,
            val visualMediaIndex: Int,
            val viewerAlertCustomization: ViewerAlertCustomization,
            val subEvent: ViewerAlertCustomizationTracker.SubEvent
        ) : Action()
    }

    companion object {}

    /**
     * Starts in Hidden, so the first accordion click is the only event that can lead to Visible.
     */
    private val stateMachine = StateMachine<State, UpdateEvent, Action>(State.Hidden, stateUpdater = ::processStateUpdates, actionHandler = ::actionHandler)
    /**
     * The view delegate writes the currently activated visual item into this observer after
     * attach. A debounced copy of its stream drives video autoplay.
     */
    private val activateAbleVisualViewObserver: StateObserver<Optional<ActivatableObject>> = StateObserver(Optional.empty())

    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        // View events go straight into the state machine with no filtering, so the reducer alone
        // decides which of them apply in the current state.
        directSubscribe(viewEventObserver()) {
            stateMachine.pushEvent(it)
        }

        // Ties the video coordinator and the audio player to this presenter's lifecycle, so their
        // playback follows its active and inactive callbacks.
        registerSubPresentersForLifecycleEvents(
            resubAlertVideoAutoPlayCoordinator,
            resubAlertAudioPlayerPresenter
        )

        val chatChannelObserver = chatChannelProvider.dataObserver()
        val accordionChatEventObserver = accordionEventProvider.dataObserver()

        // combineLatest emits only after both sources have emitted once, and then again whenever
        // either one emits. A new channel therefore re-sends the last accordion event, and a
        // repeated Clicked is dropped by the reducer unless the state is Hidden.
        directSubscribe(
            Flowable.combineLatest(chatChannelObserver, accordionChatEventObserver, { chatChannel, accordionChatEvent ->
                return@combineLatest chatChannel to accordionChatEvent
            })) {
            it.let { (channelModel, event) ->
                if (event is ViewAlertCustomizationAccordionEvent.Clicked) {
                    stateMachine.pushEvent(UpdateEvent.ShowViewerAlertInputRequested(event.viewerAlertCustomization, event.viewerAlertCustomizationSelection, channelModel, event.sessionId))
                }
            }
        }

        directSubscribe(resubAlertAudioAdapterBinder.observeAdapterEvents()) {
            stateMachine.pushEvent(it)
        }

        directSubscribe(resubAlertVisualMediaAdapterBinder.observeAdapterEvents()) {
            stateMachine.pushEvent(it)
        }

        // Debounces for 300 ms on the main thread, so only an item that stays activated that long
        // reaches the coordinator. Items passed over while scrolling do not each start a video.
        val delayedActivateAbleVisualViewObserver = activateAbleVisualViewObserver
            .stateObserver().debounce(
            200L + 100L,
            TimeUnit.MILLISECONDS,
            AndroidSchedulers.mainThread()
        )

        resubAlertVideoAutoPlayCoordinator.attachActivatableObjectFlowable(delayedActivateAbleVisualViewObserver)
        observeResubAlertAudioPlayerUpdates()
    }

    private fun observeResubAlertAudioPlayerUpdates() {
        // Only Finished is handled. It becomes AudioFinished, which puts the play icon back once a
        // clip ends.
        directSubscribe(resubAlertAudioPlayerPresenter.observePlayerUpdates()) {
            when (it) {
                is ResubAlertAudioPlayerPresenter.AudioPlayerPresenterPub.Finished -> {
                    stateMachine.pushEvent(UpdateEvent.View.AudioFinished)
                }
            }
        }
    }

    private fun actionHandler(action: Action) {
        when (action) {
            is Action.InflateViewDelegate -> {
                // A back press is sent through the same Hide event as the close control, so it
                // also tracks the close and publishes the selection instead of just dismissing.
                backPressManager.enableBackPressFor(this) {
                    stateMachine.pushEvent(UpdateEvent.View.Hide)
                }
                // The soft keyboard is dismissed before the picker's view is inflated. If the
                // window has no decor view, this step is skipped.
                activity.window?.decorView?.let {
                    keyboardUtil.hideKeyboardImmediate(it)
                }
                viewDelegateFactory.inflate()
            }
            is Action.LoadData -> {
                // The default asset goes on top only when the list exists and the channel has a
                // profile image. So position 0 is the channel default in some loads and the first
                // real asset in others.
                action.viewerAlertCustomization.images?.let {
                    resubAlertVisualMediaAdapterBinder.addItems(it)
                    val profileImageUrl = action.channelModel.profileImageUrl
                    profileImageUrl?.let { profileImageUrl ->
                        resubAlertVisualMediaAdapterBinder.addDefaultAssetToTop(
                            ViewerAlertDefaultMedia(action.channelModel.name, profileImageUrl)
                        )
                    }

                }
                action.viewerAlertCustomization.sounds?.let {
                    resubAlertAudioAdapterBinder.addItems(it)
                    val profileImageUrl = action.channelModel.profileImageUrl
                    profileImageUrl?.let { profileImageUrl ->
                        resubAlertAudioAdapterBinder.addDefaultAssetToTop(
                            ViewerAlertDefaultMedia(action.channelModel.name, profileImageUrl)
                        )
                    }
                }

                // Runs only after both adapters are filled, so the sizes the reducer reads for
                // Visible reflect the loaded items.
                stateMachine.pushEvent(UpdateEvent.ShowViewerAlertInput(action.viewerAlertCustomization, action.viewerAlertCustomizationSelection, action.sessionId))
            }
            is Action.DetachViewDelegateAndHideChatOverlay -> {
                // Runs after the state is already Hidden. Clearing the binders here means the next
                // LoadData starts from empty lists instead of adding duplicates to the old ones.
                backPressManager.disableBackPressFor(this)
                theatreChatRequestUpdater.pushUpdate(TheatreChatRequest.ChatOverlayHideRequested)
                resubAlertAudioAdapterBinder.clear()
                resubAlertVisualMediaAdapterBinder.clear()
                viewDelegateFactory.detach()
            }
            is Action.HideViewAndUpdateViewerAlertCustomizationSelection -> {
                // Both lookups read the binders before DetachViewDelegateAndHideChatOverlay clears
                // them, because the Hide reducer queues this action ahead of the hide event.
                val selectedAudio =
                    resubAlertAudioAdapterBinder.getPlayableAudioAtPosition(action.audioIndex)
                val selectedVisual =
                    resubAlertVisualMediaAdapterBinder.getViewerAlertVisualMediaAtPosition(
                        action.visualMediaIndex
                    )

                // If neither position resolves to an asset, any earlier selection is reset rather
                // than kept.
                val privateCalloutsChatActionsRequest: PrivateCalloutsChatActionsRequest = if (selectedAudio == null && selectedVisual == null) {
                    PrivateCalloutsChatActionsRequest.ResetSelection
                } else {
                    val channelId = action.viewerAlertCustomization.channelId
                    val alertsSetId = action.viewerAlertCustomization.alertSetID
                    val viewerCustomizationId = action.viewerAlertCustomization.viewerCustomizationID
                    // When only one side resolves, the other side is stored with index 0 and a
                    // null asset.
                    val audioAssetSelectIndex = if (selectedAudio == null) {
                        0
                    } else {
                        // The selection stores the adapter's normalized position, while State
                        // keeps raw adapter positions.
                        resubAlertAudioAdapterBinder.adapter.getNormalizedPosition(action.audioIndex)
                    }
                    val visualMediaSelectIndex = if (selectedVisual == null) {
                        0
                    } else {
                        resubAlertVisualMediaAdapterBinder.adapter.getNormalizedPosition(action.visualMediaIndex)
                    }
                    val viewerAlertSelection = ViewerAlertCustomizationSelection(
                        channelID = channelId,
                        alertSetID = alertsSetId,
                        viewerCustomizationID = viewerCustomizationId,
                        soundIndex = audioAssetSelectIndex,
                        sound = selectedAudio,
                        visualIndex = visualMediaSelectIndex,
                        image = selectedVisual
                    )
                    PrivateCalloutsChatActionsRequest.UpdateViewerAlertCustomizationSelection(viewerAlertSelection)
                }
                privateCalloutsChatActionsRequestUpdater.pushUpdate(privateCalloutsChatActionsRequest)
                // This event returns the machine to Hidden and triggers the detach, so the overlay
                // closes only after the selection request has been pushed.
                stateMachine.pushEvent(UpdateEvent.HideViewerAlertInputRequested)
            }
            is Action.UpdateVideoSound -> {
                resubAlertVideoAutoPlayCoordinator.setMute(action.isMuted)
            }
            is Action.PauseAudio -> {
                resubAlertAudioPlayerPresenter.pause()
            }
            is Action.PlayAudio -> {
                // If nothing playable sits at that position, no audio starts, even though the
                // reducer has already switched the icon to AUDIO_PAUSE.
                resubAlertAudioAdapterBinder.getPlayableAudioAtPosition(action.itemIndex)?.let {
                    resubAlertAudioPlayerPresenter.play(it)
                }
            }
            is Action.TrackInteraction -> {
                viewerAlertCustomizationTracker.trackViewerCustomization(
                    sessionId = action.sessionId,
                    subEvent = action.subEvent,
                    customization = action.viewerAlertCustomization,
                    sound = resubAlertAudioAdapterBinder.getPlayableAudioAtPosition(action.audioIndex),
                    image = resubAlertVisualMediaAdapterBinder.getViewerAlertVisualMediaAtPosition(action.visualMediaIndex)
                )
            }
        }
    }

    /**
     * A pure mapping from State and event to the next State and Actions; every side effect is left
     * to actionHandler. Events that do not fit the current state return it unchanged with no
     * action.
     */
    private fun processStateUpdates(
        state: State,
        event: UpdateEvent
    ): StateAndAction<State, Action> {
        return when (event) {
            is UpdateEvent.ShowViewerAlertInputRequested -> {
                // Opening is accepted only from Hidden. A repeated click while the picker is
                // Loading or Visible, or a re-emission from combineLatest, does nothing.
                if (state is State.Hidden) {
                    State.Loading + Action.LoadData(event.viewerAlertCustomization, event.viewerAlertCustomizationSelection, event.channelModel, event.sessionId)
                } else {
                    state.noAction()
                }
            }
            is UpdateEvent.ShowViewerAlertInput -> {
                // The open event is tracked with -1 for both indices, since nothing has been
                // selected yet.
                val track =
                    Action.TrackInteraction(
                        event.sessionId,
                        -1,
                        -1,
                        event.viewerAlertCustomization,
                        ViewerAlertCustomizationTracker.SubEvent.OpenCustomizeAlertMenu
                    )
                (State.Visible(
                    audioActionIcon = MediaActionIcon.AUDIO_PLAY,
                    videoActionIcon = MediaActionIcon.VIDEO_MUTE,
                    audioIndex = event.viewerAlertCustomizationSelection?.soundIndex ?: 0,
                    visualMediaIndex = event.viewerAlertCustomizationSelection?.visualIndex ?: 0,
                    visualAssetsLength = resubAlertVisualMediaAdapterBinder.adapter.size(),
                    audioAssetsLength = resubAlertAudioAdapterBinder.adapter.size(),
                    viewerAlertCustomization = event.viewerAlertCustomization,
                    sessionId = event.sessionId
                ) + track) + Action.InflateViewDelegate
            }
            is UpdateEvent.HideViewerAlertInputRequested -> {
                State.Hidden + Action.DetachViewDelegateAndHideChatOverlay
            }
            is UpdateEvent.View -> when (event) {
                is UpdateEvent.View.Hide -> {
                    if (state is State.Visible) {
                        // Tracks the close using the current indices, pauses audio, then publishes
                        // the selection. All three run while the binders still hold their items.
                        State.Hidden + Action.TrackInteraction(state.sessionId, state.audioIndex, state.visualMediaIndex, state.viewerAlertCustomization, ViewerAlertCustomizationTracker.SubEvent.CloseCustomizeAlertMenu) + Action.PauseAudio + Action.HideViewAndUpdateViewerAlertCustomizationSelection(
                            audioIndex = state.audioIndex,
                            visualMediaIndex = state.visualMediaIndex,
                            viewerAlertCustomization = state.viewerAlertCustomization
                        )
                    } else {
                        state.noAction()
                    }
                }
                is UpdateEvent.View.ActivateVisualMediaView -> {
                    if (state is State.Visible) {
                        // The lengths are read again from the adapter. Every newly activated
                        // visual item is muted, and the selection is tracked as SelectImage.
                        state.copy(
                            visualMediaIndex = event.itemIndex,
                            visualAssetsLength = resubAlertVisualMediaAdapterBinder.adapter.size()
                        ) + Action.TrackInteraction(
                            state.sessionId,
                            -1,
                            event.itemIndex, state.viewerAlertCustomization,
                            ViewerAlertCustomizationTracker.SubEvent.SelectImage
                        ) + Action.UpdateVideoSound(true)
                    } else {
                        state.noAction()
                    }
                }
                is UpdateEvent.View.DeactivateVisualMediaView -> {
                    if (state is State.Visible) {
                        // When a visual item is deactivated, the icon and the player are both
                        // returned to muted.
                        state.copy(videoActionIcon = MediaActionIcon.VIDEO_MUTE) + Action.UpdateVideoSound(true)
                    } else {
                        state.noAction()
                    }
                }
                is UpdateEvent.View.ActivateAudioView -> {
                    if (state is State.Visible) {
                        // Changing the activated sound pauses the current clip, and the choice is
                        // tracked as SelectSound.
                        state.copy(
                            audioIndex = event.itemIndex,
                            audioAssetsLength = resubAlertAudioAdapterBinder.adapter.size()
                        ) + Action.TrackInteraction(
                            state.sessionId,
                            event.itemIndex,
                            -1, state.viewerAlertCustomization,
                            ViewerAlertCustomizationTracker.SubEvent.SelectSound
                        ) + Action.PauseAudio
                    } else {
                        state.noAction()
                    }
                }
                is UpdateEvent.View.VideoSoundIconClicked -> {
                    if (state is State.Visible) {
                        // Toggles the mute state. For example, with VIDEO_MUTE shown, a tap moves
                        // to VIDEO_UNMUTE and sends UpdateVideoSound(false); a second tap goes
                        // back.
                        if (state.videoActionIcon == MediaActionIcon.VIDEO_MUTE) {
                            state.copy(videoActionIcon = MediaActionIcon.VIDEO_UNMUTE) + Action.UpdateVideoSound(false)
                        } else {
                            state.copy(videoActionIcon = MediaActionIcon.VIDEO_MUTE) + Action.UpdateVideoSound(true)
                        }
                    } else {
                        state.noAction()
                    }
                }
                is UpdateEvent.View.AudioPlayIconClicked -> {
                    if (state is State.Visible) {
                        if (state.audioActionIcon == MediaActionIcon.AUDIO_PLAY) {
                            // Plays whichever sound is at audioIndex, the last activated or
                            // clicked position, and switches the icon to pause.
                            state.copy(audioActionIcon = MediaActionIcon.AUDIO_PAUSE) + Action.PlayAudio(state.audioIndex)
                        } else {
                            state.copy(audioActionIcon = MediaActionIcon.AUDIO_PLAY) + Action.PauseAudio
                        }
                    } else {
                        state.noAction()
                    }
                }
                is UpdateEvent.View.DeactivateAudioView -> {
                    if (state is State.Visible) {
                        // Deactivating the audio view stops playback so that no clip keeps playing
                        // off screen.
                        state.copy(audioActionIcon = MediaActionIcon.AUDIO_PLAY) + Action.PauseAudio
                    } else {
                        state.noAction()
                    }
                }
                is UpdateEvent.View.AudioViewClicked -> {
                    if (state is State.Visible) {
                        // A click only moves the selected index. Playback and tracking are left to
                        // the activation events.
                        state.copy(audioIndex = event.position).noAction()
                    } else {
                        state.noAction()
                    }
                }
                is UpdateEvent.View.VisualMediaViewClicked -> {
                    if (state is State.Visible) {
                        state.copy(visualMediaIndex = event.position).noAction()
                    } else {
                        state.noAction()
                    }
                }
                is UpdateEvent.View.AudioFinished -> {
                    if (state is State.Visible) {
                        // The clip has already ended, but PauseAudio is still sent together with
                        // the icon reset.
                        state.copy(audioActionIcon = MediaActionIcon.AUDIO_PLAY) + Action.PauseAudio
                    } else {
                        state.noAction()
                    }
                }
            }
        }
    }

    /**
     * Calls super first. Then it asks the theatre to show this view delegate as the chat overlay,
     * binds both adapters, and hands over the activation observer that feeds the debounced
     * autoplay stream built in init.
     */
    override fun attach(viewDelegate: ViewerAlertCustomizationInputViewDelegate) {
        super.attach(viewDelegate)
        theatreChatRequestUpdater.pushUpdate(TheatreChatRequest.ChatOverlayDisplayRequested(viewDelegate))
        viewDelegate.attachAssetAdapter(resubAlertAudioAdapterBinder, resubAlertVisualMediaAdapterBinder)
        viewDelegate.setVisualViewActivateObserver(activateAbleVisualViewObserver)
    }
}
