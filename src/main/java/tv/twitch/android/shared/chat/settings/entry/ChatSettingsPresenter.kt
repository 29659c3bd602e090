/*
 * Drives the chat settings bottom-sheet menu. It loads moderation, identity-preview and preference
 * settings, folds them and every later change into one immutable State through a reducer, and
 * re-renders the view on each state change. Loading restarts whenever the presenter becomes active
 * with a view attached. Live moderation notices from chat arrive as the same update events that
 * the user's own toggles produce. Toggles call the backing service first and push an update only
 * after it succeeds; a failure pushes Error and shows a network toast. Opening a sub-menu detaches
 * this view before showing that sub-presenter, and registerBottomSheet ties this view and the
 * three sub-presenters to one shared bottom sheet.
 */
package tv.twitch.android.shared.chat.settings.entry

import androidx.fragment.app.FragmentActivity
import dagger.Lazy
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.chat.ChatModNoticeEvents
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.provider.experiments.helpers.AnimatedEmotesExperiment
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.model.settings.ChatIdentityPreviewSettings
import tv.twitch.android.shared.chat.pub.model.settings.ChatModerationSettings
import tv.twitch.android.shared.chat.settings.data.ChatSettingsDataProvider
import tv.twitch.android.shared.chat.settings.data.UserPreferencesServiceManager
import tv.twitch.android.shared.chat.settings.data.readablecolors.NameColorHelper
import tv.twitch.android.shared.chat.settings.followeronly.FollowerOnlySettingsPresenter
import tv.twitch.android.shared.chat.settings.identity.ChatIdentityPresenter
import tv.twitch.android.shared.chat.settings.models.ChatAppearanceViewModel
import tv.twitch.android.shared.chat.settings.models.ChatPreferencesSettings
import tv.twitch.android.shared.chat.settings.slowmode.SlowModeSettingsPresenter
import tv.twitch.android.shared.chat.settings.tracking.ChatSettingsTracker
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.Optional
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.toOptional

/**
 * twitchAccountManager is not kept as a field; it is only read once, for the display name in the
 * initial state. toastUtil is a dagger Lazy, so the toast helper is only obtained when a toast is
 * first shown.
 */
class ChatSettingsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val chatSettingsViewDelegateFactory: ChatSettingsViewDelegateFactory,
    twitchAccountManager: TwitchAccountManager,
    private val chatPropertiesProvider: IChatPropertiesProvider,
    private val chatSettingsDataProvider: ChatSettingsDataProvider,
    private val userPreferencesServiceManager: UserPreferencesServiceManager,
    private val nameColorHelper: NameColorHelper,
    private val followersOnlySettingsPresenter: FollowerOnlySettingsPresenter,
    private val slowModeSettingsPresenter: SlowModeSettingsPresenter,
    private val chatIdentityPresenter: ChatIdentityPresenter,
    private val settingsRouter: SettingsRouter,
    private val settingsTracker: ChatSettingsTracker,
    private val toastUtil: Lazy<ToastUtil>,
    private val animatedEmotesExperiment: AnimatedEmotesExperiment,
    private val experienceHelper: Experience.Helper
) : RxPresenter<ChatSettingsPresenter.State, ChatSettingsViewDelegate>() {

    /**
     * Built once at construction, so the display name and orientation are the values at that
     * moment. The InitialState event resets to this exact object rather than rebuilding it.
     * modSettings starts as null, which is also what a non-moderator keeps after loading. The
     * animated emotes row's visibility comes from the experiment, while the toggle values stay off
     * until preferences load.
     */
    private val initialState = State(
        modSettings = null,
        identitySettings = State.IdentitySettings(
            chatIdentityPreviewSettings = null,
            chatAppearanceViewModel = ChatAppearanceViewModel(
                displayName = twitchAccountManager.displayName.orEmpty(),
                adjustedNameColor = null,
                displayBadges = emptyList()
            )
        ),
        preferencesSettings = State.PreferencesSettings(
            hideOffensiveLanguageStringRes = R.string.chat_settings_preferences_offensive_language,
            isReadableColorsOn = false,
            isAnimatedEmotesSettingVisible = animatedEmotesExperiment.isAnimatedEmotesFeatureEnabled(),
            animatedEmotesEnabled = false
        ),
        isLandscape = experienceHelper.isLandscape
    )

    /**
     * modSettings is null when the user is not a moderator or the moderation settings failed to
     * load. The moderation update events copy it through ?., so once it is null they leave it
     * null.
     */
    data class State(
        val modSettings: ModSettings?,
        val identitySettings: IdentitySettings,
        val preferencesSettings: PreferencesSettings,
        val isLandscape: Boolean
    ) : PresenterState, ViewDelegateState {
        // followerOnlyAmountInMins is null when follower-only mode is off. slowModeValues is the
        // ready-made label, and it is empty when the slow-mode duration is 0.
        data class ModSettings(
            val isEmoteOnlyChatOn: Boolean,
            val isSubOnlyChatOn: Boolean,
            val followerOnlyAmountInMins: Int?,
            val slowModeValues: StringResource
        )

        data class IdentitySettings(
            val chatIdentityPreviewSettings: ChatIdentityPreviewSettings?,
            val chatAppearanceViewModel: ChatAppearanceViewModel
        )

        // hideOffensiveLanguageStringRes holds a string resource id. It starts as the neutral
        // label and is switched to the on or off label once preferences load.
        data class PreferencesSettings(
            val hideOffensiveLanguageStringRes: Int,
            val isReadableColorsOn: Boolean,
            val isAnimatedEmotesSettingVisible: Boolean,
            val animatedEmotesEnabled: Boolean
        )
    }

    sealed class UpdateEvents : StateUpdateEvent {
        object InitialState : UpdateEvents()
        /**
         * Each field is null when its request failed; modSettings is also null for a
         * non-moderator, because nothing is requested in that case.
         */
        data class Loaded(
            val modSettings: ChatModerationSettings?,
            val identityPreviewSettings: ChatIdentityPreviewSettings?,
            val preferencesSettings: ChatPreferencesSettings?
        ) : UpdateEvents()

        /**
         * Pushed when a toggle request fails. The reducer returns the current state unchanged.
         */
        object Error : UpdateEvents()
        data class EmoteOnlyToggleChanged(val isToggled: Boolean) : UpdateEvents()
        data class SubOnlyToggleChanged(val isToggled: Boolean) : UpdateEvents()
        data class SlowModeDurationChanged(val durationSeconds: Int) : UpdateEvents()
        /**
         * A null value means follower-only mode was turned off.
         */
        data class FollowerOnlyDurationChanged(val durationMinutes: Int?) : UpdateEvents()
        data class ReadableColorsToggleChanged(val isToggled: Boolean) : UpdateEvents()
        data class AnimatedEmotesToggleChanged(val isToggled: Boolean) : UpdateEvents()
        data class ConfigurationChanged(val isLandscape: Boolean) : UpdateEvents()
    }

    val stateUpdater =
        object : StateUpdater<State, UpdateEvents>(initialState) {
            // Maps the current state and one event to the next state. Each branch returns a copy
            // and never mutates the old state, and only the AnimatedEmotesToggleChanged branch has
            // a side effect.
            override fun processStateUpdate(currentState: State, updateEvent: UpdateEvents): State {
                return when (updateEvent) {
                    // Emitted first by getChatSettingsWithModChanges on each load, so the menu
                    // shows defaults until results arrive.
                    UpdateEvents.InitialState -> this@ChatSettingsPresenter.initialState

                    is UpdateEvents.Loaded -> {
                        val preferences = updateEvent.preferencesSettings
                        // modSettings is replaced outright, so a user who is no longer a moderator
                        // gets null here. Identity and preferences fall back to their current
                        // values when their load failed. Identity needs both the preview settings
                        // and the readable-colors flag from preferences, so a failed preferences
                        // load also keeps the old identity even if the preview loaded. Orientation
                        // is read again because it may have changed during the load.
                        currentState.copy(
                            modSettings = getModState(updateEvent.modSettings),
                            identitySettings = getIdentityState(
                                updateEvent.identityPreviewSettings,
                                preferences?.isReadableColorsOn
                            )
                                ?: currentState.identitySettings,
                            preferencesSettings = getPreferencesState(
                                updateEvent.preferencesSettings
                            )
                                ?: currentState.preferencesSettings,
                            isLandscape = experienceHelper.isLandscape
                        )
                    }

                    UpdateEvents.Error -> currentState
                    is UpdateEvents.EmoteOnlyToggleChanged -> {
                        // When modSettings is null, the ?. copy yields null and the state keeps no
                        // moderation settings; the next three moderation branches work the same
                        // way.
                        val updatedModSettings = currentState.modSettings?.copy(
                            isEmoteOnlyChatOn = updateEvent.isToggled
                        )
                        currentState.copy(modSettings = updatedModSettings)
                    }

                    is UpdateEvents.SubOnlyToggleChanged -> {
                        val updatedModSettings = currentState.modSettings?.copy(
                            isSubOnlyChatOn = updateEvent.isToggled
                        )
                        currentState.copy(modSettings = updatedModSettings)
                    }

                    is UpdateEvents.SlowModeDurationChanged -> {
                        // Example: 30 seconds gives the plural label for 30. A duration of 0,
                        // which is sent when slow mode is turned off, gives an empty label.
                        val updatedModSettings = currentState.modSettings?.copy(
                            slowModeValues = getSlowModeStringResource(updateEvent.durationSeconds)
                        )
                        currentState.copy(modSettings = updatedModSettings)
                    }

                    is UpdateEvents.FollowerOnlyDurationChanged -> {
                        val updatedModSettings = currentState.modSettings?.copy(
                            followerOnlyAmountInMins = updateEvent.durationMinutes
                        )
                        currentState.copy(modSettings = updatedModSettings)
                    }

                    is UpdateEvents.ReadableColorsToggleChanged -> {
                        // The name color is recomputed from the cached preview settings with the
                        // new flag. If no preview settings were loaded, the identity block is kept
                        // as it is, but the preferences flag still changes.
                        val identityState = getIdentityState(
                            currentState.identitySettings.chatIdentityPreviewSettings,
                            updateEvent.isToggled
                        )
                        currentState.copy(
                            identitySettings = identityState ?: currentState.identitySettings,
                            preferencesSettings = currentState.preferencesSettings.copy(
                                isReadableColorsOn = updateEvent.isToggled
                            )
                        )
                    }

                    is UpdateEvents.AnimatedEmotesToggleChanged -> {
                        // Tracking happens here, when the event is reduced. toggleAnimatedEmotes
                        // pushes this event only after the update succeeds, so only successful
                        // changes are tracked. The other toggles track when their request is
                        // subscribed.
                        settingsTracker.toggleAnimatedEmotes(updateEvent.isToggled)
                        currentState.copy(
                            preferencesSettings = currentState.preferencesSettings.copy(
                                animatedEmotesEnabled = updateEvent.isToggled
                            )
                        )
                    }

                    is UpdateEvents.ConfigurationChanged -> {
                        currentState.copy(isLandscape = updateEvent.isLandscape)
                    }
                }
            }
        }

    /**
     * The view factory and state updater are registered before renderViewOnStateChange wires state
     * emissions to rendering. The three sub-presenters are then registered to receive this
     * presenter's lifecycle events.
     */
    init {
        registerViewFactory(chatSettingsViewDelegateFactory)
        registerStateUpdater(stateUpdater)
        renderViewOnStateChange()
        registerSubPresentersForLifecycleEvents(
            followersOnlySettingsPresenter,
            slowModeSettingsPresenter,
            chatIdentityPresenter
        )

        // Each time the presenter becomes active with a view attached, settings are loaded again.
        // Each emission is a pair of an update event and a flag that asks for a network-error
        // toast. The leading InitialState pair carries false, so only a failed load shows the
        // toast.
        asyncSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(
                getChatSettingsWithModChanges()
            ),
            onNext = { (events, displayError) ->
                stateUpdater.pushStateUpdate(events)

                if (displayError) {
                    toastUtil.get().showToast(R.string.network_error)
                }
            }
        )

        // Moderation notices from chat are turned into the same update events the toggles use, so
        // changes made elsewhere appear without a reload. Example: SlowModeOffEvent becomes
        // duration 0, which clears the slow-mode label, and FollowerOnlyModeOffEvent becomes a
        // null duration.
        directSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(
                chatSettingsDataProvider.getModerationSettingsUpdates()
            ),
            onNext = {
                when (it) {
                    is ChatModNoticeEvents.SlowModeOnEvent -> {
                        stateUpdater.pushStateUpdate(
                            UpdateEvents.SlowModeDurationChanged(durationSeconds = it.durationSeconds)
                        )
                    }

                    is ChatModNoticeEvents.SlowModeOffEvent -> {
                        stateUpdater.pushStateUpdate(
                            UpdateEvents.SlowModeDurationChanged(durationSeconds = 0)
                        )
                    }

                    is ChatModNoticeEvents.SubsOnlyModeOnEvent -> {
                        stateUpdater.pushStateUpdate(
                            UpdateEvents.SubOnlyToggleChanged(true)
                        )
                    }

                    is ChatModNoticeEvents.SubsOnlyModeOffEvent -> {
                        stateUpdater.pushStateUpdate(
                            UpdateEvents.SubOnlyToggleChanged(false)
                        )
                    }

                    is ChatModNoticeEvents.EmoteOnlyModeOnEvent -> {
                        stateUpdater.pushStateUpdate(
                            UpdateEvents.EmoteOnlyToggleChanged(true)
                        )
                    }

                    is ChatModNoticeEvents.EmoteOnlyModeOffEvent -> {
                        stateUpdater.pushStateUpdate(
                            UpdateEvents.EmoteOnlyToggleChanged(false)
                        )
                    }

                    is ChatModNoticeEvents.FollowerOnlyModeOnEvent -> {
                        stateUpdater.pushStateUpdate(
                            UpdateEvents.FollowerOnlyDurationChanged(durationMinutes = it.minimumFollowRequired)
                        )
                    }

                    is ChatModNoticeEvents.FollowerOnlyModeOffEvent -> {
                        stateUpdater.pushStateUpdate(
                            UpdateEvents.FollowerOnlyDurationChanged(durationMinutes = null)
                        )
                    }

                    // Other moderation notices do not change any setting shown in this menu.
                    else -> {}
                }
            }
        )

        // Keeps the tracker's channel id in step with the current broadcaster, passing the id as a
        // string.
        directSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(
                chatPropertiesProvider.chatBroadcaster()
            ),
            onNext = {
                settingsTracker.updateChannelInfo(it.channelInfo.id.toString())
            }
        )

        // Back-button handling for the sub-menus is set up once here at construction, not in
        // attach.
        handleSubPresenterEvents()
    }

    /**
     * Detaches the view through the factory, and show() inflates it again. Each navigation method
     * calls this before showing its sub-menu.
     */
    private fun close() {
        chatSettingsViewDelegateFactory.detach()
    }

    /**
     * Each chatUserStatus emission drops the previous load and starts a new one through
     * switchMapSingle, so a change of moderator status refetches everything. Moderation settings
     * are requested only for moderators; non-moderators get an empty Optional straight away.
     * startWith emits InitialState, with no error flag, before any result.
     */
    private fun getChatSettingsWithModChanges(): Flowable<Pair<UpdateEvents, Boolean>> {
        return chatPropertiesProvider.chatUserStatus()
            .switchMapSingle { status ->
                val chatModSettingsSingle: Single<Optional<ChatModerationSettings>> =
                    if (status.isMod) {
                        chatSettingsDataProvider.getModerationSettings().map {
                            it.toOptional()
                        }
                    } else {
                        Single.just(Optional.empty())
                    }

                // Each source turns its own error into an empty Optional, so the zip does not fail
                // when one request fails, and whatever did load is still delivered.
                Single.zip<Optional<ChatModerationSettings>, Optional<ChatIdentityPreviewSettings>, Optional<ChatPreferencesSettings>, Pair<UpdateEvents, Boolean>>(
                    chatModSettingsSingle.onErrorReturnItem(Optional.empty()),
                    chatSettingsDataProvider.getIdentityPreviewSettings().map {
                        it.toOptional()
                    }
                        .onErrorReturn { Optional.empty() },
                    chatSettingsDataProvider.getPreferencesSettings().map { it.toOptional() }
                        .onErrorReturn { Optional.empty() },
                    { modOptional, identityOptional, preferencesOptional ->
                        // An error is shown when any of the settings this user needs failed to load
                        val menuError = (status.isMod && !modOptional.isPresent) ||
                            !identityOptional.isPresent ||
                            !preferencesOptional.isPresent

                        // Example: for a non-moderator, an empty moderation Optional is expected
                        // and does not count as an error, but a failed preferences load does, so
                        // the pair carries true and a toast is shown.
                        UpdateEvents.Loaded(
                            modSettings = modOptional.get(),
                            identityPreviewSettings = identityOptional.get(),
                            preferencesSettings = preferencesOptional.get()
                        ) to menuError
                    }
                )
            }
            .startWith(UpdateEvents.InitialState to false)
    }

    /**
     * Passes both inputs to NullableUtils.ifNotNull, whose block receives them as non-null values.
     * Callers keep the existing identity block when this returns null. The name color is adjusted
     * by NameColorHelper from the chat color hex, the username and the readable-colors flag.
     */
    private fun getIdentityState(
        chatIdentityPreviewSettings: ChatIdentityPreviewSettings?,
        isReadableColorsEnabled: Boolean?
    ): State.IdentitySettings? {
        return NullableUtils.ifNotNull(
            chatIdentityPreviewSettings,
            isReadableColorsEnabled
        ) { chatIdentityData, isReadableColorsEnabled ->
            State.IdentitySettings(
                chatIdentityPreviewSettings,
                ChatAppearanceViewModel(
                    displayName = chatIdentityData.displayName,
                    adjustedNameColor = nameColorHelper.getAdjustedNameColorInt(
                        chatIdentityData.chatColorHex,
                        chatIdentityData.username,
                        isReadableColorsEnabled
                    ),
                    displayBadges = chatIdentityData.badges
                )
            )
        }
    }

    /**
     * Null settings map to null. Otherwise the slow-mode seconds are turned into a label through
     * getSlowModeStringResource.
     */
    private fun getModState(settings: ChatModerationSettings?): State.ModSettings? {
        return settings?.run {
            State.ModSettings(
                isEmoteOnlyChatOn = isEmoteOnly,
                isSubOnlyChatOn = isSubscribersOnly,
                followerOnlyAmountInMins = followersOnlyDurationMinutes,
                slowModeValues = getSlowModeStringResource(slowModeDurationSeconds)
            )
        }
    }

    /**
     * Picks the on or off label for the offensive-language row. The animated emotes row's
     * visibility is read from the experiment again on each load, not taken from the loaded
     * settings.
     */
    private fun getPreferencesState(settings: ChatPreferencesSettings?): State.PreferencesSettings? {
        return settings?.run {
            State.PreferencesSettings(
                hideOffensiveLanguageStringRes = if (isHideOffensiveLanguageOn) {
                    R.string.chat_settings_preferences_offensive_language_on
                } else {
                    R.string.chat_settings_preferences_offensive_language_off
                },
                isReadableColorsOn = settings.isReadableColorsOn,
                isAnimatedEmotesSettingVisible = animatedEmotesExperiment.isAnimatedEmotesFeatureEnabled(),
                animatedEmotesEnabled = settings.isAnimatedEmotesOn
            )
        }
    }

    /**
     * A value of 0 means slow mode is off and gives an empty label. Any other value is passed both
     * as the plural quantity and as the format argument; for example, 120 gives the short plural
     * for 120 seconds.
     */
    private fun getSlowModeStringResource(seconds: Int): StringResource {
        return if (seconds == 0) {
            StringResource.fromEmpty()
        } else {
            StringResource.fromPluralId(
                R.plurals.x_seconds_short,
                seconds,
                seconds
            )
        }
    }

    /**
     * Back clicks from the follower-only and slow-mode sub-menus re-inflate this menu. The
     * identity presenter's back clicks are not merged here.
     */
    private fun handleSubPresenterEvents() {
        val backButtonObservable: Flowable<Unit> = Flowable.merge(
            followersOnlySettingsPresenter.backButtonClickedObserver,
            slowModeSettingsPresenter.backButtonClickedObserver
        )

        asyncSubscribe(backButtonObservable, onNext = { show() })
    }

    /**
     * This subscription is made on every attach and disposed when the view detaches, so
     * re-attaching does not stack subscriptions. Row clicks open sub-menus or other screens, and
     * switch changes start service calls.
     */
    private fun handleViewEvents(viewEventObservable: Flowable<ChatSettingsViewDelegate.ChatSettingsEvents>) {
        directSubscribe(viewEventObservable, DisposeOn.VIEW_DETACHED) {
            when (it) {
                ChatSettingsViewDelegate.ChatSettingsEvents.CloseClicked -> close()
                is ChatSettingsViewDelegate.ChatSettingsEvents.EmoteOnlyToggled -> toggleEmoteOnlyChat(
                    it.isToggled
                )

                ChatSettingsViewDelegate.ChatSettingsEvents.FollowerOnlyChatClicked -> navigateToFollowerOnlyMenu()
                ChatSettingsViewDelegate.ChatSettingsEvents.HideOffensiveLanguageClicked -> navigateToOffensiveLanguageMenu()
                ChatSettingsViewDelegate.ChatSettingsEvents.SlowModeClicked -> navigateToSlowModeMenu()
                is ChatSettingsViewDelegate.ChatSettingsEvents.SubOnlyToggled -> toggleSubOnlyChat(
                    it.isToggled
                )

                ChatSettingsViewDelegate.ChatSettingsEvents.UserIdentityClicked -> navigateToUserIdentityMenu()
                is ChatSettingsViewDelegate.ChatSettingsEvents.ReadableColorsToggled -> toggleReadableColors(
                    it.isToggled
                )

                is ChatSettingsViewDelegate.ChatSettingsEvents.AnimatedEmotesToggled -> toggleAnimatedEmotes(
                    it.isToggled
                )
            }
        }
    }

    /**
     * Closes this menu before the sub-menu is shown in the same bottom sheet, then records the
     * navigation.
     */
    private fun navigateToFollowerOnlyMenu() {
        close()
        followersOnlySettingsPresenter.show()
        settingsTracker.openFollowerOnlyMenu()
    }

    /**
     * Opens the chat filter settings screen through the router instead of an in-sheet sub-menu.
     */
    private fun navigateToOffensiveLanguageMenu() {
        close()
        settingsRouter.showSettings(activity, SettingsDestination.ViewerChatFilters)
        settingsTracker.openFiltersMenu()
    }

    private fun navigateToSlowModeMenu() {
        close()
        slowModeSettingsPresenter.show()
        settingsTracker.openSlowModeMenu()
    }

    private fun navigateToUserIdentityMenu() {
        close()
        chatIdentityPresenter.show()
        settingsTracker.openIdentityMenu()
    }

    /**
     * The state changes only after the service accepts the new value. On failure, Error leaves the
     * state unchanged and a network toast is shown.
     */
    private fun toggleAnimatedEmotes(isToggled: Boolean) {
        asyncSubscribe(
            userPreferencesServiceManager.updateAnimatedEmotesPreference(isToggled),
            onSuccess = { stateUpdater.pushStateUpdate(UpdateEvents.AnimatedEmotesToggleChanged(isToggled)) },
            onError = {
                stateUpdater.pushStateUpdate(UpdateEvents.Error)
                toastUtil.get().showToast(R.string.network_error)
            }
        )
    }

    /**
     * Tracking runs in doOnSubscribe, so an attempt is tracked even if the request then fails. The
     * state follows only when the Completable finishes.
     */
    private fun toggleEmoteOnlyChat(isToggled: Boolean) {
        asyncSubscribe(
            chatSettingsDataProvider.toggleEmoteOnlyChat(isToggled)
                .doOnSubscribe {
                    settingsTracker.toggleEmoteOnly(isToggled)
                },
            onComplete = { stateUpdater.pushStateUpdate(UpdateEvents.EmoteOnlyToggleChanged(isToggled)) },
            onError = {
                stateUpdater.pushStateUpdate(UpdateEvents.Error)
                toastUtil.get().showToast(R.string.network_error)
            }
        )
    }

    /**
     * Tracked at subscription like the moderation toggles. On success, the reducer also recomputes
     * the adjusted name color shown in the identity preview.
     */
    private fun toggleReadableColors(isToggled: Boolean) {
        asyncSubscribe(
            userPreferencesServiceManager.updateReadableChatColorsPreference(isToggled)
                .doOnSubscribe {
                    settingsTracker.toggleReadableColors(isToggled)
                },
            onSuccess = {
                stateUpdater.pushStateUpdate(UpdateEvents.ReadableColorsToggleChanged(isToggled))
            },
            onError = {
                stateUpdater.pushStateUpdate(UpdateEvents.Error)
                toastUtil.get().showToast(R.string.network_error)
            }
        )
    }

    /**
     * Same flow as the emote-only toggle: tracked at subscription, state updated on completion,
     * and on error the state is kept and a toast is shown.
     */
    private fun toggleSubOnlyChat(isToggled: Boolean) {
        asyncSubscribe(
            chatSettingsDataProvider.toggleSubOnlyChat(isToggled)
                .doOnSubscribe { settingsTracker.toggleSubOnly(isToggled) },
            onComplete = { stateUpdater.pushStateUpdate(UpdateEvents.SubOnlyToggleChanged(isToggled)) },
            onError = {
                stateUpdater.pushStateUpdate(UpdateEvents.Error)
                toastUtil.get().showToast(R.string.network_error)
            }
        )
    }

    /**
     * Hides all three sub-menus as well as this one, so no part of the settings flow stays shown.
     */
    fun closeChatSettings() {
        slowModeSettingsPresenter.hide()
        followersOnlySettingsPresenter.hide()
        chatIdentityPresenter.hide()
        close()
    }

    /**
     * Pushes the current orientation after the base handling, so the state and rendered view
     * follow the new configuration.
     */
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        stateUpdater.pushStateUpdate(UpdateEvents.ConfigurationChanged(experienceHelper.isLandscape))
    }

    /**
     * Releases the preferences service manager before the base presenter's own teardown.
     */
    override fun onDestroy() {
        userPreferencesServiceManager.onDestroy()
        super.onDestroy()
    }

    /**
     * Whether the sheet is shown follows whether modSettings is non-null. distinctUntilChanged
     * drops repeated values, so only real changes reach the sheet. The same bottom sheet delegate
     * is then passed to each sub-presenter.
     */
    fun registerBottomSheet(bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate) {
        val bottomSheetShownSource = stateObserver().map { it.modSettings != null }
            .distinctUntilChanged()

        registerBottomSheetWithViewDelegateFactory(
            chatSettingsViewDelegateFactory,
            bottomSheetViewDelegate,
            bottomSheetShownSource
        )
        followersOnlySettingsPresenter.registerBottomSheet(bottomSheetViewDelegate)
        slowModeSettingsPresenter.registerBottomSheet(bottomSheetViewDelegate)
        chatIdentityPresenter.registerBottomSheet(bottomSheetViewDelegate)
    }

    /**
     * Inflates the view through the factory. It is also called when a sub-menu's back button is
     * clicked.
     */
    fun show() {
        chatSettingsViewDelegateFactory.inflate()
    }

    /**
     * Event handling is wired after super.attach, once for each view delegate that gets attached.
     */
    override fun attach(viewDelegate: ChatSettingsViewDelegate) {
        super.attach(viewDelegate)
        handleViewEvents(viewDelegate.eventObserver())
    }
}
