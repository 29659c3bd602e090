/*
 * Drives the simple stream-quality step of game broadcast setup, where the user picks a quality
 * preset that may be checked against a network ingest test. A StateMachine builds its first state
 * from an optional ingest test result and any saved quality params, then turns view events, menu
 * clicks and ingest runner updates into new state plus side-effect actions. Pressing Next sends
 * the current state through optionSelectedSubject. onActive joins that with the next setup
 * requirement, saves the chosen quality and routes onward. Pressing back routes to an earlier
 * requirement instead.
 */
package tv.twitch.android.broadcast.onboarding.quality.simple

import android.content.Context
import android.view.MenuItem
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.broadcast.ingest.IngestTestResult
import tv.twitch.android.broadcast.R
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastRequirement
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastRequirementsProvider
import tv.twitch.android.broadcast.onboarding.quality.helper.StreamQualityHelper
import tv.twitch.android.broadcast.onboarding.quality.helper.UserQualitySettingsProvider
import tv.twitch.android.broadcast.onboarding.quality.helper.toSimpleQualityOption
import tv.twitch.android.broadcast.routers.InternalBroadcastRouter
import tv.twitch.android.broadcast.tracker.GameBroadcastSetupTracker
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R as CoreR
import tv.twitch.android.provider.experiments.helpers.MobileBroadcastingExperiment
import tv.twitch.android.shared.broadcast.ingest.IngestTestRunner
import tv.twitch.android.shared.broadcast.ingest.model.IngestTestState
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences
import tv.twitch.android.shared.broadcast.quality.QualitySettingsDestination
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.flow
import tv.twitch.android.util.mainThread

/**
 * previousFragmentTag only picks where back navigation goes, and ingestTestResult only seeds the
 * first suggestion and state.
 */
class SimpleQualityConfigPresenter @Inject constructor(
    private val context: Context,
    private val broadcastRouter: InternalBroadcastRouter,
    private val sharedPreferences: BroadcastingSharedPreferences,
    private val streamQualityHelper: StreamQualityHelper,
    private val userQualityProvider: UserQualitySettingsProvider,
    private val broadcastSetupTracker: GameBroadcastSetupTracker,
    private val gameBroadcastRequirementsProvider: GameBroadcastRequirementsProvider,
    private val mobileBroadcastingExperiment: MobileBroadcastingExperiment,
    private val ingestTestRunner: IngestTestRunner,
    private val networkTestOptionPresenter: NetworkTestOptionPresenter,
    private val networkScanResultTooLowDialogFactory: NetworkScanResultTooLowDialogFactory,
    @Named("previous_fragment") private val previousFragmentTag: String?,
    ingestTestResult: IngestTestResult?
) : RxPresenter<SimpleQualityConfigPresenter.State, SimpleQualityConfigViewDelegate>() {

    /**
     * suggestedOption is the preset derived from the ingest test bitrate, and warningMessage is
     * non-null only when selection and suggestion both exist and the helper judges the selection
     * too high.
     */
    data class State(
        val options: List<SimpleQualityButtonViewModel>? = null,
        val suggestedOption: SimpleQualityOption?,
        val selection: SimpleQualityOption? = null,
        val warningMessage: String? = null,
        val networkTestState: IngestTestState = IngestTestState.IngestTestNotStarted,
        val ingestTestResult: IngestTestResult?
    ) : PresenterState, ViewDelegateState

    /**
     * Events are also view delegate events, so the view can emit them straight into the state
     * machine through the subscription in init.
     */
    sealed class Event : StateUpdateEvent, ViewDelegateEvent {
        data class NetworkTestStateUpdated(val networkTestState: IngestTestState) : Event()
        object ShowAdvancedOptionsClicked : Event()
        object RerunIngestTestClicked : Event()
        object NextClicked : Event()
        object BackPressed : Event()
        data class OptionSelected(val selectedOption: SimpleQualityOption) : Event()
    }

    /**
     * Actions carry the side effects that actionHandler runs after a state update, keeping
     * stateUpdater free of routing and tracking calls.
     */
    sealed class Action : PresenterAction {
        data class ShowAdvancedOptions(val ingestTestResult: IngestTestResult) : Action()
        object RerunIngestTest : Action()
        data class NavigateToNext(val state: State) : Action()
        data class HandleBackPressed(val state: State) : Action()
        data class ShowNetworkWarning(val bitrate: Int) : Action()
    }

    private val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        initialState = run {
            // With no ingest test result there is no suggestion, and the warning message starts as
            // null.
            val suggestedOption = ingestTestResult?.let {
                streamQualityHelper.getSimpleOptionForBitrate(it.ingestedBitrate)
            }
            // A saved setting wins, then the suggestion, then MAX_QUALITY; with no test result and
            // nothing saved, the selection is MAX_QUALITY.
            val selection = getCurrentSelectedOption(suggestedOption ?: SimpleQualityOption.MAX_QUALITY)
            State(
                options = constructOptionsList(),
                suggestedOption = suggestedOption,
                selection = selection,
                warningMessage = getWarningMessageForOption(selection, suggestedOption),
                ingestTestResult = ingestTestResult
            )
        },
        stateUpdater = { state, event ->
            when (event) {
                is Event.NetworkTestStateUpdated -> {

                    // Only a server-selected state carries a fresh result; other states, such as
                    // in progress, keep the previous result and suggestion rather than clearing
                    // them.
                    val (ingestTestResult, suggestedOption) = if (event.networkTestState is IngestTestState.IngestTestServerSelected) {
                        val result = event.networkTestState.testResult
                        result to streamQualityHelper.getSimpleOptionForBitrate(result.ingestedBitrate)
                    } else {
                        state.ingestTestResult to state.suggestedOption
                    }

                    // The warning is recomputed against the possibly new suggestion; a null
                    // selection leaves no warning.
                    val newState = state.copy(
                        networkTestState = event.networkTestState,
                        suggestedOption = suggestedOption,
                        warningMessage = state.selection?.let { getWarningMessageForOption(it, suggestedOption) },
                        ingestTestResult = ingestTestResult
                    )

                    // The low-bitrate dialog requires the updated experience, a result delivered
                    // by this very event, and a bitrate below the helper's minimum.
                    val shouldShowWarning = mobileBroadcastingExperiment.isUpdatedQualitySettingsExperience()
                        && event.networkTestState is IngestTestState.IngestTestServerSelected
                        && ingestTestResult != null
                        && streamQualityHelper.isBitrateBelowMinimumRequirement(ingestTestResult.ingestedBitrate)

                    newState.plus(
                        NullableUtils.ifThenMaybe(shouldShowWarning) {
                            ingestTestResult?.let { Action.ShowNetworkWarning(it.ingestedBitrate) }
                        }
                    )
                }
                is Event.NextClicked -> {
                    // The snapshot of the current state is handed on; saving happens later in the
                    // onActive pipeline, not here.
                    state + Action.NavigateToNext(state)
                }
                is Event.OptionSelected -> {
                    val newSelection = event.selectedOption
                    val newState = state.copy(
                        selection = newSelection,
                        warningMessage = getWarningMessageForOption(newSelection, state.suggestedOption)
                    )
                    // Choosing CUSTOM still updates the selection, but it can only open advanced
                    // settings when a test result exists, because that screen needs one.
                    return@StateMachine newState.plus(
                        NullableUtils.ifThenMaybe(newSelection == SimpleQualityOption.CUSTOM) {
                            state.ingestTestResult?.let { Action.ShowAdvancedOptions(it) }
                        }
                    )
                }
                is Event.ShowAdvancedOptionsClicked -> {
                    // From the menu, advanced settings cannot open without a test result.
                    return@StateMachine state.plus(
                        NullableUtils.ifThenMaybe(state.ingestTestResult != null) {
                            state.ingestTestResult?.let { Action.ShowAdvancedOptions(it) }
                        })
                }
                is Event.RerunIngestTestClicked -> {
                    state + Action.RerunIngestTest
                }
                is Event.BackPressed -> {
                    state + Action.HandleBackPressed(state)
                }
            }
        },
        actionHandler = { action ->
            when (action) {
                is Action.ShowAdvancedOptions -> showAdvancedOptions(action.ingestTestResult)
                is Action.NavigateToNext -> {
                    // Nothing consumes this until onActive has subscribed, and a PublishSubject
                    // does not replay to later subscribers.
                    optionSelectedSubject.onNext(action.state)
                }
                is Action.RerunIngestTest -> {
                    broadcastSetupTracker.trackRerunNetworkTestTapped(trackingScreenName)
                    broadcastRouter.rerunIngestTest()
                }
                is Action.ShowNetworkWarning -> {
                    broadcastSetupTracker.trackNetworkQualityWarningShown(action.bitrate)
                    // A new dialog is built on each warning.
                    networkScanResultTooLowDialogFactory.createDialog().show()
                }
                is Action.HandleBackPressed -> {
                    // Back re-enables the quality selection step, the reverse of the false flag
                    // set on the Next path in onActive.
                    userQualityProvider.updateShouldShowQualitySelection(true)
                    // A test still running is reset so it does not go on after this screen is
                    // left.
                    if (action.state.networkTestState == IngestTestState.IngestTestInProgress) {
                        ingestTestRunner.resetIngestTestState()
                    }
                    // Back returns to broadcast config only when the user came from the info
                    // fragment and a test result exists; otherwise it returns to category
                    // selection.
                    val requirement =
                        if (previousFragmentTag == "GameBroadcastInfoFragmentTag" && action.state.ingestTestResult != null) {
                            GameBroadcastRequirement.BroadcastConfigRequired(action.state.ingestTestResult)
                        } else {
                            GameBroadcastRequirement.CategorySelectionRequired
                        }
                    broadcastRouter.routeToRequirement("SimpleQualityConfigFragmentTag", requirement)
                }
            }
        }
    )

    /**
     * Like optionSelectedSubject, this is read only from action handlers, which run on later
     * events. The initial-state block does not read it, so declaring it after stateMachine works.
     */
    private val trackingScreenName: GameBroadcastSetupTracker.BroadcastSetupScreen.Quality.Simple =
        GameBroadcastSetupTracker.BroadcastSetupScreen.Quality.Simple

    // Emits the state chosen on Next; onActive saves its settings before routing
    // to the next requirement
    private val optionSelectedSubject = PublishSubject.create<State>()

    /**
     * The init block runs after every property initializer, so the state machine and subject exist
     * before any view event is forwarded.
     */
    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        directSubscribe(viewEventObserver()) { stateMachine.pushEvent(it) }
        if (mobileBroadcastingExperiment.isUpdatedQualitySettingsExperience()) {
            // The network test option sub-presenter follows this presenter's lifecycle only in the
            // updated experience; attach shows it under the same check.
            registerSubPresenterForLifecycleEvents(networkTestOptionPresenter)
        }
    }

    /**
     * The list has three presets, plus CUSTOM in the updated experience, each paired with the
     * stream params the helper gives for it.
     */
    private fun constructOptionsList():
        List<SimpleQualityButtonViewModel> {
        val options = mutableListOf(
            SimpleQualityOption.MAX_QUALITY,
            SimpleQualityOption.BALANCED,
            SimpleQualityOption.MAX_PERFORMANCE
        )

        if (mobileBroadcastingExperiment.isUpdatedQualitySettingsExperience()) {
            options.add(SimpleQualityOption.CUSTOM)
        }

        return options.map {
            SimpleQualityButtonViewModel(
                simpleOption = it,
                streamQualityParams = streamQualityHelper.getQualityForSimpleOption(it)
            )
        }
    }

    /**
     * In the updated experience, saved params map straight to an option; otherwise only their
     * bitrate is bucketed into a preset.
     */
    private fun getCurrentSelectedOption(defaultFallback: SimpleQualityOption): SimpleQualityOption {
        return userQualityProvider.getGameBroadcastQualityParams()?.let { quality ->
            if (mobileBroadcastingExperiment.isUpdatedQualitySettingsExperience()) {
                quality.toSimpleQualityOption()
            } else {
                streamQualityHelper.getSimpleOptionForBitrate(quality.bitrate)
            }
        } ?: defaultFallback
    }

    private fun getWarningMessageForOption(
        option: SimpleQualityOption?,
        suggestion: SimpleQualityOption?
    ): String? {
        // The result is null unless both option and suggestion are present and the helper reports
        // the option's quality as too high for the suggestion.
        return if (option != null && suggestion != null) {
            val warningMessage = context.getString(CoreR.string.simple_option_warning)
            if (streamQualityHelper.isOptionQualityTooHigh(option, suggestion)) {
                warningMessage
            } else null
        } else {
            null
        }
    }

    /**
     * Nothing is saved or tracked without both a selection and a test result; the takeIf guard
     * keeps the later non-null assertion from failing.
     */
    private fun saveQualitySettings(state: State) {
        state.selection?.takeIf { state.ingestTestResult != null }?.let { option ->
            val params = streamQualityHelper.getQualityForSimpleOption(option)
            // isFromNetworkTest is true when the user kept the suggested preset.
            broadcastSetupTracker.trackStreamQualityOptionsChanged(
                params,
                state.ingestTestResult!!.ingestServer,
                isFromNetworkTest = option == state.suggestedOption,
                qualityScreen = trackingScreenName,
                option = option
            )
            userQualityProvider.update(params)
        }
    }

    private fun showAdvancedOptions(ingestTestResult: IngestTestResult) {
        broadcastSetupTracker.trackShowAdvancedSettingsTapped()
        // Advanced is recorded as the last used settings screen before switching to it.
        sharedPreferences.lastUsedQualitySettingsDestination = QualitySettingsDestination.ADVANCED
        broadcastRouter.switchToAdvancedQualitySettings(ingestTestResult)
    }

    override fun onActive() {
        super.onActive()

        // Ingest runner updates reach the state machine on the main thread, so stateUpdater sees
        // them in order with view events.
        directSubscribe(ingestTestRunner.observeState().mainThread()) { ingestTestState ->
            stateMachine.pushEvent(Event.NetworkTestStateUpdated(ingestTestState))
        }

        // The doOnNext marks the quality step as done for every Next emission, before the
        // requirement stream is combined.
        val (selectionObservable, canceledObservable) = optionSelectedSubject
            .doOnNext {
                userQualityProvider.updateShouldShowQualitySelection(shouldShow = false)
            }
            .flow() to gameBroadcastRequirementsProvider.observeNextRequirement()

        // combineLatest emits only once both Next and a requirement have arrived. A later
        // requirement emission re-pairs with the last Next state, so it saves and routes again.
        directSubscribe(
            Flowable.combineLatest(selectionObservable, canceledObservable) { state, gameBroadcastRequirement ->
                Pair(
                    state,
                    gameBroadcastRequirement
                )
            }
                .mainThread()
                .doOnSubscribe {
                    // The subscription is disposed on INACTIVE and remade on each activation, so
                    // the page view is tracked once per activation.
                    broadcastSetupTracker.trackQualityConfigPageView(trackingScreenName)
                }
                .doOnNext { (state, _) ->
                    saveQualitySettings(state)
                },
            DisposeOn.INACTIVE
        ) { (_, gameBroadcastRequirement) ->
            broadcastRouter.routeToRequirement("SimpleQualityConfigFragmentTag", gameBroadcastRequirement)
        }
    }

    /**
     * True marks the item as handled here; other ids return false so the caller can handle them.
     */
    fun onOptionsMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.advanced_settings -> {
                stateMachine.pushEvent(Event.ShowAdvancedOptionsClicked)
                true
            }
            R.id.rerun_test -> {
                stateMachine.pushEvent(Event.RerunIngestTestClicked)
                true
            }
            else -> false
        }
    }

    override fun attach(viewDelegate: SimpleQualityConfigViewDelegate) {
        viewDelegate.eventObserver()
        if (mobileBroadcastingExperiment.isUpdatedQualitySettingsExperience()) {
            // The sub-presenter gets its container from the view delegate and is shown before the
            // base attach runs.
            networkTestOptionPresenter.setViewDelegateContainer(viewDelegate.networkTestOptionContainer)
            networkTestOptionPresenter.show()
        }
        super.attach(viewDelegate)
    }
}
