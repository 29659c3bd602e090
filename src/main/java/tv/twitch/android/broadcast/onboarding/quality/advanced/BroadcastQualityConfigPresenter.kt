/*
 * Runs the advanced broadcast quality screen. It starts from the user's saved game-broadcast
 * quality, or else the normalized recommendation from the ingest test, or else default parameters.
 * Picker sub-presenters (preset, resolution, frame rate, bitrate) and view clicks become
 * QualityUpdateEvents pushed into a StateUpdater. processStateUpdateEvent turns each event into a
 * new state holding the params, preset, save mode and warnings. onNewState pushes each emitted
 * state back into the summary and every picker. A Next click, combined in onActive with the next
 * broadcast requirement, routes onward; the updated-settings experiment flag gates the preset
 * picker and several of these branches.
 */
package tv.twitch.android.broadcast.onboarding.quality.advanced

import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import dagger.Lazy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import tv.twitch.android.app.broadcast.ingest.IngestServerModel
import tv.twitch.android.app.broadcast.ingest.IngestTestResult
import tv.twitch.android.app.broadcast.quality.StreamQualityParams
import tv.twitch.android.app.broadcast.quality.VideoResolution
import tv.twitch.android.broadcast.R
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastRequirement
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastRequirementsProvider
import tv.twitch.android.broadcast.onboarding.quality.BroadcastQualitySummaryPresenter
import tv.twitch.android.broadcast.onboarding.quality.helper.StreamQualityHelper
import tv.twitch.android.broadcast.onboarding.quality.helper.UserQualitySettingsProvider
import tv.twitch.android.broadcast.onboarding.quality.simple.SimpleQualityOption
import tv.twitch.android.broadcast.routers.InternalBroadcastRouter
import tv.twitch.android.broadcast.tracker.GameBroadcastSetupTracker
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R as CoreStringsR
import tv.twitch.android.provider.experiments.helpers.MobileBroadcastingExperiment
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences
import tv.twitch.android.shared.broadcast.quality.QualitySettingsDestination
import tv.twitch.android.shared.ui.menus.dropdown.DropDownSelectionPresenter
import tv.twitch.android.util.flow
import tv.twitch.android.util.mainThread

/**
 * frameRatePickerPresenter and bitratePickerPresenter are dagger Lazy wrappers, and dagger.Lazy
 * hands back the same instance on every get(). So the repeated get() calls in init, attach and the
 * update helpers all reach one picker each.
 */
class BroadcastQualityConfigPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val broadcastRouter: InternalBroadcastRouter,
    private val requirementsProvider: GameBroadcastRequirementsProvider,
    private val qualitySummaryPresenter: BroadcastQualitySummaryPresenter,
    private val resolutionPickerPresenter: ResolutionPickerPresenter,
    private val frameRatePickerPresenter: Lazy<NumberDropDownPicker>,
    private val bitratePickerPresenter: Lazy<NumberDropDownPicker>,
    private val broadcastSharedPrefs: BroadcastingSharedPreferences,
    private val streamQualityHelper: StreamQualityHelper,
    private val gameBroadcastSetupTracker: GameBroadcastSetupTracker,
    private val trackingScreenName: GameBroadcastSetupTracker.BroadcastSetupScreen.Quality,
    private val ingestTestResult: IngestTestResult,
    private val userQualitySettingsProvider: UserQualitySettingsProvider,
    private val mobileBroadcastingExperiment: MobileBroadcastingExperiment,
    private val presetPickerPresenter: PresetPickerPresenter,
) : RxPresenter<BroadcastQualityConfigPresenter.QualitySettingsState, BroadcastQualityConfigViewDelegate>() {

    /**
     * A PublishSubject does not replay, so a Next click emitted while onActive's subscription is
     * absent (before activation or after INACTIVE disposal) is dropped.
     */
    private val nextClickedSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Nullable: when the helper yields no normalized recommendation, every recommended mark and
     * matchingSuggestedParams become false, and choosing optimized settings keeps the current
     * params.
     */
    private val suggestedStreamQualityParams: StreamQualityParams? =
        streamQualityHelper.normalizeStreamQualityParams(streamQualityHelper.getRecommendedQuality(ingestTestResult))
    /**
     * The server the ingest test chose; it is only forwarded to analytics when quality options
     * change.
     */
    private val suggestedIngestServer: IngestServerModel = ingestTestResult.ingestServer

    /**
     * Fallback order: saved user settings first, then the ingest-based suggestion, then a
     * default-constructed StreamQualityParams.
     */
    private val initialQualityParams: StreamQualityParams = userQualitySettingsProvider.getGameBroadcastQualityParams()
        ?: suggestedStreamQualityParams
        ?: StreamQualityParams()

    /**
     * Compares only resolution, frame rate and bitrate, so other fields of StreamQualityParams
     * never affect a match. For example, a suggestion of 720p/30/2500 matches selected
     * 720p/30/2500 but not 720p/60/2500. With no suggestion the result is false.
     */
    private fun matchingSuggestedParams(params: StreamQualityParams) =
        suggestedStreamQualityParams?.let {
            params.resolution == it.resolution
                && params.frameRate == it.frameRate
                && params.bitrate == it.bitrate
        } ?: false

    /**
     * Property initializers run in declaration order, so this must stay below
     * suggestedStreamQualityParams and initialQualityParams. matchingSuggestedParams reads the
     * suggestion and would see null if this moved above it. saveMode keeps its NO_SAVE default,
     * and both newUserExperience and presetOptionsVisible mirror the experiment flag.
     */
    private val initialPresenterState = QualitySettingsState(
        selectedParams = initialQualityParams,
        usingSuggestedParams = matchingSuggestedParams(initialQualityParams),
        suggestedParams = suggestedStreamQualityParams,
        resolutionWarning = streamQualityHelper.getResolutionWarningText(activity, initialQualityParams),
        frameRateMessage = initialQualityParams.getFrameRateMessage(),
        bitrateWarning = streamQualityHelper.getBitrateTooHighWarning(activity, ingestTestResult, initialQualityParams),
        newUserExperience = mobileBroadcastingExperiment.isUpdatedQualitySettingsExperience(),
        presetOptionsVisible = mobileBroadcastingExperiment.isUpdatedQualitySettingsExperience(),
        selectedPreset = streamQualityHelper.getSimpleOptionForQualityParams(initialQualityParams)
    )

    /**
     * Reducer wrapper: each pushed event is combined with the current state through
     * processStateUpdateEvent, starting from initialPresenterState.
     */
    private val qualityStateUpdater =
        object : StateUpdater<QualitySettingsState, QualityUpdateEvent>(initialPresenterState) {
            override fun processStateUpdate(
                currentState: QualitySettingsState,
                updateEvent: QualityUpdateEvent
            ): QualitySettingsState = processStateUpdateEvent(currentState, updateEvent)
        }

    init {
        // The preset picker is subscribed and lifecycle-registered only in the updated experience;
        // attach applies the same check before attaching it to its delegate.
        if (mobileBroadcastingExperiment.isUpdatedQualitySettingsExperience()) {
            directSubscribe(
                presetPickerPresenter.observeSelectionUpdates(),
                onNext = ::onPresetPickerEvent
            )
            registerSubPresenterForLifecycleEvents(presetPickerPresenter)
        }
        directSubscribe(
            resolutionPickerPresenter.observeSelectionUpdates(),
            onNext = ::onResolutionPickerEvent
        )
        directSubscribe(
            frameRatePickerPresenter.get().observeSelectionUpdates(),
            onNext = ::onFrameRatePickerEvent
        )
        directSubscribe(
            bitratePickerPresenter.get().observeSelectionUpdates(),
            onNext = ::onBitratePickerEvent
        )
        // Every state the updater emits reaches onNewState, which reseeds the pickers and the
        // summary from it.
        directSubscribe(
            stateObserver(),
            onNext = ::onNewState
        )
        registerStateUpdater(qualityStateUpdater)
        renderViewOnStateChange()
        registerSubPresentersForLifecycleEvents(
            resolutionPickerPresenter,
            frameRatePickerPresenter.get(),
            bitratePickerPresenter.get()
        )
    }

    /**
     * Only OptionSelected events count; any other dropdown event is ignored. The tap is tracked
     * before the state update is pushed, so analytics records the raw choice even when the reducer
     * later adjusts it.
     */
    private fun onBitratePickerEvent(event: DropDownSelectionPresenter.Event<NumberDropDownPicker.NumberViewModel>) {
        if (event is DropDownSelectionPresenter.Event.OptionSelected) {
            gameBroadcastSetupTracker.trackBitrateChangeTapped(
                event.selection.number,
                trackingScreenName
            )
            qualityStateUpdater.pushStateUpdate(
                QualityUpdateEvent.BitrateChanged(
                    bitrate = event.selection.number
                )
            )
        }
    }

    /**
     * Same pattern as the bitrate handler: track the selected frame rate, then push a
     * FrameRateChanged update carrying only that number.
     */
    private fun onFrameRatePickerEvent(event: DropDownSelectionPresenter.Event<NumberDropDownPicker.NumberViewModel>) {
        if (event is DropDownSelectionPresenter.Event.OptionSelected) {
            gameBroadcastSetupTracker.trackFrameRateChangeTapped(
                event.selection.number,
                trackingScreenName
            )
            qualityStateUpdater.pushStateUpdate(
                QualityUpdateEvent.FrameRateChanged(
                    frameRate = event.selection.number
                )
            )
        }
    }

    /**
     * The summary gets the selected params first, then each picker is refreshed from the same
     * state. updatePresetOptions does nothing outside the updated experience.
     */
    private fun onNewState(state: QualitySettingsState) {
        qualitySummaryPresenter.updateSummary(state.selectedParams)
        state.updatePresetOptions()
        state.updateResolutionOptions()
        state.updateFrameRateOptions()
        state.updateBitrateOptions()
    }

    /**
     * Tracks the preset by its analyticsName, then pushes PresetChanged. The reducer maps the
     * option to concrete params unless it is CUSTOM.
     */
    private fun onPresetPickerEvent(event: DropDownSelectionPresenter.Event<PresetPickerPresenter.PresetViewModel>) {
        if (event is DropDownSelectionPresenter.Event.OptionSelected) {
            gameBroadcastSetupTracker.trackPresetChangeTapped(
                event.selection.simpleQualityOption.analyticsName,
                trackingScreenName
            )
            qualityStateUpdater.pushStateUpdate(
                QualityUpdateEvent.PresetChanged(simpleQualityOption = event.selection.simpleQualityOption)
            )
        }
    }

    private fun onResolutionPickerEvent(event: DropDownSelectionPresenter.Event<ResolutionPickerPresenter.ResolutionViewModel>) {
        if (event is DropDownSelectionPresenter.Event.OptionSelected) {
            gameBroadcastSetupTracker.trackResolutionChangeTapped(
                event.selection.resolution.analyticsName,
                trackingScreenName
            )
            qualityStateUpdater.pushStateUpdate(
                QualityUpdateEvent.ResolutionChanged(
                    resolution = event.selection.resolution
                )
            )
        }
    }

    /**
     * Handles clicks from the view delegate attached in attach; these do not come through the
     * pickers.
     */
    private fun onViewEvent(event: BroadcastQualityConfigViewDelegate.Event) {
        when (event) {
            is BroadcastQualityConfigViewDelegate.Event.OptimizedSettingsClicked -> {
                gameBroadcastSetupTracker.trackRecommendedParamsTapped(trackingScreenName)
                qualityStateUpdater.pushStateUpdate(
                    QualityUpdateEvent.OptimizedSettingsChosen
                )
            }
            is BroadcastQualityConfigViewDelegate.Event.NextButtonClicked -> {
                // update provider with last used quality
                if (event.saveCustomSettings) {
                    userQualitySettingsProvider.update(event.selectedStreamParams)
                }
                nextClickedSubject.onNext(Unit)
            }
        }
    }

    /**
     * Computes the next state in four steps: derive params from the event, choose the preset,
     * choose the save mode, then track the change unless it is ViewActivated. For example,
     * BitrateChanged(3000) on 720p/30/2500 gives 720p/30/3000 with SAVE_ON_NEXT. Warnings are
     * recomputed, and in the updated experience the preset is re-derived from those params.
     */
    private fun processStateUpdateEvent(
        state: QualitySettingsState,
        event: QualityUpdateEvent
    ): QualitySettingsState {

        val params = when (event) {
            is QualityUpdateEvent.PresetChanged -> when (event.simpleQualityOption) {
                // Picking CUSTOM keeps the current params, so only the preset label changes.
                SimpleQualityOption.CUSTOM -> state.selectedParams
                else -> streamQualityHelper.getQualityForSimpleOption(event.simpleQualityOption)
            }
            is QualityUpdateEvent.ResolutionChanged ->
                streamQualityHelper.updateNativeResolution(
                    state.selectedParams,
                    event.resolution
                )
            is QualityUpdateEvent.FrameRateChanged -> {
                state.selectedParams.copy(
                    frameRate = event.frameRate
                )
            }
            is QualityUpdateEvent.BitrateChanged -> {
                state.selectedParams.copy(
                    bitrate = event.bitrate
                )
            }
            // Clearing the saved stream quality is a side effect inside the reducer; it runs each
            // time this event is processed.
            QualityUpdateEvent.OptimizedSettingsChosen -> {
                broadcastSharedPrefs.clearSavedStreamQuality()
                // With no suggestion, choosing optimized settings keeps the current params.
                suggestedStreamQualityParams ?: state.selectedParams
            }
            // Params stay as they are, but warnings, the suggestion match and the preset are still
            // recomputed, and saveMode drops back to NO_SAVE.
            QualityUpdateEvent.ViewActivated -> state.selectedParams
        }
        // In the updated experience, an explicit preset choice is kept as chosen, so CUSTOM stays
        // selected even if its params equal a named preset; any other event derives the preset
        // from the new params. Otherwise the preset carries over unchanged from the initial state.
        val selectedPreset = when {
            mobileBroadcastingExperiment.isUpdatedQualitySettingsExperience() -> {
                when (event) {
                    is QualityUpdateEvent.PresetChanged -> event.simpleQualityOption
                    else -> streamQualityHelper.getSimpleOptionForQualityParams(params)
                }
            }
            else ->   state.selectedPreset
        }

        val saveMode = when (event) {
            is QualityUpdateEvent.ResolutionChanged,
            is QualityUpdateEvent.FrameRateChanged,
            is QualityUpdateEvent.PresetChanged,
            is QualityUpdateEvent.BitrateChanged -> SaveMode.SAVE_ON_NEXT

            // Optimized settings count as a savable change only in the updated experience;
            // otherwise they are NO_SAVE.
            QualityUpdateEvent.OptimizedSettingsChosen -> if (mobileBroadcastingExperiment.isUpdatedQualitySettingsExperience()) {
                    SaveMode.SAVE_ON_NEXT
                } else {
                    SaveMode.NO_SAVE
                }
            QualityUpdateEvent.ViewActivated -> SaveMode.NO_SAVE
        }
        // ViewActivated is pushed on every activation, so it is skipped here to keep a page view
        // from being reported as an options change.
        if (event != QualityUpdateEvent.ViewActivated) {
            gameBroadcastSetupTracker.trackStreamQualityOptionsChanged(
                qualityParams = params,
                model = suggestedIngestServer,
                isFromNetworkTest = matchingSuggestedParams(params),
                qualityScreen = trackingScreenName
            )
        }

        // copy keeps the option lists, suggestedParams, newUserExperience and presetOptionsVisible
        // from the previous state; only derived fields are replaced.
        return state.copy(
            selectedParams = params,
            usingSuggestedParams = matchingSuggestedParams(params),
            saveMode = saveMode,
            resolutionWarning = streamQualityHelper.getResolutionWarningText(activity, params),
            frameRateMessage = params.getFrameRateMessage(),
            bitrateWarning = streamQualityHelper.getBitrateTooHighWarning(
                activity,
                ingestTestResult,
                params
            ),
            selectedPreset = selectedPreset
        )
    }

    /**
     * Records SIMPLE as the last used destination before asking the router to switch, passing the
     * same ingest result along.
     */
    private fun showSimpleSettings() {
        broadcastSharedPrefs.lastUsedQualitySettingsDestination =
            QualitySettingsDestination.SIMPLE
        broadcastRouter.switchToSimpleQualitySettings(ingestTestResult)
    }

    /**
     * Marks the selected bitrate and each listed bitrate as recommended when it equals the
     * suggested bitrate, and passes the state's bitrate warning through (null clears it).
     */
    private fun QualitySettingsState.updateBitrateOptions() {
        bitratePickerPresenter.get().updatePickOptions(
            selectedOption = NumberDropDownPicker.NumberViewModel(
                number = selectedParams.bitrate,
                isRecommended = suggestedStreamQualityParams?.let {
                    selectedParams.bitrate == it.bitrate
                } ?: false
            ),
            options = bitrateOptions.map { bitrate ->
                NumberDropDownPicker.NumberViewModel(
                    number = bitrate,
                    isRecommended = suggestedStreamQualityParams?.let {
                        bitrate == it.bitrate
                    } ?: false
                )
            },
            warningMessage = bitrateWarning
        )
    }

    /**
     * The selected model and the option list use the same recommendation rule: equality with the
     * suggested frame rate, or false when there is no suggestion.
     */
    private fun QualitySettingsState.updateFrameRateOptions() {
        val model = NumberDropDownPicker.NumberViewModel(
            number = selectedParams.frameRate,
            isRecommended = suggestedStreamQualityParams?.let {
                selectedParams.frameRate == it.frameRate
            } ?: false
        )
        val options = frameRateOptions.map { frameRate ->
            NumberDropDownPicker.NumberViewModel(
                number = frameRate,
                isRecommended = suggestedStreamQualityParams?.let {
                    frameRate == it.frameRate
                } ?: false
            )
        }
        // A Recommendation goes out as an info message through updatePickOptionsWithInfo. A
        // Warning, or null to clear it, goes out as a warning message through updatePickOptions.
        when (val message = this.frameRateMessage) {
            is FrameRateMessage.Recommendation -> frameRatePickerPresenter.get()
                .updatePickOptionsWithInfo(
                    selectedOption = model,
                    options = options,
                    infoMessage = message.message
                )
            is FrameRateMessage.Warning -> frameRatePickerPresenter.get()
                .updatePickOptions(
                    selectedOption = model,
                    options = options,
                    warningMessage = message.message
                )
            null -> frameRatePickerPresenter.get()
                .updatePickOptions(
                    selectedOption = model,
                    options = options,
                    warningMessage = null
                )
        }
    }

    private fun QualitySettingsState.updatePresetOptions() {
        // Same experiment check as in init and attach, so the preset picker is only fed when it
        // was subscribed and attached.
        if (mobileBroadcastingExperiment.isUpdatedQualitySettingsExperience()) {
            // The preset matching the measured ingest bitrate is the highest one the connection
            // supports; it is marked as recommended and any preset above it shows the warning.
            val maxPreset = streamQualityHelper.getSimpleOptionForBitrate(ingestTestResult.ingestedBitrate)
            presetPickerPresenter.updatePickOptions(
                selectedOption = PresetPickerPresenter.PresetViewModel(
                    simpleQualityOption = selectedPreset,
                    isRecommended = selectedPreset == maxPreset
                ),
                options = presetOptions.map {
                    PresetPickerPresenter.PresetViewModel(
                        simpleQualityOption = it,
                        isRecommended = it == maxPreset
                    )
                },
                warningMessage =  if (streamQualityHelper.isOptionQualityTooHigh(
                        selectedPreset,
                        maxPreset
                    )
                ) {
                   activity.getString(CoreStringsR.string.simple_option_warning)
                } else null
            )
        }
    }

    /**
     * Recommended marks compare against the suggested resolution; with no suggestion the
     * comparison is against null.
     */
    private fun QualitySettingsState.updateResolutionOptions() {
        resolutionPickerPresenter.updatePickOptions(
            selectedOption = ResolutionPickerPresenter.ResolutionViewModel(
                resolution = selectedParams.resolution,
                isRecommended = selectedParams.resolution == suggestedStreamQualityParams?.resolution
            ),
            options = resolutionOptions.map {
                ResolutionPickerPresenter.ResolutionViewModel(
                    it,
                    isRecommended = it == suggestedStreamQualityParams?.resolution
                )
            },
            warningMessage = resolutionWarning
        )
    }

    /**
     * Runs on each activation. The subscription is disposed on INACTIVE and built again on the
     * next activation.
     */
    override fun onActive() {
        super.onActive()
        val onNextClick = nextClickedSubject
            .doOnNext {
                // Outside the updated experience, any Next click turns off showing quality
                // selection. It runs in doOnNext, so it happens even before a requirement has
                // arrived.
                if (!mobileBroadcastingExperiment.isUpdatedQualitySettingsExperience()) {
                    userQualitySettingsProvider.updateShouldShowQualitySelection(false)
                }
            }
        // combineLatest emits only once a Next click and a requirement have both arrived. After
        // that, a new click or a new requirement triggers routing again with the latest value of
        // the other.
        directSubscribe(
            Flowable.combineLatest(
                onNextClick.flow(),
                requirementsProvider.observeNextRequirement()
            ) { _: Unit, requirement: GameBroadcastRequirement ->
                requirement
            }.mainThread().doOnSubscribe {
                gameBroadcastSetupTracker.trackQualityConfigPageView(trackingScreenName)
                qualityStateUpdater.pushStateUpdate(QualityUpdateEvent.ViewActivated)
            },
            DisposeOn.INACTIVE
        ) { requirement ->
            if (mobileBroadcastingExperiment.isUpdatedQualitySettingsExperience()) {
                showSimpleSettings()
            } else {
                broadcastRouter.routeToRequirement(
                    "BroadcastQualityFragmentTag",
                    requirement
                )
            }
        }
    }

    /**
     * Returns true when the item was handled here and false for any other menu id.
     */
    fun onMenuItemSelected(item: MenuItem) =
        when (item.itemId) {
            R.id.simple_settings -> {
                gameBroadcastSetupTracker.trackShowSimpleSettingsTapped(trackingScreenName)
                showSimpleSettings()
                true
            }
            R.id.rerun_test -> {
                gameBroadcastSetupTracker.trackRerunNetworkTestTapped(trackingScreenName)
                broadcastRouter.rerunIngestTest()
                true
            }
            else -> false
        }

    /**
     * Each sub-presenter is attached to its matching delegate after super.attach. View events are
     * subscribed here, so onViewEvent only fires while a view delegate is attached.
     */
    override fun attach(viewDelegate: BroadcastQualityConfigViewDelegate) {
        super.attach(viewDelegate)
        if (mobileBroadcastingExperiment.isUpdatedQualitySettingsExperience()) {
            presetPickerPresenter.attach(viewDelegate.presetQualityPickerDelegate)
        }
        qualitySummaryPresenter.attach(viewDelegate.summaryDelegate)
        resolutionPickerPresenter.attach(viewDelegate.resolutionPickerDelegate)
        frameRatePickerPresenter.get().attach(viewDelegate.frameRatePickerDelegate)
        bitratePickerPresenter.get().attach(viewDelegate.bitratePickerDelegate)
        directSubscribe(
            viewDelegate.eventObserver(),
            onNext = ::onViewEvent
        )
    }

    /**
     * Warning takes priority over recommendation, so params that meet both conditions show only
     * the too-high warning. Null means no frame rate message.
     */
    private fun StreamQualityParams.getFrameRateMessage() =
        when {
            streamQualityHelper.shouldShowFrameRateTooHighWarning(this) ->
                FrameRateMessage.Warning(
                    message = activity.getString(CoreStringsR.string.framerate_too_high_warning)
                )
            streamQualityHelper.shouldShowFrameRateRecommendation(this) ->
                FrameRateMessage.Recommendation(
                    message = activity.getString(CoreStringsR.string.framerate_recommendation)
                )
            else -> null
        }

    companion object {
        /**
         * Preset choices in display order; CUSTOM keeps the user's own params rather than mapping
         * to fixed values.
         */
        private val AVAILABLE_PRESETS = listOf(
            SimpleQualityOption.MAX_QUALITY,
            SimpleQualityOption.BALANCED,
            SimpleQualityOption.MAX_PERFORMANCE,
            SimpleQualityOption.CUSTOM
        )
        /**
         * Resolutions offered by the advanced picker, from 360p to 1080p.
         */
        private val AVAILABLE_RESOLUTIONS_ADVANCED = listOf(
            VideoResolution.RESOLUTION_360P,
            VideoResolution.RESOLUTION_480P,
            VideoResolution.RESOLUTION_720P,
            VideoResolution.RESOLUTION_1080P
        )
        /**
         * Only 30 and 60 are offered in the frame rate picker.
         */
        private val AVAILABLE_FRAME_RATES = listOf(30, 60)
    }

    /**
     * Set by processStateUpdateEvent: picker and preset changes give SAVE_ON_NEXT, and activation
     * gives NO_SAVE.
     */
    enum class SaveMode {
        NO_SAVE,
        SAVE_ON_NEXT
    }

    /**
     * Inputs to the reducer. ViewActivated and OptimizedSettingsChosen carry no data; the others
     * carry the single value the user picked.
     */
    sealed class QualityUpdateEvent : StateUpdateEvent {
        object ViewActivated : QualityUpdateEvent()
        data class ResolutionChanged(
            val resolution: VideoResolution
        ) : QualityUpdateEvent()
        data class FrameRateChanged(
            val frameRate: Int
        ) : QualityUpdateEvent()
        data class PresetChanged(
            val simpleQualityOption: SimpleQualityOption
        ) : QualityUpdateEvent()
        data class BitrateChanged(
            val bitrate: Int
        ) : QualityUpdateEvent()
        object OptimizedSettingsChosen : QualityUpdateEvent()
    }

    /**
     * Which kind of message the frame rate picker shows, so the picker can style an info message
     * differently from a warning.
     */
    sealed class FrameRateMessage {
        data class Recommendation(
            val message: String
        ) : FrameRateMessage()

        data class Warning(
            val message: String
        ) : FrameRateMessage()
    }

    /**
     * Immutable screen state rebuilt by processStateUpdateEvent. usingSuggestedParams is true only
     * when resolution, frame rate and bitrate all equal the suggestion. The option lists default
     * to the companion constants and the helper's bitrate list.
     */
    data class QualitySettingsState(
        val selectedParams: StreamQualityParams,
        val suggestedParams: StreamQualityParams?,
        val usingSuggestedParams: Boolean,
        val resolutionOptions: List<VideoResolution> = AVAILABLE_RESOLUTIONS_ADVANCED,
        val saveMode: SaveMode = SaveMode.NO_SAVE,
        val frameRateOptions: List<Int> = AVAILABLE_FRAME_RATES,
        val bitrateOptions: List<Int> = StreamQualityHelper.AVAILABLE_BIT_RATES,
        val resolutionWarning: String?,
        val frameRateMessage: FrameRateMessage?,
        val bitrateWarning: String?,
        val newUserExperience: Boolean,
        val selectedPreset: SimpleQualityOption,
        val presetOptionsVisible: Boolean,
        val presetOptions: List<SimpleQualityOption> = AVAILABLE_PRESETS
    ) : PresenterState, ViewDelegateState
}
