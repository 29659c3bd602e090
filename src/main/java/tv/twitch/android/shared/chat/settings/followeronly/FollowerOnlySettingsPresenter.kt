/*
 * Shows the follower-only chat mode options and keeps the selection in step with the chat settings
 * provider. While the presenter is active and its view attached, minute values from the provider
 * are mapped to a view State and pushed through stateUpdater, which re-renders the view. Picking
 * an option writes that duration, or turns the mode off, then pushes the new state if the write
 * completes. The back button detaches the view and then emits on backButtonClickedObserver for
 * outside listeners.
 */
package tv.twitch.android.shared.chat.settings.followeronly

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.chat.settings.maybeStartWithSingle
import tv.twitch.android.shared.chat.settings.data.ChatSettingsDataProvider
import tv.twitch.android.shared.chat.settings.tracking.ChatSettingsTracker
import tv.twitch.android.shared.chat.settings.viewutil.MultiOptionSettingsViewDelegate
import tv.twitch.android.shared.chat.settings.viewutil.MultiOptionSettingsViewDelegate.Events
import tv.twitch.android.shared.chat.settings.viewutil.MultiOptionSettingsViewDelegate.State
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory
import tv.twitch.android.shared.ui.menus.util.debounceSettingsToggle

class FollowerOnlySettingsPresenter @Inject constructor(
    private val viewFactory: FollowerOnlySettingsViewFactory,
    private val chatSettingsDataProvider: ChatSettingsDataProvider,
    private val settingsTracker: ChatSettingsTracker
) : RxPresenter<State, MultiOptionSettingsViewDelegate>() {

    /**
     * Error keeps whatever state is showing; Success replaces it with the given state.
     */
    sealed class UpdateEvents : StateUpdateEvent {
        object Error : UpdateEvents()
        data class Success(val selectedState: State) : UpdateEvents()
    }

    private val backButtonClickedEvents = EventDispatcher<Unit>()
    val backButtonClickedObserver: Flowable<Unit> = backButtonClickedEvents.eventObserver()

    val stateUpdater: StateUpdater<State, UpdateEvents> =
            object : StateUpdater<State, UpdateEvents>(initialState = State.Default) {
                override fun processStateUpdate(
                    currentState: State,
                    updateEvent: UpdateEvents
                ): State {
                    return when (updateEvent) {
                        // A failed write leaves the earlier selection on screen instead of showing
                        // the option the user just tapped.
                        UpdateEvents.Error -> currentState
                        is UpdateEvents.Success -> updateEvent.selectedState
                    }
                }

            }

    init {
        registerViewFactory(viewFactory)
        registerStateUpdater(stateUpdater)
        renderViewOnStateChange()

        // Every State from the provider stream is pushed as Success, so outside changes to the
        // setting overwrite the current selection.
        asyncSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(getStateUpdateEventFromData()),
            onNext = {
                stateUpdater.pushStateUpdate(UpdateEvents.Success(it))
            }
        )
    }

    /**
     * Looks for a preset whose minutes equal the value, null included, so null matches the off
     * preset. Example: 10 gives Selection of the ten-minute preset, while 45 has no preset and
     * gives CustomItemWithSelection with one FollowerOnlySetting(true, null, 45) in both slots.
     */
    private fun getStateFromDuration(integer: Int?): State {
        val presetSetting =
                FollowerOnlySettingsViewFactory.presetFollowerOnlySettings.find { it.numMinutes == integer }
        return if (presetSetting != null) {
            State.Selection(presetSetting)
        } else {
            FollowerOnlySetting(true, null, integer).let {
                State.CustomItemWithSelection(it, it)
            }
        }
    }

    /**
     * Starts with State.Default, then follows with states from the single getFollowersOnlyMinutes
     * value and the update stream, each unwrapped with get() and mapped through
     * getStateFromDuration.
     */
    private fun getStateUpdateEventFromData(): Flowable<State> {
        return chatSettingsDataProvider.getFollowersOnlyMinutesUpdates().maybeStartWithSingle(
            chatSettingsDataProvider.getFollowersOnlyMinutes()
        ) {
        }.map { int ->
            getStateFromDuration(int.get())
        }.startWith(State.Default)
    }

    /**
     * A non-null duration, including 0, is written as minutes; null turns the mode off.
     */
    private fun setFollowersOnly(setting: FollowerOnlySetting) {
        asyncSubscribe(
            (setting.numMinutes?.let {
                chatSettingsDataProvider.setFollowersOnlyMinutes(it)
            } ?: run {
                chatSettingsDataProvider.setFollowersOnlyOff()
            }).doOnSubscribe {
                settingsTracker.changeSettingFollowerDuration(setting.numMinutes)
            },
            onComplete = {
                stateUpdater.pushStateUpdate(
                    UpdateEvents.Success(getStateFromDuration(setting.numMinutes))
                )
            },
            onError = {
                stateUpdater.pushStateUpdate(UpdateEvents.Error)
            }
        )
    }

    /**
     * Detaches the view through the factory; show() inflates it again.
     */
    fun hide() {
        viewFactory.detach()
    }

    fun registerBottomSheet(bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate) {
        registerBottomSheetWithViewDelegateFactory(
            viewFactory,
            bottomSheetViewDelegate,
            true
        )
    }

    fun show() {
        viewFactory.inflate()
    }

    /**
     * Events are subscribed per attach and disposed on view detach, so a view that is attached
     * again gets a new subscription.
     */
    override fun attach(viewDelegate: MultiOptionSettingsViewDelegate) {
        super.attach(viewDelegate)

        // debounceSettingsToggle limits
        // rapid taps before any write reaches the provider.
        directSubscribe(
            viewDelegate.eventObserver()
                .debounceSettingsToggle(),
            DisposeOn.VIEW_DETACHED,
            onNext = { event ->
                when (event) {
                    is Events.OptionSelected -> {
                        (event.setting as? FollowerOnlySetting)?.let {
                            setFollowersOnly(it)
                        }
                    }
                    Events.BackButtonClicked -> {
                        // The view is detached before listeners are told about the back press.
                        hide()
                        backButtonClickedEvents.pushEvent(Unit)
                    }
                }
            }
        )
    }
}
