/*
 * Puts a stop-sign view in front of the theatre player and keeps it there until the user continues
 * or exits. Stop sign updates come from StopSignDataSource, or from one fake stop sign when the
 * warning provider forces it. View clicks, configuration changes and player mode changes go into
 * the same StateMachine, whose reducer picks State.None or State.Active and emits actions. The
 * actionHandler runs those actions: it calls back into the data source to pause, continue, exit or
 * open settings, and it records acknowledgement, click, display and availability tracking. A state
 * subscription shows the view while the state is Active and hides it while the state is None.
 */
package tv.twitch.android.shared.mature.content.stopsign

import javax.inject.Inject
import tv.twitch.android.app.core.Experience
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
import tv.twitch.android.core.strings.LocalizedStringUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.contentclassification.MatureContentViewerTrackingModel
import tv.twitch.android.models.contentclassification.StopSignModel
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.ads.debug.ContentClassificationWarningProvider
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.mature.content.helper.MatureGatingHelper
import tv.twitch.android.shared.mature.content.tracking.MatureContentTracker
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.util.mainThread

/**
 * Shows the theatre sign post when [stopSignDataSource] emits a [StopSignModel.Active] that needs a warning.
 * Once the user continues or exits, state is moved to [State.None].
 *
 * @param viewDelegateFactory Factory used to create the view
 * @param stopSignDataSource Data source for stop sign updates
 * @param experienceHelper See [Experience.Helper]
 * @param playerModeProvider See [PlayerModeProvider]
 * @param matureGatingHelper Helper for managing mature viewer gating
 * @param matureContentTracker Tracks sign post displays and clicks
 * @param contentClassificationWarningProvider Can force a fake stop sign to be shown
 * @param availabilityTracker Tracks the availability of content classification labels
 * @param localizedStringUtil Util for creating localized strings
 */
class MatureContentStopSignPresenter @Inject constructor(
    private val viewDelegateFactory: MatureContentStopSignViewDelegateFactory,
    private val stopSignDataSource: StopSignDataSource,
    private val experienceHelper: Experience.Helper,
    private val playerModeProvider: PlayerModeProvider,
    private val matureGatingHelper: MatureGatingHelper,
    private val matureContentTracker: MatureContentTracker,
    private val contentClassificationWarningProvider: ContentClassificationWarningProvider,
    private val availabilityTracker: AvailabilityTracker,
    private val localizedStringUtil: LocalizedStringUtil
) : RxPresenter<MatureContentStopSignPresenter.State, MatureContentStopSignViewDelegate>() {

    /**
     * The initial None state takes its orientation and player mode from the helpers at
     * construction, so theatreConfig is filled in before any event arrives. A reducer step can
     * return several actions joined with +, and each one reaches this handler.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.None(TheatreConfig(
            isLandscape = experienceHelper.isLandscape,
            playerMode = playerModeProvider.activePlayerMode
        )),
        actionHandler = { action ->
            when (action) {
                is Action.ContinueToTheatre -> stopSignDataSource.continueToTheatre()
                is Action.ExitTheatre -> stopSignDataSource.exitTheatre()
                is Action.PausePlayer -> stopSignDataSource.pauseTheatre()
                is Action.ManageSettings -> stopSignDataSource.manageSettings()
                is Action.TrackStopSignDisplay -> {
                    // No display is tracked while the provider forces a warning. In that mode the
                    // stop sign comes from getFakeStopSign, not from the data source.
                    if (!contentClassificationWarningProvider.shouldForceShowWarning()) {
                        matureContentTracker.trackSignPost(action.trackingModel, action.isAgeGate)
                    }
                }
                is Action.TrackStopSignClick -> {
                    // Click tracking is suppressed under the same forced-warning condition as
                    // display tracking.
                    if (!contentClassificationWarningProvider.shouldForceShowWarning()) {
                        matureContentTracker.trackSignPostClick(
                            action.trackingModel,
                            action.isAgeGate,
                            action.stopSignAction
                        )
                    }
                }
                is Action.AcknowledgeMatureContent -> {
                    // Only the ContinueClicked branch emits this action, with the label ids stored
                    // in the Active state being left.
                    matureGatingHelper.acknowledgeContentLabels(action.contentLabels)
                }
                is Action.TrackAvailability -> {
                    // Gets true when a stop sign becomes Active. On a StopSignModel.None update it
                    // gets the negation of isError.
                    trackAvailability(action.isAvailable)
                }
            }
        },
        stateUpdater = { state, event ->
            when (event) {
                is Event.View -> {
                    // View events only have an effect in Active. In None they return the same
                    // state with no action, so a second click that arrives after the stop sign
                    // closed does nothing.
                    when (event) {
                        is Event.View.ManageSettings -> {
                            // Manage settings keeps the Active state unchanged, so the stop sign
                            // stays up while settings open and the click is tracked.
                            when (state) {
                                is State.Active -> state +
                                        Action.ManageSettings +
                                        Action.TrackStopSignClick(
                                            state.trackingModel,
                                            state.isAgeGate,
                                            MatureContentTracker.StopSignAction.MANAGE_SETTINGS_CLICK
                                        )
                                is State.None -> state.noAction()
                            }
                        }
                        is Event.View.ContinueClicked -> {
                            // Continuing drops to None but carries theatreConfig over. It emits
                            // the continue, the START_WATCHING click and the acknowledgement of
                            // the signposted label ids.
                            when (state) {
                                is State.Active -> State.None(state.theatreConfig) +
                                        Action.ContinueToTheatre +
                                        Action.TrackStopSignClick(
                                            state.trackingModel,
                                            state.isAgeGate,
                                            MatureContentTracker.StopSignAction.START_WATCHING_CLICK
                                        ) +
                                        Action.AcknowledgeMatureContent(
                                            state.contentClassificationLabelIdsToSignPost
                                        )
                                is State.None -> state.noAction()
                            }
                        }
                        is Event.View.ExitTheatre -> {
                            // Exiting also drops to None with the same theatreConfig. It tracks
                            // GO_HOME_CLICK before asking the data source to leave the theatre.
                            when (state) {
                                is State.Active -> State.None(state.theatreConfig) +
                                        Action.TrackStopSignClick(
                                            state.trackingModel,
                                            state.isAgeGate,
                                            MatureContentTracker.StopSignAction.GO_HOME_CLICK
                                        ) +
                                        Action.ExitTheatre
                                is State.None -> state.noAction()
                            }
                        }
                    }
                }
                is Event.StopSignUpdate -> {
                    // An Active model does not always show the stop sign, because
                    // maybeEnterActiveState can leave the state as it is. A None model always
                    // resets to None, even from Active, which hides the view.
                    when (val stopSignModel = event.stopSignModel) {
                        is StopSignModel.Active -> {
                            maybeEnterActiveState(state, stopSignModel)
                        }
                        is StopSignModel.None -> {
                            // Example: a None model with isError true yields
                            // TrackAvailability(false), which trackAvailability reports as
                            // Unavailable.
                            State.None(state.theatreConfig) +
                                    Action.TrackAvailability(
                                        !stopSignModel.isError
                                    )
                        }
                    }
                }
                is Event.OnConfigurationChanged -> {
                    // Both branches make the same change. They are split because copy belongs to
                    // each data class, and the split keeps the subtype, so an open stop sign stays
                    // open across rotation.
                    when (state) {
                        is State.Active -> {
                            state.copy(
                                theatreConfig = state.theatreConfig.copy(
                                    isLandscape = event.isLandscape
                                )
                            ).noAction()
                        }
                        is State.None -> {
                            state.copy(
                                theatreConfig = state.theatreConfig.copy(
                                    isLandscape = event.isLandscape
                                )
                            ).noAction()
                        }
                    }
                }
                is Event.OnPlayerModeChanged -> {
                    // Follows the same pattern as configuration changes: only playerMode is
                    // replaced, and Active or None stays as it was.
                    when (state) {
                        is State.Active -> {
                            state.copy(
                                theatreConfig = state.theatreConfig.copy(
                                    playerMode = event.playerMode
                                )
                            ).noAction()
                        }
                        is State.None -> {
                            state.copy(
                                theatreConfig = state.theatreConfig.copy(
                                    playerMode = event.playerMode
                                )
                            ).noAction()
                        }
                    }
                }
            }
        }
    )

    /**
     * Wires up every subscription once, at construction. The state machine is registered before
     * any of the observers below can push events into it.
     */
    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        // Events from the view delegate are Event.View objects and go to the reducer unchanged.
        viewEventObserver().directSubscribe {
            stateMachine.pushEvent(it)
        }
        // Starts the state subscription that shows or hides the view, before any stop sign update
        // can move the state to Active.
        showViewWhenActive()
        observeStopSignUpdates()
        observeConfigurationChanges()
        observePlayerModeUpdates()
    }

    /**
     * Builds the text the view shows. A null channelName falls back to the description string that
     * takes no channel argument.
     */
    private fun configureStopSign(stopSignModel: StopSignModel.Active): StopSignConfig {
        val bodyTextResource = stopSignModel.channelName?.let {
            StringResource.fromStringId(R.string.ccl_stopsign_desc, it)
        } ?: StringResource.fromStringId(R.string.ccl_stopsign_desc_fallback)

        val labelNames = stopSignModel.contentClassificationLabelNames
        // joinToString uses its default ", " separator, so label names ["A", "B"] become "A, B"
        // before being passed to formatParamsAfterColon.
        val classificationLabelTextResource = StringResource.fromStringId(
            R.string.ccl_stopsign_labels,
            localizedStringUtil.formatParamsAfterColon(
                parameter = labelNames.joinToString()
            )
        )
        return StopSignConfig(
            bodyText = bodyTextResource,
            contentClassificationLabelText = classificationLabelTextResource,
            isAgeGate = stopSignModel.isAgeGate
        )
    }

    /**
     * Enters Active only when the gating helper says a warning will show. It then emits
     * PausePlayer, display tracking and TrackAvailability(true). Otherwise it returns the current
     * state with no action. So an Active update that needs no warning leaves an already open stop
     * sign in place.
     */
    private fun maybeEnterActiveState(
        state: State,
        stopSignModel: StopSignModel.Active
    ): StateAndAction<State, Action> {
        return if (shouldShowStopSign(
                isAgeGate = stopSignModel.isAgeGate,
                labelIds = stopSignModel.contentClassificationLabelIdsToSignPost
            )
        ) {
            val trackingModel = stopSignModel.trackingModel
            State.Active(
                theatreConfig = state.theatreConfig,
                stopSignConfig = configureStopSign(stopSignModel),
                trackingModel = trackingModel,
                isAgeGate = stopSignModel.isAgeGate,
                contentClassificationLabelIdsToSignPost =
                    stopSignModel.contentClassificationLabelIdsToSignPost
            ) +
                Action.PausePlayer +
                Action.TrackStopSignDisplay(
                    trackingModel,
                    stopSignModel.isAgeGate
                ) +
                Action.TrackAvailability(true)
        } else {
            state.noAction()
        }
    }

    /**
     * The emitted value is ignored. Orientation is read again from experienceHelper each time the
     * configuration changes.
     */
    private fun observeConfigurationChanges() {
        configurationChangedObserver.directSubscribe {
            stateMachine.pushEvent(Event.OnConfigurationChanged(experienceHelper.isLandscape))
        }
    }

    /**
     * Each player mode the provider emits is pushed as an event that updates only
     * theatreConfig.playerMode.
     */
    private fun observePlayerModeUpdates() {
        playerModeProvider.playerModeObserver().directSubscribe {
            stateMachine.pushEvent(Event.OnPlayerModeChanged(it))
        }
    }

    /**
     * When the warning is forced, exactly one fake stop sign is pushed, and the data source is
     * never subscribed to.
     */
    private fun observeStopSignUpdates() {
        if (contentClassificationWarningProvider.shouldForceShowWarning()) {
            stateMachine.pushEvent(
                Event.StopSignUpdate(contentClassificationWarningProvider.getFakeStopSign())
            )
        } else {
            // distinctUntilChanged drops consecutive equal models, so a repeated emission does not
            // pause the player or track a display again. mainThread sets where the updates are
            // delivered before they reach the state machine.
            val flowable = stopSignDataSource.observeStopSignUpdates()
                .distinctUntilChanged()
                .mainThread()

            flowable.directSubscribe {
                stateMachine.pushEvent(Event.StopSignUpdate(it))
            }
        }
    }

    /**
     * Shares the gating decision with maybeEnterActiveState, passing through the age-gate flag and
     * the label ids to signpost.
     */
    private fun shouldShowStopSign(isAgeGate: Boolean, labelIds: List<String>): Boolean {
        return matureGatingHelper.willShowMatureWarning(
            isAgeGate = isAgeGate,
            contentClassificationLabelIds = labelIds
        )
    }

    /**
     * Runs for every state the presenter emits, including changes that only touch theatreConfig.
     * So show may be called again while the state stays Active.
     */
    private fun showViewWhenActive() {
        stateObserver().directSubscribe { state ->
            if (state is State.Active) {
                // show returns a stream that is subscribed here with an empty handler, while hide
                // is called directly.
                viewDelegateFactory.show().directSubscribe {}
            } else if (state is State.None) {
                viewDelegateFactory.hide()
            }
        }
    }

    /**
     * Both outcomes go to the same ContentClassificationLabelsViewer component. The Unavailable
     * case always carries the same fixed reason text.
     */
    private fun trackAvailability(isAvailable: Boolean) {
        if (isAvailable) {
            availabilityTracker.trackAvailability(
                AvailabilityComponent.ContentClassificationLabelsViewer,
                Availability.Available
            )
        } else {
            availabilityTracker.trackAvailability(
                AvailabilityComponent.ContentClassificationLabelsViewer,
                Availability.Unavailable("Unknown content classification")
            )
        }
    }

    /**
     * Both State subtypes carry this config, so orientation and player mode survive every switch
     * between None and Active.
     */
    data class TheatreConfig(
        val isLandscape: Boolean,
        val playerMode: PlayerMode
    )

    /**
     * Sealed with two subtypes, so each when over State in the reducer covers every case without
     * an else branch.
     */
    sealed class State : PresenterState, ViewDelegateState {
        abstract val theatreConfig: TheatreConfig

        data class None(override val theatreConfig: TheatreConfig) : State()
        /**
         * Keeps what the stop sign needs until it closes: the text config for rendering, the
         * tracking fields for click events, and the label ids to acknowledge on continue.
         */
        data class Active(
            override val theatreConfig: TheatreConfig,
            val stopSignConfig: StopSignConfig,
            val trackingModel: MatureContentViewerTrackingModel,
            val isAgeGate: Boolean,
            val contentClassificationLabelIdsToSignPost: List<String>
        ) : State()
    }

    /**
     * Text resources and the age-gate flag for the view, built once by configureStopSign when the
     * state becomes Active.
     */
    data class StopSignConfig(
        val bodyText: StringResource,
        val contentClassificationLabelText: StringResource,
        val isAgeGate: Boolean
    )

    /**
     * Input events for the reducer. Data source updates, configuration changes and player mode
     * changes are pushed by the presenter itself.
     */
    sealed class Event : StateUpdateEvent {
        data class StopSignUpdate(val stopSignModel: StopSignModel) : Event()
        data class OnConfigurationChanged(val isLandscape: Boolean) : Event()
        data class OnPlayerModeChanged(val playerMode: PlayerMode) : Event()

        /**
         * The subset that comes from the view delegate. These events are objects with no payload,
         * because the reducer takes all context from the current State.
         */
        sealed class View : Event(), ViewDelegateEvent {
            object ContinueClicked : View()
            object ExitTheatre : View()
            object ManageSettings : View()
        }
    }

    /**
     * Side effects that the reducer asks for and that the actionHandler in the state machine runs.
     * Object actions carry nothing, and data actions carry values copied out of the state when it
     * was reduced.
     */
    sealed class Action : PresenterAction {
        object ContinueToTheatre : Action()
        data class TrackAvailability(val isAvailable: Boolean): Action()
        object PausePlayer : Action()
        object ExitTheatre : Action()
        data class TrackStopSignDisplay(
            val trackingModel: MatureContentViewerTrackingModel,
            val isAgeGate: Boolean
        ) : Action()
        data class TrackStopSignClick(
            val trackingModel: MatureContentViewerTrackingModel,
            val isAgeGate: Boolean,
            val stopSignAction: MatureContentTracker.StopSignAction
        ) : Action()
        object ManageSettings : Action()
        data class AcknowledgeMatureContent(val contentLabels: List<String>) : Action()
    }
}
