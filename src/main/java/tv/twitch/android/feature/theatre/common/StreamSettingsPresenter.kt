/*
 * Drives the stream settings sheet in theatre mode, from opening it to applying the choices on it.
 * A StreamSettingsClicked overlay event takes the current player settings, report model and guest
 * session, builds a StreamSettingsModel and pushes StreamSettingsInitialized, which moves the
 * state from Hidden to StreamSettings. In attach, each view event is paired with the latest state
 * and turned into an Update for the single reducer, processStateUpdate. Auto popout and background
 * audio are saved at once. Most other edits stay in state until Apply, which pushes player mode
 * and configuration, writes layout and do-not-disturb preferences, and detaches the view.
 */
package tv.twitch.android.feature.theatre.common

import androidx.fragment.app.FragmentActivity
import io.reactivex.Single
import io.reactivex.functions.Function3
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.theatre.PlayerSettingsTracker
import tv.twitch.android.feature.theatre.clip.ConfigurableClipPlayerProvider
import tv.twitch.android.models.StreamSettingsUpdate
import tv.twitch.android.models.chat.LandscapeChatMode
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.provider.experiments.helpers.DisableAudioOnlyExperiment
import tv.twitch.android.provider.experiments.helpers.OneChatExperiment
import tv.twitch.android.shared.chromecast.ChromecastHelper
import tv.twitch.android.shared.gueststar.GuestStarReportExtras
import tv.twitch.android.shared.gueststar.GuestStarRequestToJoinRepository
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionForViewerResponse
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel
import tv.twitch.android.shared.one.chat.settings.OneChatSettingsPresenter
import tv.twitch.android.shared.pip.PictureInPictureSettings
import tv.twitch.android.shared.preferences.AppSettingsManager
import tv.twitch.android.shared.preferences.BackgroundAudioSetting
import tv.twitch.android.shared.preferences.PlaybackRateSetting
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.PlayerConfiguration
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState
import tv.twitch.android.shared.theatre.data.pub.model.VideoQuality
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory
import tv.twitch.android.util.ToastUtil

/**
 * Collaborators split into three groups: providers read when the sheet opens, updaters and
 * preference stores written on Apply or on some toggles, and routers or trackers for reporting and
 * analytics.
 */
class StreamSettingsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val adapterBinder: StreamSettingsGuestsReportingAdapterBinder,
    private val appSettingsManager: AppSettingsManager,
    private val chromecastHelper: ChromecastHelper,
    private val disableAudioOnlyExperiment: DisableAudioOnlyExperiment,
    private val guestStarRequestToJoinRepository: GuestStarRequestToJoinRepository,
    private val oneChatExperiment: OneChatExperiment,
    private val oneChatSettingsPresenter: OneChatSettingsPresenter,
    private val pictureInPictureSettings: PictureInPictureSettings,
    private val playerConfigurationUpdater: DataUpdater<PlayerConfiguration>,
    private val playerModeProvider: PlayerModeProvider,
    private val playerModeUpdater: DataUpdater<PlayerMode>,
    private val playerOverlayEventProvider: DataProvider<RxPlayerOverlayEvent>,
    private val reportDialogRouter: ReportDialogRouter,
    @Named("screenName") private val screenName: String,
    private val theatreConfigurationSettingsProvider: DataProvider<StreamSettings.ConfigurablePlayer>,
    private val contentReportModelProvider: DataProvider<UserReportModel>,
    private val theatreViewStateProvider: DataProvider<TheatreViewState>,
    private val toastUtil: ToastUtil,
    private val tracker: PlayerSettingsTracker,
    private val viewDelegateFactory: StreamSettingsViewDelegateFactory,
    private val theatreLayoutPreferences: TheatreLayoutPreferences
) : RxPresenter<StreamSettingsPresenter.State, StreamSettingsViewDelegate>() {

    // Set in attach and read only to show the error snackbar; before the first attach it is null,
    // so that snackbar call does nothing.
    private var viewDelegate: StreamSettingsViewDelegate? = null

    // Starts in Hidden and hands each event to the presenter's own processStateUpdate, so the
    // reducer can read chromecastHelper and oneChatExperiment at the moment an update is reduced.
    private val stateUpdater = object : StateUpdater<State, Update>(State.Hidden) {
        override fun processStateUpdate(currentState: State, updateEvent: Update): State {
            return this@StreamSettingsPresenter.processStateUpdate(currentState, updateEvent)
        }
    }

    init {
        // The state updater is registered before the subscriptions below, so every later
        // pushStateUpdate reaches the same state stream that view rendering observes.
        registerStateUpdater(stateUpdater)
        registerViewFactory(viewDelegateFactory)
        // Forwards this presenter's lifecycle events to the one-chat settings presenter, whose
        // container is supplied later in attach.
        registerSubPresentersForLifecycleEvents(oneChatSettingsPresenter)
        // Renders every state emitted while a view is attached, including Hidden.
        directSubscribe(viewAndStateObserver()) { (view, state) ->
            view.render(state)
        }
        // Both observers below are set up once, for the presenter's lifetime, not per attached
        // view.
        observePlayerModeChanges()
        observeShowSettingsRequest()
        // Guest rows in the adapter report their clicks here, separately from the view's own event
        // stream.
        directSubscribe(adapterBinder.observeGuestClickEvents()) {
            onReportGuestClicked(it)
        }
    }

    // Hidden lasts until the first StreamSettingsInitialized. In StreamSettings, currentSettings
    // is null until the user picks a mode or quality or changes another option. originalSettings
    // is what was in effect when the sheet opened.
    sealed class State : PresenterState, ViewDelegateState {
        object Hidden : State()
        data class StreamSettings(
            val currentSettings: StreamSettingsUpdate?,
            val originalSettings: StreamSettingsUpdate,
            val settingsModel: StreamSettingsModel,
            val isChatSwitchingShortcutVisible: Boolean
        ) : State()
    }

    // Snapshot built by showStreamSettings each time the sheet opens. The reducer replaces fields
    // through copy as the user edits, and Apply reads the final values from it.
    data class StreamSettingsModel(
        val configurablePlayer: StreamSettings.ConfigurablePlayer,
        val backgroundAudioSetting: BackgroundAudioSetting,
        val isAutoPopoutEnabled: Boolean,
        val isChromecastConnected: Boolean,
        private val isSoundtrackUpdatesEnabled: Boolean,
        val userReportModel: UserReportModel,
        val usesCustomPip: Boolean,
        val disableAudioOnly: Boolean,
        val doNotDisturbEnabled: Boolean,
        val guestUserReportModels: List<UserReportModel>,
        val playbackRateSetting: PlaybackRateSetting,
        val isChatOverlayChecked: Boolean,
        val isColumnChatChecked: Boolean,
        val isNoChatChecked: Boolean
    )

    // One subclass per user edit plus StreamSettingsInitialized. The reducer handles each of them
    // explicitly for the StreamSettings state.
    sealed class Update : StateUpdateEvent {
        data class PlaybackRateSettingSelected(val setting: PlaybackRateSetting) : Update()
        object ChatOnlyModeSelected : Update()
        data class SelectedQualityUpdated(val selectedQuality: String?) : Update()
        data class AudioOnlyModeSelected(val audioOnlyName: String?) : Update()
        data class AutoPopoutSwitchToggled(val isEnabled: Boolean) : Update()
        data class BackgroundAudioSettingSelected(val setting: BackgroundAudioSetting) : Update()
        data class DoNotDisturbToggled(val isEnabled: Boolean) : Update()
        data class ColumnCheckboxUpdated(val isChecked: Boolean) : Update()
        data class OneChatCheckboxUpdated(val isChecked: Boolean) : Update()
        data class NoChatCheckboxUpdated(val isChecked: Boolean) : Update()
        data class StreamSettingsInitialized(
            val originalSettings: StreamSettingsUpdate,
            val settingsModel: StreamSettingsModel
        ) : Update()
    }

    // Only called from attach when the one-chat experiment is on, and disposed when the view
    // detaches, so each attach adds one fresh subscription.
    private fun observeChatModeChanges() {
        directSubscribe(
            theatreViewStateProvider.dataObserver()
                .map { !it.isPortrait && it.chatViewModel.isOneChatMode() }
                .distinctUntilChanged(),
            DisposeOn.VIEW_DETACHED
        ) {
            when (it) {
                true -> oneChatSettingsPresenter.show()
                false -> oneChatSettingsPresenter.hide()
            }
        }
    }

    private fun observePlayerModeChanges() {
        // No DisposeOn argument is given, so this subscription is not tied to view detach.
        directSubscribe(playerModeProvider.playerModeObserver()) { playerMode ->
            when (playerMode) {
                // Any minimized or picture-in-picture mode closes the sheet, so it is not left
                // open behind a player that no longer fills the screen.
                PlayerMode.MINIMIZED,
                PlayerMode.MINIMIZED_AUDIO_ONLY,
                PlayerMode.MINIMIZED_CHAT_ONLY,
                PlayerMode.PICTURE_IN_PICTURE -> {
                    viewDelegateFactory.detach()
                }
                else -> {
                    // nothing to do
                }
            }
        }
    }

    private fun observeShowSettingsRequest() {
        // switchMapSingle drops a pending lookup when a newer click arrives, so only the latest
        // click opens the sheet.
        directSubscribe(
            playerOverlayEventProvider.dataObserver()
                .ofType(RxPlayerOverlayEvent.StreamSettingsClicked::class.java)
                .switchMapSingle {
                    // Each source gives just its current first value through firstOrError. A
                    // source that completes without a value becomes an error rather than a wait.
                    // The three values are packed into a Triple for destructuring below.
                    Single.zip(
                        theatreConfigurationSettingsProvider.dataObserver().firstOrError(),
                        contentReportModelProvider.dataObserver().firstOrError(),
                        guestStarRequestToJoinRepository.guestStarSessionForViewerObserver()
                            .firstOrError(),
                        Function3 { player, reportModel, session -> Triple(player, reportModel, session) }
                    )
                }
        ) { (player, reportModel, session) ->
            showStreamSettings(player, reportModel, session)
        }
    }

    // Apply handler. It validates the layout checkboxes, pushes player changes, saves preferences,
    // then closes the sheet. isCcEnabled comes from the Apply event, not from state.
    private fun onApplySettingsClicked(state: State, isCcEnabled: Boolean) {
        when (state) {
            State.Hidden -> {
                // Nothing to apply while the settings are hidden
            }
            is State.StreamSettings -> {
                // For example, with only Column checked the count is 1, so the snackbar shows and
                // nothing is saved. The sheet stays open for another try.
                if (!atLeastTwoCheckboxesSelected(state.settingsModel)) {
                    viewDelegate?.showErrorSnackbar()
                    return
                }

                // A null currentSettings means nothing was touched since opening, so player
                // tracking and both player pushes are skipped. Any checkbox, rate, popout or audio
                // edit sets it to originalSettings, so configuration is still pushed in those
                // cases.
                state.currentSettings?.let {
                    trackCurrentPlayerMode(it)
                    // The player mode is applied and pushed only when the choice differs from the
                    // one at opening. Picking the same option again skips applyStreamSettings.
                    if (it != state.originalSettings) {
                        state.settingsModel.configurablePlayer.applyStreamSettings(it)
                        playerModeUpdater.pushUpdate(it.getPlayerMode())
                    }
                    // Quality, playback rate and captions are pushed whenever currentSettings is
                    // non-null, even when the mode did not change, because rate and captions can
                    // change on their own.
                    playerConfigurationUpdater.pushUpdate(
                        PlayerConfiguration(
                            VideoQuality(it.selectedQuality),
                            state.settingsModel.playbackRateSetting.rate,
                            isCcEnabled
                        )
                    )
                }
                // Do-not-disturb is only in state until this point, unlike auto popout and
                // background audio, which were saved when toggled.
                appSettingsManager.doNotDisturbEnabled = state.settingsModel.doNotDisturbEnabled
                // Built in a fixed order: overlay, column, hidden.
                val chatModes = mutableListOf<LandscapeChatMode>()
                if (state.settingsModel.isChatOverlayChecked) chatModes.add(LandscapeChatMode.OneChat)
                if (state.settingsModel.isColumnChatChecked) chatModes.add(LandscapeChatMode.Column)
                if (state.settingsModel.isNoChatChecked) chatModes.add(LandscapeChatMode.Hidden)
                // Compared as sets, so order does not count. For example, a saved list of Column
                // and OneChat equals a new list of OneChat and Column, and nothing is tracked.
                if (theatreLayoutPreferences.getChatModesList().toSet() != chatModes.toSet()) {
                    // The names are sorted before joining, so OneChat plus Hidden is sent as
                    // "no_chat,one_chat" whatever order they were checked in.
                    tracker.trackChatModeSelectionUpdated(
                        chatModes.map {
                            when (it) {
                                LandscapeChatMode.OneChat -> "one_chat"
                                LandscapeChatMode.Column -> "column_chat"
                                LandscapeChatMode.Hidden -> "no_chat"
                            }
                        }.sorted().joinToString(",")
                    )
                }
                // The three flags are written on every valid Apply, whether or not the tracked set
                // changed.
                theatreLayoutPreferences.chatOverlayChecked = state.settingsModel.isChatOverlayChecked
                theatreLayoutPreferences.columnChatChecked = state.settingsModel.isColumnChatChecked
                theatreLayoutPreferences.noChatChecked = state.settingsModel.isNoChatChecked
                // Closing the sheet also brings the next player mode and quality back from the
                // player when it reopens.
                viewDelegateFactory.detach()
            }
        }
    }

    // Counts the checked layout boxes. For example, overlay true, column true, no-chat false gives
    // 2, which passes; one box or none fails.
    private fun atLeastTwoCheckboxesSelected(settingsModel: StreamSettingsModel): Boolean {
        val checkboxTrues = listOf(
            settingsModel.isChatOverlayChecked,
            settingsModel.isColumnChatChecked,
            settingsModel.isNoChatChecked
        ).count { it }
        return checkboxTrues >= 2
    }

    // A null name is passed through unchanged into StreamSettingsUpdate.AudioOnly by the reducer.
    private fun onAudioOnlyOptionSelected(audioOnlyName: String?) {
        stateUpdater.pushStateUpdate(Update.AudioOnlyModeSelected(audioOnlyName))
    }

    // Saved and tracked at once, before the state update, so auto popout does not wait for Apply.
    private fun onAutoPopoutToggled(isEnabled: Boolean) {
        pictureInPictureSettings.updateAutoPopoutEnabled(isEnabled)
        tracker.trackAutoPopoutChanged(isEnabled)
        stateUpdater.pushStateUpdate(Update.AutoPopoutSwitchToggled(isEnabled))
    }

    // Like auto popout, the background audio choice is saved and tracked when selected rather than
    // on Apply.
    private fun onBackgroundAudioSettingSelected(setting: BackgroundAudioSetting) {
        appSettingsManager.backgroundAudioSetting = setting
        tracker.trackBackgroundAudioChanged(setting)
        stateUpdater.pushStateUpdate(Update.BackgroundAudioSettingSelected(setting))
    }

    private fun onChatOnlyOptionSelected() {
        stateUpdater.pushStateUpdate(Update.ChatOnlyModeSelected)
    }

    // Only updates state. The preference is written by onApplySettingsClicked.
    private fun onDoNotDisturbToggled(isEnabled: Boolean) {
        stateUpdater.pushStateUpdate(Update.DoNotDisturbToggled(isEnabled))
    }

    // Opens the report dialog for the broadcaster. Abuse is tracked only when channelId is
    // non-null, after converting it with toInt.
    private fun onReportBroadcasterClicked(model: UserReportModel) {
        val reportableId = model.contentId
        reportDialogRouter.showReportFragment(activity, model)
        model.channelId?.let {
            tracker.trackReportAbuse(it.toInt())
        }
    }

    // Called for guest row clicks from the adapter binder. No tracking happens here, unlike the
    // broadcaster report.
    internal fun onReportGuestClicked(clicked: UserReportModelRecyclerItem.OnGuestClicked) {
        reportDialogRouter.showReportFragment(activity, clicked.model)
    }

    // Only records the tracking event. The issue form and its submission come back as a separate
    // view event.
    private fun onReportPlaybackIssueClicked() {
        tracker.trackReportAnIssue()
    }

    private fun onSelectedPlaybackRateUpdated(setting: PlaybackRateSetting) {
        stateUpdater.pushStateUpdate(Update.PlaybackRateSettingSelected(setting))
    }

    private fun onSelectedQualityUpdated(selectedQuality: String?) {
        stateUpdater.pushStateUpdate(Update.SelectedQualityUpdated(selectedQuality))
    }

    // Sends the issue together with the player's tracking properties, which are empty when the
    // state is Hidden, then closes the sheet and confirms with a toast.
    private fun onSubmitPlaybackIssueClicked(
        issue: String,
        properties: Map<String, Any>
    ) {
        tracker.trackReportAnIssueSubmit(issue, properties)
        viewDelegateFactory.detach()
        toastUtil.showToast(R.string.sent)
    }

    // For example, with options 1080p and auto and a saved 720p, the result is auto. With only
    // 480p and nothing saved, it is 480p. With no options, it is null.
    private fun getSelectedQuality(availableQualities: List<String>, selectedQuality: String?): String? {
        return when {
            selectedQuality != null && selectedQuality in availableQualities -> selectedQuality
            // Fall back to "auto" when the selected quality isn't offered
            availableQualities.contains(AUTO_QUALITY) -> AUTO_QUALITY
            else -> availableQualities.firstOrNull()
        }
    }

    // Wraps the chosen quality as a Chromecast or a Video setting, depending on whether a cast
    // session is connected now.
    private fun getDefaultStreamSettings(
        availableQualities: List<String>,
        selectedQuality: String?
    ): StreamSettingsUpdate {
        return getSelectedQuality(availableQualities, selectedQuality).let {
            when (chromecastHelper.isConnected()) {
                true -> StreamSettingsUpdate.Chromecast(it)
                false -> StreamSettingsUpdate.Video(it)
            }
        }
    }

    // Rebuilds the mode that was in effect when the sheet opened, so the reducer and Apply can
    // tell whether the user changed it.
    private fun getSavedSettings(configurablePlayer: StreamSettings.ConfigurablePlayer): StreamSettingsUpdate {
        val defaultSavedStreamSettings = getDefaultStreamSettings(
            configurablePlayer.qualityOptions,
            configurablePlayer.selectedQualityOption
        )

        // Clip players always get the quality-based default, whatever their player mode.
        return when (configurablePlayer) {
            is ConfigurableClipPlayerProvider -> defaultSavedStreamSettings
            else -> {
                // When vod is null, chat-only and audio-and-chat modes are restored. With a vod,
                // only audio-and-chat is, and chat-only falls back to the default.
                val savedStreamSettings = if (configurablePlayer.vod == null) {
                    when (configurablePlayer.selectedPlayerMode) {
                        PlayerMode.CHAT_ONLY -> StreamSettingsUpdate.ChatOnly
                        // A null audioOnlyName yields null here, which the elvis below turns into
                        // the default settings.
                        PlayerMode.AUDIO_AND_CHAT -> configurablePlayer.audioOnlyName?.let {
                            StreamSettingsUpdate.AudioOnly(it)
                        }
                        else -> {
                            defaultSavedStreamSettings
                        }
                    }
                } else {
                    when (configurablePlayer.selectedPlayerMode) {
                        PlayerMode.AUDIO_AND_CHAT -> configurablePlayer.audioOnlyName?.let {
                            StreamSettingsUpdate.AudioOnly(
                                it
                            )
                        }
                        else -> {
                            defaultSavedStreamSettings
                        }
                    }
                }
                savedStreamSettings ?: defaultSavedStreamSettings
            }
        }
    }

    // Reducer. Hidden ignores every event except StreamSettingsInitialized. In StreamSettings,
    // each event returns a copy with the matching field replaced.
    private fun processStateUpdate(
        state: State,
        action: Update
    ): State {
        return when (state) {
            State.Hidden -> {
                when (action) {
                    is Update.StreamSettingsInitialized -> {
                        // currentSettings starts null, so Apply skips player pushes until
                        // something changes. The chat switching shortcut flag is read from the
                        // experiment once, at initialization.
                        State.StreamSettings(
                            null,
                            action.originalSettings,
                            action.settingsModel,
                            oneChatExperiment.isEnabled()
                        )
                    }
                    else -> {
                        state
                    }
                }
            }
            is State.StreamSettings -> {
                when (action) {
                    is Update.StreamSettingsInitialized -> {
                        // A new initialization while open throws away any edits not yet applied
                        // and starts again from the new snapshot.
                        State.StreamSettings(
                            null,
                            action.originalSettings,
                            action.settingsModel,
                            oneChatExperiment.isEnabled()
                        )
                    }
                    is Update.ChatOnlyModeSelected -> {
                        state.copy(
                            currentSettings = StreamSettingsUpdate.ChatOnly,
                        )
                    }
                    is Update.AudioOnlyModeSelected -> {
                        state.copy(
                            currentSettings = StreamSettingsUpdate.AudioOnly(action.audioOnlyName),
                        )
                    }
                    is Update.SelectedQualityUpdated -> {
                        state.copy(
                            currentSettings = when (chromecastHelper.isConnected()) {
                                true -> StreamSettingsUpdate.Chromecast(action.selectedQuality)
                                false -> StreamSettingsUpdate.Video(action.selectedQuality)
                            }
                        )
                    }
                    is Update.PlaybackRateSettingSelected -> {
                        // Non-mode edits set currentSettings back to originalSettings. This
                        // replaces any mode or quality picked earlier but not applied, and makes
                        // it non-null so Apply pushes the configuration.
                        state.copy(
                            currentSettings = state.originalSettings,
                            settingsModel = state.settingsModel.copy(
                                playbackRateSetting = action.setting
                            )
                        )
                    }
                    is Update.AutoPopoutSwitchToggled -> {
                        state.copy(
                            currentSettings = state.originalSettings,
                            settingsModel = state.settingsModel.copy(
                                isAutoPopoutEnabled = action.isEnabled
                            )
                        )
                    }
                    is Update.BackgroundAudioSettingSelected -> {
                        state.copy(
                            currentSettings = state.originalSettings,
                            settingsModel = state.settingsModel.copy(
                                backgroundAudioSetting = action.setting
                            )
                        )
                    }
                    is Update.DoNotDisturbToggled -> {
                        // Unlike the other non-mode edits, do-not-disturb leaves currentSettings
                        // as it is.
                        state.copy(
                            settingsModel = state.settingsModel.copy(
                                doNotDisturbEnabled = action.isEnabled
                            )
                        )
                    }
                    is Update.NoChatCheckboxUpdated -> {
                        // The three checkbox updates only record the new flag. The check for at
                        // least two boxes happens on Apply, not here.
                        state.copy(
                            currentSettings = state.originalSettings,
                            settingsModel = state.settingsModel.copy(
                                isNoChatChecked = action.isChecked
                            )
                        )
                    }
                    is Update.ColumnCheckboxUpdated -> {
                        state.copy(
                            currentSettings = state.originalSettings,
                            settingsModel = state.settingsModel.copy(
                                isColumnChatChecked = action.isChecked
                            )
                        )
                    }
                    is Update.OneChatCheckboxUpdated -> {
                        state.copy(
                            currentSettings = state.originalSettings,
                            settingsModel = state.settingsModel.copy(
                                isChatOverlayChecked = action.isChecked
                            )
                        )
                    }
                }
            }
        }
    }

    // Chat-only and audio-only are tracked as modes. Any other setting is tracked by its quality
    // name, and nothing is tracked when that name is null.
    private fun trackCurrentPlayerMode(
        streamSettingsUpdate: StreamSettingsUpdate
    ) {
        when (streamSettingsUpdate) {
            is StreamSettingsUpdate.ChatOnly -> tracker.trackChatOnly()
            is StreamSettingsUpdate.AudioOnly -> tracker.trackAudioOnly()
            else -> streamSettingsUpdate.selectedQuality?.let(tracker::trackQualityOption)
        }
    }

    // Lets the view delegate factory drive the given bottom sheet, and passes a callback that
    // hides the one-chat settings presenter.
    fun registerBottomSheet(bottomSheet: BottomSheetBehaviorViewDelegate) {
        registerBottomSheetWithViewDelegateFactory(viewDelegateFactory, bottomSheet) {
            oneChatSettingsPresenter.hide()
        }
    }

    // Public entry point, also used by the click observer. The guest session defaults to
    // NoSession, which gives an empty guest list.
    fun showStreamSettings(
        configurablePlayer: StreamSettings.ConfigurablePlayer,
        userReportModel: UserReportModel,
        guestStarSessionResponse: GuestStarSessionForViewerResponse = GuestStarSessionForViewerResponse.NoSession
    ) {
        // Inflated before any state is pushed, so the view exists to render the StreamSettings
        // state.
        viewDelegateFactory.inflate()
        val savedSettings = getSavedSettings(configurablePlayer)
        // The mode in effect at opening is tracked here, and again on Apply if the user changes
        // anything.
        trackCurrentPlayerMode(savedSettings)
        val settingsModel = StreamSettingsModel(
            configurablePlayer,
            appSettingsManager.backgroundAudioSetting,
            pictureInPictureSettings.isAutoPopoutEnabled(),
            chromecastHelper.isConnected(),
            appSettingsManager.soundtrackUpdatesEnabled,
            userReportModel,
            pictureInPictureSettings.usesCustomPip(),
            BuildConfigUtil.isMetaVrBuild() || disableAudioOnlyExperiment.shouldDisableAudioOnly,
            appSettingsManager.doNotDisturbEnabled,
            toUserReportModels(guestStarSessionResponse),
            PlaybackRateSetting(configurablePlayer.selectedPlaybackRate),
            theatreLayoutPreferences.chatOverlayChecked,
            theatreLayoutPreferences.columnChatChecked,
            theatreLayoutPreferences.noChatChecked
        )
        // Moves the state into StreamSettings from either Hidden or an earlier StreamSettings.
        stateUpdater.pushStateUpdate(
            Update.StreamSettingsInitialized(
                originalSettings = savedSettings,
                settingsModel = settingsModel
            )
        )
        adapterBinder.setItems(toUserReportModels(guestStarSessionResponse))
    }

    // NoSession gives no models. An active session gives one model per guest, and every model
    // carries the full list of guest user ids.
    private fun toUserReportModels(guestStarSessionResponse: GuestStarSessionForViewerResponse): List<UserReportModel> {
        return when (guestStarSessionResponse) {
            GuestStarSessionForViewerResponse.NoSession -> {
                emptyList()
            }
            is GuestStarSessionForViewerResponse.ActiveSession -> {
                guestStarSessionResponse.session.guests.map {
                    toUserReportModel(
                        it,
                        guestStarSessionResponse.session.channelId,
                        guestStarSessionResponse.session.sessionId,
                        guestStarSessionResponse.session.guests.map { it.userId }
                    )
                }
            }
        }
    }

    private fun toUserReportModel(
        guestStarUserModel: GuestStarUserModel,
        channelId: String,
        sessionId: String,
        guests: List<String>
    ): UserReportModel {
        // Each guest is reported as a livestream report under this screen's name. The guest's own
        // userId, converted with toInt, is used as the channel id. The host channel and session
        // ids go into the extras.
        return UserReportModel(
            contentType = ReportContentType.LIVESTREAM_REPORT,
            contentId = "",
            userId = guestStarUserModel.userId,
            userName = guestStarUserModel.userName,
            displayName = guestStarUserModel.displayName,
            location = screenName,
            channelId = guestStarUserModel.userId.toInt(),
            extras = GuestStarReportExtras(
                hostChannelId = channelId,
                sessionId = sessionId,
                guestUserIds = guests
            )
        )
    }

    // Stores the delegate for the snackbar and hands it the guest adapter before subscribing to
    // its events.
    override fun attach(viewDelegate: StreamSettingsViewDelegate) {
        super.attach(viewDelegate)
        this.viewDelegate = viewDelegate
        viewDelegate.adapter = adapterBinder.adapter

        // withLatestFrom delivers an event only after stateObserver has emitted once, and pairs it
        // with the state at that moment. The subscription ends when the view detaches and is made
        // again on the next attach.
        directSubscribe(
            viewDelegate.eventObserver().withLatestFrom(stateObserver(), ::Pair),
            DisposeOn.VIEW_DETACHED
        ) { (event, state) ->
            when (event) {
                is StreamSettingsViewDelegate.Event.ApplySettingsClicked -> {
                    // Apply needs the whole state, so it gets the paired state rather than pushing
                    // an Update.
                    onApplySettingsClicked(
                        state,
                        event.isCcEnabled
                    )
                }
                is StreamSettingsViewDelegate.Event.SubmitPlaybackIssueClicked -> {
                    onSubmitPlaybackIssueClicked(
                        event.issue,
                        when (state) {
                            State.Hidden -> {
                                emptyMap()
                            }
                            is State.StreamSettings -> {
                                state.settingsModel.configurablePlayer.videoTrackingProperties
                            }
                        }
                    )
                }
                is StreamSettingsViewDelegate.Event.AutoPopoutSwitchToggled -> {
                    onAutoPopoutToggled(event.isEnabled)
                }
                is StreamSettingsViewDelegate.Event.BackgroundAudioSettingSelected -> {
                    onBackgroundAudioSettingSelected(
                        event.backgroundAudioSetting
                    )
                }
                is StreamSettingsViewDelegate.Event.ReportBroadcasterClicked -> {
                    onReportBroadcasterClicked(event.reportUserModel)
                }
                is StreamSettingsViewDelegate.Event.ReportPlaybackIssueClicked -> {
                    onReportPlaybackIssueClicked()
                }
                is StreamSettingsViewDelegate.Event.ChatOnlyModeSelected -> {
                    onChatOnlyOptionSelected()
                }
                is StreamSettingsViewDelegate.Event.AudioOnlyModeSelected -> {
                    onAudioOnlyOptionSelected(
                        event.audioOnlyName
                    )
                }
                is StreamSettingsViewDelegate.Event.SelectedQualityUpdated -> {
                    onSelectedQualityUpdated(
                        event.selectedQuality
                    )
                }
                is StreamSettingsViewDelegate.Event.PlaybackRateSettingSelected -> {
                    onSelectedPlaybackRateUpdated(
                        event.playbackRateSetting
                    )
                }
                is StreamSettingsViewDelegate.Event.DoNotDisturbToggled -> {
                    onDoNotDisturbToggled(
                        event.isEnabled
                    )
                }
                is StreamSettingsViewDelegate.Event.ColumnCheckboxUpdated -> {
                    // The three checkbox events go straight into the reducer, with no tracking or
                    // saving until Apply.
                    stateUpdater.pushStateUpdate(Update.ColumnCheckboxUpdated(event.isChecked))
                }
                is StreamSettingsViewDelegate.Event.OneChatCheckboxUpdated -> {
                    stateUpdater.pushStateUpdate(Update.OneChatCheckboxUpdated(event.isChecked))
                }
                is StreamSettingsViewDelegate.Event.NoChatCheckboxUpdated -> {
                    stateUpdater.pushStateUpdate(Update.NoChatCheckboxUpdated(event.isChecked))
                }
            }
        }
        // The container is attached and chat-mode changes are watched only when the experiment is
        // on, once per attach.
        if (oneChatExperiment.isEnabled()) {
            oneChatSettingsPresenter.setViewDelegateContainer(viewDelegate.oneChatSettingsContainer)
            observeChatModeChanges()
        }
    }

    companion object {
        /**
         * The quality name that getSelectedQuality falls back to when the saved quality is not
         * among the options.
         */
        private const val AUTO_QUALITY = "auto"
    }

}
