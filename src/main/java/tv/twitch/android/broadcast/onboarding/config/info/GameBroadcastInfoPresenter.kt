/*
 * Drives the setup screen shown before a game broadcast starts. It holds one StreamInfoState
 * around a StreamParameters value, and every GameBroadcastConfigUpdateEvent goes through the
 * StateUpdater, which rebuilds that value through StreamParametersUpdater. These events come from
 * the view delegate, the metadata sub-presenter, the category repository, the menu item presenters
 * and the initial broadcast-info fetch. Once the state has been updated, the side-effect stream
 * sends view events to navigation and stream-info events back to the metadata presenter. Starting
 * the stream checks the title and category, may show a quality warning, then requests screen
 * capture, saves preferences and pushes the channel info update, which ends by leaving broadcast
 * setup.
 */
package tv.twitch.android.broadcast.onboarding.config.info

import android.view.Menu
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.broadcast.ScreenCaptureParams
import tv.twitch.android.app.broadcast.ingest.IngestTestResult
import tv.twitch.android.app.broadcast.quality.StreamQualityParams
import tv.twitch.android.broadcast.R
import tv.twitch.android.broadcast.gamebroadcast.StreamControlsParams
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastRequirement
import tv.twitch.android.broadcast.onboarding.category.GameBroadcastCategoryRepository
import tv.twitch.android.broadcast.onboarding.config.GameBroadcastConfigUpdateEvent
import tv.twitch.android.broadcast.onboarding.config.GameBroadcastConfigUpdateEvent.StreamInfoEvent
import tv.twitch.android.broadcast.onboarding.config.GameBroadcastConfigUpdateEvent.ViewEvent
import tv.twitch.android.broadcast.onboarding.config.GameBroadcastConfigUpdateEvent.ViewEvent.StartStreamClicked
import tv.twitch.android.broadcast.onboarding.config.GameBroadcastConfigUpdateEvent.ViewEvent.StreamQualityRequested
import tv.twitch.android.broadcast.onboarding.config.GameBroadcastConfigUpdateEvent.ViewEvent.StreamTipsClicked
import tv.twitch.android.broadcast.onboarding.config.StreamMetadata
import tv.twitch.android.broadcast.onboarding.config.StreamMetadataPresenter
import tv.twitch.android.broadcast.onboarding.config.StreamParameters
import tv.twitch.android.broadcast.onboarding.config.StreamParametersUpdater
import tv.twitch.android.broadcast.onboarding.config.StreamQualityWarningConfirmationDialogFactory
import tv.twitch.android.broadcast.onboarding.quality.helper.StreamQualityHelper
import tv.twitch.android.broadcast.onboarding.quality.helper.UserQualitySettingsProvider
import tv.twitch.android.broadcast.onboarding.quality.simple.SimpleQualityOption
import tv.twitch.android.broadcast.routers.GameBroadcastingRouter
import tv.twitch.android.broadcast.routers.InternalBroadcastRouter
import tv.twitch.android.broadcast.tracker.GameBroadcastSetupTracker
import tv.twitch.android.broadcast.tracker.GameBroadcastSetupTracker.BroadcastSetupScreen
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.broadcast.VideoStreamSettingsResponse
import tv.twitch.android.provider.experiments.helpers.MobileBroadcastingExperiment
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.analytics.availability.CommonUnavailabilityReason
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences
import tv.twitch.android.shared.broadcast.quality.QualitySettingsDestination
import tv.twitch.android.shared.creator.broadcast.video.settings.CreatorBroadcastVideoStreamSettingsProvider
import tv.twitch.android.shared.creator.stream.info.StreamInfoFetcher
import tv.twitch.android.shared.creator.stream.info.network.UpdateChannelModel
import tv.twitch.android.shared.share.panel.ShareUtil
import tv.twitch.android.shared.ui.menus.menuitem.MenuItemPresenter
import tv.twitch.android.shared.ui.menus.menusectionheader.MenuSectionHeaderPresenter
import tv.twitch.android.util.ToastUtil

/**
 * categoryRepository and ingestTestResult are plain constructor parameters, not properties.
 * ingestTestResult is used only to seed the initial state, and categoryRepository is only
 * subscribed to in init.
 */
class GameBroadcastInfoPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val accountManager: TwitchAccountManager,
    private val broadcastRouter: InternalBroadcastRouter,
    private val broadcastSharedPrefs: BroadcastingSharedPreferences,
    private val gameBroadcastingRouter: GameBroadcastingRouter,
    private val gameBroadcastSetupTracker: GameBroadcastSetupTracker,
    private val shareHelper: ShareUtil.Helper,
    private val streamMetadataPresenter: StreamMetadataPresenter,
    private val streamInfoFetcher: StreamInfoFetcher,
    private val videoStreamSettingsProvider: CreatorBroadcastVideoStreamSettingsProvider,
    private val streamParametersUpdater: StreamParametersUpdater,
    private val streamQualityHelper: StreamQualityHelper,
    private val toastUtil: ToastUtil,
    private val userQualitySettingsProvider: UserQualitySettingsProvider,
    private val availabilityTracker: AvailabilityTracker,
    private val mobileBroadcastingExperiment: MobileBroadcastingExperiment,
    private val streamQualityWarningConfirmationDialog: StreamQualityWarningConfirmationDialogFactory,
    private val streamQualitySectionHeaderPresenter: MenuSectionHeaderPresenter,
    private val streamQualityItemPresenter: MenuItemPresenter,
    private val streamTipsItemPresenter: MenuItemPresenter,
    categoryRepository: GameBroadcastCategoryRepository,
    ingestTestResult: IngestTestResult
) : RxPresenter<GameBroadcastInfoPresenter.StreamInfoState, GameBroadcastInfoViewDelegate>() {

    // Compares the params that would be used with the bitrate-based recommendation. When no custom
    // params are saved, both arguments come from the same getRecommendedQuality call on the same
    // ingested bitrate.
    private fun areCurrentParamsTooHigh(streamParameters: StreamParameters): Boolean {
        return streamQualityHelper.areStreamParamsTooHigh(
            currentStreamQualityParams(streamParameters),
            recommendedParameters(streamParameters)
        )
    }

    // Saved custom params take priority. Otherwise it falls back to the recommendation derived
    // from the ingest test bitrate, which is the same value recommendedParameters returns.
    private fun currentStreamQualityParams(streamParameters: StreamParameters): StreamQualityParams {
        return streamParameters.customStreamQualityParams
            ?: streamQualityHelper.getRecommendedQuality(streamParameters.ingestTestResult.ingestedBitrate)
    }

    // On success, the fetched info becomes a BroadcastInfoFetched state update. That event then
    // reaches the side-effect observer as a StreamInfoEvent, so the metadata presenter is
    // refreshed too. On failure, only unavailability is tracked, and the state keeps its empty
    // defaults.
    private fun fetchBroadcastConfig() {
        asyncSubscribe(streamInfoFetcher.fetchBroadcastInfo(), {
            availabilityTracker.trackAvailability(
                AvailabilityComponent.MobileBroadcastingSetup,
                Availability.Available
            )
            stateUpdater.pushStateUpdate(
                StreamInfoEvent.BroadcastInfoFetched(
                    it
                )
            )
        }, {
            availabilityTracker.trackAvailability(
                AvailabilityComponent.MobileBroadcastingSetup,
                Availability.Unavailable(CommonUnavailabilityReason.ApiError.reason)
            )
        })
    }

    // Runs on every attach, and only when the updated quality settings experience is on. It binds
    // the quality header, quality item and tips item into the containers the view delegate
    // provides.
    private fun maybeAttachUpdatedExperience(viewDelegate: GameBroadcastInfoViewDelegate) {
        if (mobileBroadcastingExperiment.isUpdatedQualitySettingsExperience()) {
            streamQualitySectionHeaderPresenter.setViewDelegateContainer(viewDelegate.streamQualityHeaderContainer)
            streamQualitySectionHeaderPresenter.show(null)

            streamQualityItemPresenter.setViewDelegateContainer(viewDelegate.streamQualityItemContainer)
            streamQualityItemPresenter.show(
                title = StringResource.fromStringId(StringsR.string.stream_quality),
                description = userQualitySettingsProvider.getGameBroadcastQualityParams()?.let { params ->
                    val simpleQualityOption = streamQualityHelper.getSimpleOptionForQualityParams(params)
                    val detailedSummaryString = when (simpleQualityOption) {
                        SimpleQualityOption.CUSTOM -> params.toDetailedSummaryString(activity)
                        else -> params.toSummaryString(activity)
                    }

                    simpleQualityOption.shortDescription(detailedSummaryString)
                }
            )


            streamTipsItemPresenter.setViewDelegateContainer(viewDelegate.streamTipsItemContainer)
            streamTipsItemPresenter.show(
                title = StringResource.fromStringId(StringsR.string.game_broadcast_stream_tips_fragment_title)
            )
        }
    }

    // Only click events go through. init subscribes this handler only while the updated experience
    // is on.
    internal fun onStreamQualityClicked(event: MenuItemPresenter.Event) {
        if (event is MenuItemPresenter.Event.View.Click) {
            stateUpdater.pushStateUpdate(StreamQualityRequested)
        }
    }

    // Same filtering as for the quality item: anything but a click is ignored.
    internal fun onStreamTipsClicked(event: MenuItemPresenter.Event) {
        if (event is MenuItemPresenter.Event.View.Click) {
            stateUpdater.pushStateUpdate(StreamTipsClicked)
        }
    }

    // Called from the side-effect observer after the event has been processed, so state already
    // reflects this event.
    private fun onViewEventReceived(viewEvent: ViewEvent, state: StreamInfoState) {
        when (viewEvent) {
            is StreamQualityRequested -> {
                showSimpleQualityConfig(state.params.ingestTestResult)
            }
            is StreamTipsClicked -> {
                showStreamTips()
            }
            is StartStreamClicked -> {
                // A failed check has already shown its toast, so nothing is tracked and the HUD is
                // not opened.
                if (verifyBroadcastingParams(viewEvent.params)) {
                    gameBroadcastSetupTracker.trackOpenHudTapped()
                    // The warning applies only in the updated experience. Both dialog buttons
                    // record the choice. Adjust goes back to quality selection with this ingest
                    // result, and launch-anyway proceeds exactly like the else branch.
                    if (mobileBroadcastingExperiment.isUpdatedQualitySettingsExperience() &&
                        areCurrentParamsTooHigh(viewEvent.params)
                    ) {
                        gameBroadcastSetupTracker.trackSelectedStreamQualityWarningShown(
                            currentStreamQualityParams(viewEvent.params),
                            recommendedParameters(viewEvent.params)
                        )
                        streamQualityWarningConfirmationDialog.createDialog(
                            adjustQualityListener = {
                                gameBroadcastSetupTracker.trackStreamQualityWarningInteraction(
                                    launchAnyway = false
                                )
                                showSimpleQualityConfig(viewEvent.params.ingestTestResult)
                            },
                            launchAnywayListener = {
                                gameBroadcastSetupTracker.trackStreamQualityWarningInteraction(
                                    launchAnyway = true
                                )
                                openStreamControlHud(viewEvent.params)
                            }
                        ).show()
                    } else {
                        openStreamControlHud(viewEvent.params)
                    }
                }
            }
        }
    }

    // Order matters here. The onboarding flag is read for the tooltip while building
    // StreamControlsParams, and only afterwards set to true, so the tooltip shows on the first
    // launch only. Stopping and starting the stream are not involved. The metadata presenter's
    // resources are cleared before the screen capture request.
    private fun openStreamControlHud(streamParameters: StreamParameters) {
        streamMetadataPresenter.clearResources()
        gameBroadcastSetupTracker.trackLaunchGameSnapshot(
            currentStreamQualityParams(streamParameters),
            recommendedParameters(streamParameters),
            streamParameters.ingestTestResult.ingestedBitrate
        )
        gameBroadcastingRouter.requestScreenCapturePermission(
            StreamControlsParams(
                screenCaptureParams = ScreenCaptureParams(
                    broadcastingParams = streamParameters.toServiceParams(),
                    streamQualityParams = currentStreamQualityParams(streamParameters),
                    selectedIngestServer = streamParameters.ingestTestResult.ingestServer,
                    recommendedQualityParams = streamQualityHelper.getRecommendedQuality(streamParameters.ingestTestResult.ingestedBitrate)
                ),
                showStreamControlsOnboardingTooltip = !broadcastSharedPrefs.hasShownStreamControlsOnboarding
            )
        )
        // Reached only after verifyBroadcastingParams, so the category is non-null here in
        // practice.
        broadcastSharedPrefs.savedStreamCategoryId = streamParameters.streamMetadata.category?.id

        if (!broadcastSharedPrefs.hasShownStreamControlsOnboarding) {
            broadcastSharedPrefs.hasShownStreamControlsOnboarding = true
        }
        updateBroadcastInfo(streamParameters)
        // A null shouldForceArchive skips the archive request entirely, leaving the server setting
        // untouched.
        streamParameters.shouldForceArchive?.let { shouldForceArchive ->
            updateArchiveVodsSetting(streamParameters.channel.id, shouldForceArchive)
        }
    }

    private fun recommendedParameters(streamParameters: StreamParameters): StreamQualityParams {
        return streamQualityHelper.getRecommendedQuality(streamParameters.ingestTestResult.ingestedBitrate)
    }

    // Records SIMPLE as the last-used destination before routing. Every call in this class uses
    // the default returnToCategory, so the previous tag is always the info fragment's tag.
    private fun showSimpleQualityConfig(ingestTestResult: IngestTestResult, returnToCategory: Boolean = false) {
        broadcastSharedPrefs.lastUsedQualitySettingsDestination = QualitySettingsDestination.SIMPLE
        broadcastRouter.routeToRequirement(
            prevFragmentTag = if (returnToCategory) "GameBroadcastCategoryFragmentTag" else "GameBroadcastInfoFragmentTag",
            requirement = GameBroadcastRequirement.QualitySettingsSelectionRequired(ingestTestResult)
        )
    }

    // Runs without waiting for a result. A Success response does nothing, and an Error response
    // shows a toast only.
    private fun updateArchiveVodsSetting(channelId: Int, enableVodArchive: Boolean) {
        asyncSubscribe(videoStreamSettingsProvider.updateArchiveVodsSetting(channelId, enableVodArchive)) {
            when (it) {
                is VideoStreamSettingsResponse.Success -> Unit
                is VideoStreamSettingsResponse.Error -> toastUtil.showToast(StringsR.string.save_your_broadcasts_error_toast)
            }
        }
    }

    // Sends the metadata as a channel update, with isStreamSponsored always false. Broadcast setup
    // is exited on both outcomes. Only on success, and only when the category has a
    // gamePackageName, is the game launched and tracked. A failure shows a network-error toast
    // first.
    private fun updateBroadcastInfo(streamParameters: StreamParameters) {
        asyncSubscribe(streamInfoFetcher.updateBroadcastInfo(
            UpdateChannelModel(
                status = streamParameters.streamMetadata.title,
                game = streamParameters.streamMetadata.category?.category,
                language = streamParameters.streamMetadata.language,
                tagIds = streamParameters.streamMetadata.tags.map { it.id },
                freeformTagNames = streamParameters.streamMetadata.freeformTags.map { it.name },
                liveUpNotification = streamParameters.streamMetadata.liveUpNotification,
                isStreamSponsored = false,
                contentLabels = streamParameters.streamMetadata.contentLabels
            )),
            {
                broadcastRouter.exitMobileBroadcasting()
                streamParameters.streamMetadata.category?.gamePackageName?.let {
                    gameBroadcastSetupTracker.trackLaunchSelectedGame(streamParameters.streamMetadata.category.category)
                    broadcastRouter.launchAppWithPackageName(it)
                }
            },
            {
                toastUtil.showToast(StringsR.string.network_error)
                broadcastRouter.exitMobileBroadcasting()
            })
    }

    // The title is checked before the category, so only one toast appears. For example, an empty
    // title with a null category shows only the empty-title message. A title made only of spaces
    // is not empty and passes.
    private fun verifyBroadcastingParams(streamParameters: StreamParameters): Boolean {
        var noErrors = true
        if (streamParameters.streamMetadata.title.isEmpty()) {
            toastUtil.showToast(StringsR.string.empty_titles_not_allowed)
            noErrors = false
        } else if (streamParameters.streamMetadata.category == null) {
            toastUtil.showToast(StringsR.string.empty_category_is_not_allowed)
            noErrors = false
        }
        return noErrors
    }

    // The legacy rerun and tips menu entries are visible only when the updated experience is off,
    // because the updated experience shows tips as an in-screen item instead.
    fun attachMenu(menu: Menu) {
        val shouldShowLegacyMenuItems = !mobileBroadcastingExperiment.isUpdatedQualitySettingsExperience()
        menu.findItem(R.id.rerun_test).isVisible = shouldShowLegacyMenuItems
        menu.findItem(R.id.broadcast_info_overflow_menu_item_stream_tips).isVisible = shouldShowLegacyMenuItems
    }

    override fun onActive() {
        super.onActive()
        gameBroadcastSetupTracker.trackConfigPageView()
    }

    // Tracks the tap from the config screen, then asks the router to rerun the ingest test.
    fun rerunIngestTest() {
        gameBroadcastSetupTracker.trackRerunNetworkTestTapped(BroadcastSetupScreen.Config)
        broadcastRouter.rerunIngestTest()
    }

    // Returns true so a menu handler treats the tap as consumed. The share text is built from the
    // current account's username.
    fun shareStream(): Boolean {
        gameBroadcastSetupTracker.trackShareStreamTapped()
        shareHelper.shareText(shareHelper.getShareTextForMobileStream(accountManager.username).body, null)
        return true
    }

    // Returns true for menu handling. onViewEventReceived calls it too and ignores the result.
    fun showStreamTips(): Boolean {
        gameBroadcastSetupTracker.trackStreamTipsTapped()
        broadcastRouter.routeToStreamTipsFromBroadcastInfoFragment()
        return true
    }

    // The whole screen state is this single StreamParameters value, so equality and re-rendering
    // follow it.
    data class StreamInfoState(val params: StreamParameters) : PresenterState, ViewDelegateState

    // This is declared above init, so it is initialized before init registers it and subscribes to
    // it. The initial state has an empty title, a null category, empty lists and
    // BroadcasterLanguage.Other. The saved custom quality params are read only once, at
    // construction.
    private val stateUpdater = object : StateUpdater<StreamInfoState, GameBroadcastConfigUpdateEvent>(
        StreamInfoState(
            StreamParameters(
                channel = accountManager.userModel,
                streamMetadata = StreamMetadata(
                    "",
                    null,
                    "",
                    emptyList(),
                    emptyList(),
                    null,
                    BroadcasterLanguage.Other,
                    emptyList()
                ),
                ingestTestResult = ingestTestResult,
                customStreamQualityParams = userQualitySettingsProvider.getGameBroadcastQualityParams(),
                shouldForceArchive = null
            )
        )
    ) {
        // Every event, view events included, produces a new state from StreamParametersUpdater
        // before any side effect sees it.
        override fun processStateUpdate(
            currentState: StreamInfoState,
            updateEvent: GameBroadcastConfigUpdateEvent
        ): StreamInfoState {
            return StreamInfoState(
                params = streamParametersUpdater.updateStreamParameters(
                    activity = activity,
                    params = currentState.params,
                    updateEvent = updateEvent
                )
            )
        }
    }

    // Sets up wiring in a fixed order. Sub-presenters are registered for lifecycle events,
    // rendering is tied to state changes, and the updater is registered. Then the event sources
    // and the side-effect stream are subscribed, and the broadcast info fetch runs last.
    init {
        registerSubPresentersForLifecycleEvents(
            streamMetadataPresenter,
            streamQualitySectionHeaderPresenter,
            streamQualityItemPresenter,
            streamTipsItemPresenter
        )
        renderViewOnStateChange()
        registerStateUpdater(stateUpdater)

        // Edits made in the metadata sub-presenter are fed back into this presenter's state.
        directSubscribe(streamMetadataPresenter.observeStreamInfoUpdates()) { stateUpdater.pushStateUpdate(it) }

        // The first element of each side-effect triple is ignored. Only the post-update state and
        // the triggering event are used.
        directSubscribe(stateUpdater.sideEffectObserver) { (_, state, event) ->
            when (event) {
                is ViewEvent -> onViewEventReceived(event, state)
                is StreamInfoEvent -> streamMetadataPresenter.updateStreamMetadata(
                    streamMetadata = state.params.streamMetadata,
                    updateEvent = event
                )
                // Quality changes need no side effect here: the state already holds them.
                is GameBroadcastConfigUpdateEvent.StreamQualityEvent -> Unit
            }
        }

        // Each category chosen in the repository becomes a CategoryUpdated event, which also
        // updates the metadata presenter through the side-effect path.
        directSubscribe(categoryRepository.observeSelectedCategoryModel()) {
            stateUpdater.pushStateUpdate(StreamInfoEvent.CategoryUpdated(it))
        }

        // The experiment is checked once, at construction. If it is off, clicks on the quality and
        // tips items are never observed.
        if (mobileBroadcastingExperiment.isUpdatedQualitySettingsExperience()) {
            directSubscribe(streamQualityItemPresenter.viewEventObserver()) { onStreamQualityClicked(it) }
            directSubscribe(streamTipsItemPresenter.viewEventObserver()) { onStreamTipsClicked(it) }
        }

        // Runs once per presenter instance, not on each attach.
        fetchBroadcastConfig()
    }

    // The metadata presenter is bound to its own sub-view, and the updated-experience items are
    // attached before view events are forwarded. super.attach runs last. Each attach adds a new
    // subscription to the delegate's events.
    override fun attach(viewDelegate: GameBroadcastInfoViewDelegate) {
        streamMetadataPresenter.attach(viewDelegate.streamMetadataViewDelegate)
        maybeAttachUpdatedExperience(viewDelegate)
        directSubscribe(viewDelegate.eventObserver()) { stateUpdater.pushStateUpdate(it) }
        super.attach(viewDelegate)
    }
}
