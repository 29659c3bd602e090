/*
 * Presents the clip theatre screen by loading a clip, its channel and an optional vod, and
 * tracking their arrival in a state machine. Construction subscribes to the three data providers
 * and then starts one fetch, which pushes its results into the matching updaters; each provider
 * emission becomes an update event. The state starts as Loading with three pending flags, moves to
 * DataReady once all clear, or to Error on any failure. Both outcomes emit TriggerUiReady, which
 * flips the UI-ready stream from false to true. Attaching a view hands its child view delegates to
 * the three sub-presenters.
 */
package tv.twitch.android.feature.theatre.clip

import android.content.Intent
import android.view.ViewGroup
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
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
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.feature.theatre.common.TheatreCoordinatorViewFactory
import tv.twitch.android.feature.theatre.common.refactor.TheatreCoordinator
import tv.twitch.android.feature.theatre.metadata.MetadataCoordinatorPresenter
import tv.twitch.android.feature.theatre.refactor.TheatreViewCoordinatorPresenter
import tv.twitch.android.feature.theatre.refactor.TheatreViewCoordinatorViewDelegate
import tv.twitch.android.models.Playable
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.videos.VodModel

class RxClipPresenter @Inject constructor(
    private val model: Playable,
    private val theatreCoordinatorViewFactory: TheatreCoordinatorViewFactory,
    private val theatreViewCoordinatorPresenter: TheatreViewCoordinatorPresenter,
    private val clipPlayerPresenter: RxClipPlayerPresenter,
    private val metadataCoordinatorPresenter: MetadataCoordinatorPresenter,
    private val clipFetcher: ClipFetcher,
    private val clipModelProvider: DataProvider<ClipModel>,
    private val clipModelUpdater: DataUpdater<ClipModel>,
    private val vodModelProvider: DataProvider<VodModel>,
    private val vodModelUpdater: DataUpdater<VodModel>,
    private val channelModelProvider: DataProvider<ChannelModel>,
    private val channelModelUpdater: DataUpdater<ChannelModel>,
    @Named("chatChannelModel") private val chatChannelModelUpdater: DataUpdater<ChannelModel>
) : RxPresenter<RxClipPresenter.State, TheatreViewCoordinatorViewDelegate>(),
    TheatreCoordinator {

    sealed class State : PresenterState {
        data class Loading(
            val clipLoading: Boolean = true,
            val channelLoading: Boolean = true,
            val vodLoading: Boolean = true
        ) : State() {
            /**
             * True only when every flag is false, so Loading(clipLoading = false, channelLoading =
             * false, vodLoading = true) is still not ready.
             */
            val isDataReady: Boolean get() = !clipLoading && !channelLoading && !vodLoading
        }
        data class Error(val throwable: Throwable) : State()
        object DataReady : State()
    }

    sealed class Action : PresenterAction {
        object TriggerUiReady : Action()
    }

    sealed class UpdateEvent : StateUpdateEvent {
        data class ClipModelUpdated(val clipModel: ClipModel) : UpdateEvent()
        data class ChannelModelUpdated(val channelModel: ChannelModel) : UpdateEvent()
        data class VodModelUpdated(val vodModel: VodModel) : UpdateEvent()
        /**
         * Clears the vod flag just as a received vod does, so a clip without a vod can still reach
         * DataReady.
         */
        object VodModelUnavailable : UpdateEvent()
        data class ModelUpdateError(val error: Throwable) : UpdateEvent()
    }

    /**
     * Events go through processStateUpdate, and any action it returns is passed to processAction.
     */
    private val stateMachine: StateMachine<State, UpdateEvent, Action> = StateMachine(
        initialState = State.Loading(),
        actionHandler = this::processAction,
        stateUpdater = this::processStateUpdate
    )

    /**
     * Seeded with false, so subscribers to theatreUiReadyObserver see false until TriggerUiReady
     * pushes true.
     */
    private val theatreUiReadyStateObserver = StateObserver<Boolean>().apply {
        pushState(false)
    }

    init {
        registerStateMachine(stateMachine)
        registerSubPresentersForLifecycleEvents(
            clipPlayerPresenter,
            metadataCoordinatorPresenter,
            theatreViewCoordinatorPresenter
        )

        // The provider observers are set up before the fetch begins, so they are already
        // subscribed when the fetch pushes its updates.
        observeClipModelUpdates()
        observeChannelModelUpdates()
        observeVodModelUpdates()
        fetchClipAndChannel()
    }

    /**
     * The coordinator delegate is split up: the player and metadata sub-presenters get its child
     * delegates, and the theatre coordinator presenter gets the whole delegate.
     */
    override fun attach(viewDelegate: TheatreViewCoordinatorViewDelegate) {
        super.attach(viewDelegate)
        clipPlayerPresenter.attach(viewDelegate.playerViewDelegate)
        metadataCoordinatorPresenter.attach(viewDelegate.metadataViewDelegate)
        theatreViewCoordinatorPresenter.attach(viewDelegate)
    }

    /**
     * Builds a fresh delegate, moves it into the given container, then attaches it to this
     * presenter and its sub-presenters.
     */
    override fun createAndAttachViewToContainer(container: ViewGroup): BaseViewDelegate {
        return theatreCoordinatorViewFactory.createTheatreViewCoordinatorViewDelegate()
            .also {
                it.removeFromParentAndAddTo(container)
                attach(it)
            }
    }

    override fun getPlayableModel(): Playable = model

    /**
     * Both report success without doing any resizing work.
     */
    override fun shrinkPlayer(): Boolean = true
    override fun expandPlayer(): Boolean = true

    override fun onWindowFocusChanged(hasFocus: Boolean) {}
    override fun popOutPlayer() {}

    override fun maybeStartBackgroundAudioNotificationService() {}
    /**
     * Returning false leaves the back press unconsumed.
     */
    override fun onBackPressed(): Boolean = false
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    override fun theatreUiReadyObserver(): Flowable<Boolean> = theatreUiReadyStateObserver.stateObserver()
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {}
    override fun onViewScaled(scale: Float) {}

    internal fun processAction(action: Action) {
        when (action) {
            Action.TriggerUiReady -> theatreUiReadyStateObserver.pushState(true)
        }
    }

    /**
     * Example: Loading() receiving ClipModelUpdated, then ChannelModelUpdated, then
     * VodModelUnavailable clears one flag each time. The third event makes the state ready, so the
     * result is DataReady plus TriggerUiReady.
     */
    internal fun processStateUpdate(state: State, event: UpdateEvent): StateAndAction<State, Action> {
        return when (state) {
            is State.Loading -> {
                val newState = when (event) {
                    is UpdateEvent.ClipModelUpdated -> state.copy(
                        clipLoading = false
                    )
                    is UpdateEvent.ChannelModelUpdated -> state.copy(
                        channelLoading = false
                    )
                    is UpdateEvent.VodModelUnavailable,
                    is UpdateEvent.VodModelUpdated -> state.copy(
                        vodLoading = false
                    )
                    is UpdateEvent.ModelUpdateError -> {
                        // An error discards any flags already cleared, regardless of how far
                        // loading had progressed.
                        State.Error(event.error)
                    }
                }

                // Once clip, channel and vod have all arrived, switch to DataReady and signal the UI
                if (newState is State.Loading && newState.isDataReady) {
                    State.DataReady + Action.TriggerUiReady
                } else if (newState is State.Error) {
                    newState + Action.TriggerUiReady
                } else {
                    newState.noAction()
                }
            }
            is State.DataReady -> state.noAction()
            is State.Error -> state + Action.TriggerUiReady
        }
    }

    /**
     * A single fetch delivers clip, channel and optional vod together. Its values reach the state
     * machine indirectly, through the updaters and then the provider observers.
     */
    private fun fetchClipAndChannel() {
        directSubscribe(
            clipFetcher.fetchClipWithChannelAndVod(),
            {
                clipModelUpdater.pushUpdate(it.clip)

                channelModelUpdater.pushUpdate(it.channelModel)
                // The same channel model also goes to the separately named chat updater; this
                // presenter does not observe that updater.
                chatChannelModelUpdater.pushUpdate(it.channelModel)

                val vodModel = it.vodModel
                if (vodModel != null) {
                    vodModelUpdater.pushUpdate(vodModel)
                } else {
                    // There is no vod value to push through the vod updater, so the vod flag is
                    // cleared by sending an event to the state machine directly.
                    stateMachine.pushEvent(UpdateEvent.VodModelUnavailable)
                }
            },
            {
                // A failed fetch moves a Loading state straight to Error.
                stateMachine.pushEvent(UpdateEvent.ModelUpdateError(it))
            }
        )
    }

    /**
     * Every clip emission becomes ClipModelUpdated, and a stream error becomes ModelUpdateError.
     */
    private fun observeClipModelUpdates() {
        directSubscribe(
            clipModelProvider.dataObserver(),
            {
                stateMachine.pushEvent(UpdateEvent.ClipModelUpdated(it))
            },
            {
                stateMachine.pushEvent(UpdateEvent.ModelUpdateError(it))
            }
        )
    }

    /**
     * Channel emissions clear the channel flag while the state is Loading.
     */
    private fun observeChannelModelUpdates() {
        directSubscribe(
            channelModelProvider.dataObserver(),
            {
                stateMachine.pushEvent(UpdateEvent.ChannelModelUpdated(it))
            },
            {
                stateMachine.pushEvent(UpdateEvent.ModelUpdateError(it))
            }
        )
    }

    /**
     * Vod emissions clear the vod flag, which VodModelUnavailable can also clear.
     */
    private fun observeVodModelUpdates() {
        directSubscribe(
            vodModelProvider.dataObserver(),
            {
                stateMachine.pushEvent(UpdateEvent.VodModelUpdated(it))
            },
            {
                stateMachine.pushEvent(UpdateEvent.ModelUpdateError(it))
            }
        )
    }
}
