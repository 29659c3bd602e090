/*
 * Drives a mature-content disclosure banner with a state machine that turns DisclosureModel
 * updates and view clicks or dismissals into a State plus side-effect Actions. Models come from
 * the StopSignDataSource stream. When the warning provider forces the warning, a single fake
 * disclosure is pushed at init instead. The state updater decides what to show and whether the
 * overlay animates. The action handler inflates or detaches the view through the factory, opens
 * the dialog router, asks the theatre coordinator to restart its metadata hide timer, and records
 * tracking. Every tracking call is skipped while the warning is forced, and the view re-renders on
 * each state change.
 */
package tv.twitch.android.shared.mature.content.disclosure

import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.contentclassification.DisclosureModel
import tv.twitch.android.models.contentclassification.MatureContentViewerTrackingModel
import tv.twitch.android.shared.ads.debug.ContentClassificationWarningProvider
import tv.twitch.android.shared.mature.content.stopsign.StopSignDataSource
import tv.twitch.android.shared.mature.content.tracking.MatureContentTracker
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest
import tv.twitch.android.util.mainThread

class MatureContentDisclosurePresenter @Inject constructor(
    private val viewDelegateFactory: MatureContentDisclosureViewDelegateFactory,
    private val matureContentStopSignDataSource: StopSignDataSource,
    private val theatreCoordinatorRequestUpdater: DataUpdater<TheatreCoordinatorRequest>,
    private val matureContentTracker: MatureContentTracker,
    private val contentClassificationWarningProvider: ContentClassificationWarningProvider,
    private val matureContentDisclosureDialogRouter: MatureContentDisclosureDialogRouter
) : RxPresenter<MatureContentDisclosurePresenter.State, MatureContentDisclosureViewDelegate>() {

    /**
     * Only the View subclass is a ViewDelegateEvent, so clicks and dismissals arrive through
     * viewEventObserver, while model updates come from the data source.
     */
    sealed class Event : StateUpdateEvent {
        data class DisclosureModelUpdate(val model: DisclosureModel) : Event()

        sealed class View : Event(), ViewDelegateEvent {
            object DisclosureClicked : View()
            object DisclosureDismissed : View()
        }
    }

    sealed class State : PresenterState, ViewDelegateState {
        /**
         * Set from shouldShowOverlay for model updates. It is false after a dismissal, so the view
         * does not animate when hiding.
         */
        abstract val shouldAnimate: Boolean

        /**
         * wasDismissed is carried across later NotShowing updates and read by maybeEnterErrorState
         * to keep a dismissed error hidden.
         */
        data class NotShowing(
            override val shouldAnimate: Boolean,
            val wasDismissed: Boolean
        ) : State()

        /**
         * Both showing variants keep the tracking model so that click and dismiss actions can
         * report it without the original DisclosureModel.
         */
        sealed class Showing : State() {
            abstract val trackingModel: MatureContentViewerTrackingModel

            data class Error(
                val channelName: String?,
                override val shouldAnimate: Boolean,
                override val trackingModel: MatureContentViewerTrackingModel
            ) : Showing()

            data class MatureContent(
                val matureContentTagNames: List<String>,
                val channelName: String?,
                override val shouldAnimate: Boolean,
                override val trackingModel: MatureContentViewerTrackingModel
            ) : Showing()
        }
    }

    sealed class Action : PresenterAction {
        data class DismissDisclosure(val trackingModel: MatureContentViewerTrackingModel) : Action()
        /**
         * matureContentTagNames is null when opened from the error state and holds the tag names
         * otherwise.
         */
        data class OpenDisclosureActionSheet(
            val channelName: String?,
            val matureContentTagNames: List<String>?,
            val trackingModel: MatureContentViewerTrackingModel,
            val isError: Boolean
        ) : Action()

        data class ShowDisclosure(
            val trackingModel: MatureContentViewerTrackingModel,
            val isError: Boolean
        ) : Action()

        /**
         * Emitted with both true and false; the handler only acts on true.
         */
        data class MaybeShowOverlay(val shouldShowOverlay: Boolean) : Action()
    }

    /**
     * Starting as NotShowing with wasDismissed false lets the first Error update be shown.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.NotShowing(false, false),
        actionHandler = { action ->
            when (action) {
                is Action.DismissDisclosure -> {
                    // The dismiss event is tracked with isError true and HIDE_ERROR_DISCLOSURE for
                    // both error and mature-content disclosures.
                    if (!contentClassificationWarningProvider.shouldForceShowWarning()) {
                        matureContentTracker.trackDisclosureClick(
                            trackingModel = action.trackingModel,
                            isError = true,
                            action = MatureContentTracker.DisclosureAction.HIDE_ERROR_DISCLOSURE
                        )
                    }
                    // Detach pairs with the inflate in ShowDisclosure; the state has already moved
                    // to NotShowing when this runs.
                    viewDelegateFactory.detach()
                }
                is Action.MaybeShowOverlay -> {
                    if (action.shouldShowOverlay) {
                        // Pushed only when the update changed the disclosure kind and the model is
                        // an interrupt.
                        theatreCoordinatorRequestUpdater.pushUpdate(TheatreCoordinatorRequest.RestartMetadataHideTimer)
                    }
                }
                is Action.OpenDisclosureActionSheet -> {
                    matureContentDisclosureDialogRouter.show(
                        channelName = action.channelName,
                        contentLabelNames = action.matureContentTagNames,
                        trackingModel = action.trackingModel
                    )
                    if (!contentClassificationWarningProvider.shouldForceShowWarning()) {
                        matureContentTracker.trackDisclosureClick(
                            trackingModel = action.trackingModel,
                            isError = action.isError,
                            action = MatureContentTracker.DisclosureAction.OPEN_BOTTOM_SHEET
                        )
                    }
                }
                is Action.ShowDisclosure -> {
                    // ShowDisclosure is emitted on every Error or MatureContent update, including
                    // repeats of the same kind, so inflate can run more than once while showing.
                    viewDelegateFactory.inflate()
                    if (!contentClassificationWarningProvider.shouldForceShowWarning()) {
                        matureContentTracker.trackDisclosure(
                            trackingModel = action.trackingModel,
                            isError = action.isError
                        )
                    }
                }
            }
        },
        stateUpdater = { state, event ->
            when (event) {
                is Event.DisclosureModelUpdate -> {
                    // Computed against the previous state before the new one is built, because the
                    // overlay depends on whether the disclosure kind changed.
                    val shouldShowOverlay = shouldShowOverlay(state, event.model)
                    // A NotShowing model keeps wasDismissed only when already NotShowing. Coming
                    // from a Showing state it resets to false, so a later error can be shown
                    // again.
                    when (val model = event.model) {
                        is DisclosureModel.Error -> maybeEnterErrorState(state, model, shouldShowOverlay)
                        is DisclosureModel.MatureContent -> {
                            // Example: the state is NotShowing and a MatureContent model has
                            // isInterrupt true. The result is Showing.MatureContent with
                            // shouldAnimate true, plus ShowDisclosure with isError false, plus
                            // MaybeShowOverlay true. Repeating the same update gives shouldAnimate
                            // false and no timer restart.
                            State.Showing.MatureContent(
                                channelName = model.channelName,
                                matureContentTagNames = model.contentClassificationLabelNames,
                                shouldAnimate = shouldShowOverlay,
                                trackingModel = model.trackingModel
                            ) + Action.ShowDisclosure(
                                trackingModel = model.trackingModel,
                                isError = false
                            ) + Action.MaybeShowOverlay(shouldShowOverlay)
                        }
                        is DisclosureModel.NotShowing ->
                            State.NotShowing(
                                shouldAnimate = shouldShowOverlay,
                                wasDismissed = (state as? State.NotShowing)?.wasDismissed ?: false
                            ) + Action.MaybeShowOverlay(shouldShowOverlay)
                    }
                }
                is Event.View.DisclosureClicked -> {
                    // A click while nothing is shown produces no action. An error click opens the
                    // sheet without tag names.
                    when (val _state = state) {
                        is State.NotShowing -> noAction(_state)
                        is State.Showing.Error -> _state + Action.OpenDisclosureActionSheet(
                            channelName = _state.channelName,
                            matureContentTagNames = null,
                            trackingModel = _state.trackingModel,
                            isError = true
                        )
                        is State.Showing.MatureContent -> _state + Action.OpenDisclosureActionSheet(
                            channelName = _state.channelName,
                            matureContentTagNames = _state.matureContentTagNames,
                            trackingModel = _state.trackingModel,
                            isError = false
                        )
                    }
                }
                is Event.View.DisclosureDismissed -> {
                    // Dismissing while showing moves to NotShowing with wasDismissed true and
                    // fires DismissDisclosure; dismissing while already hidden does nothing.
                    when (val _state = state) {
                        is State.Showing -> {
                            State.NotShowing(
                                shouldAnimate = false,
                                wasDismissed = true
                            ) + Action.DismissDisclosure(
                                trackingModel = _state.trackingModel
                            )
                        }
                        is State.NotShowing -> noAction(_state)
                    }
                }
            }
        }
    )

    // An error disclosure is not shown again once the viewer has dismissed the disclosure.
    private fun maybeEnterErrorState(
        state: State,
        e: DisclosureModel.Error,
        shouldShowOverlay: Boolean
    ): StateAndAction<State, Action> {
        // Example: after a dismissal the state is NotShowing with wasDismissed true, so an Error
        // model returns that state unchanged with no actions. A MatureContent model still shows,
        // because only this error path checks the flag.
        return when (state is State.NotShowing && state.wasDismissed) {
            true -> noAction(state)
            // shouldAnimate is recomputed here from the same state and model, so it matches the
            // shouldShowOverlay parameter.
            false -> State.Showing.Error(
                channelName = e.channelName,
                shouldAnimate = shouldShowOverlay(state, e),
                trackingModel = e.trackingModel
            ) + Action.ShowDisclosure(
                trackingModel = e.trackingModel,
                isError = true
            ) + Action.MaybeShowOverlay(shouldShowOverlay)
        }
    }

    /**
     * The state machine, container and rendering are registered before observeDisclosureUpdates,
     * so a fake disclosure pushed synchronously here already has a registered machine to handle
     * it.
     */
    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        // Forwards each view event, a click or dismissal, into the state machine as an Event.
        directSubscribe(viewEventObserver()) {
            stateMachine.pushEvent(it)
        }

        observeDisclosureUpdates()
    }

    private fun observeDisclosureUpdates() {
        // In forced mode the data source is never subscribed to, so the disclosure stays on the
        // single fake model.
        if (contentClassificationWarningProvider.shouldForceShowWarning()) {
            val disclosure = contentClassificationWarningProvider.getFakeDisclosure()
            stateMachine.pushEvent(
                Event.DisclosureModelUpdate(disclosure)
            )
        } else {
            // Each emission from the stop-sign source is wrapped as a model update after passing
            // through mainThread().
            directSubscribe(matureContentStopSignDataSource.observeDisclosureUpdates().mainThread()) {
                stateMachine.pushEvent(Event.DisclosureModelUpdate(it))
            }
        }
    }

    /**
     * The overlay is requested only when the disclosure kind changes and the new model is an
     * interrupt. For example, going from Showing.Error to a MatureContent model with isInterrupt
     * true gives true, while the same kind arriving twice gives false.
     */
    private fun shouldShowOverlay(state: State, model: DisclosureModel): Boolean = when {
        state is State.NotShowing && model is DisclosureModel.NotShowing -> false
        state is State.Showing.MatureContent && model is DisclosureModel.MatureContent -> false
        state is State.Showing.Error && model is DisclosureModel.Error -> false
        else -> model.isInterrupt
    }
}
