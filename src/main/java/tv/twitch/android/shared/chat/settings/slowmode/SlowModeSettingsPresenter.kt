/*
 * Drives the slow-mode chat settings panel: it keeps the panel's selection in step with the
 * channel's slow-mode duration and turns the user's picks into requests to change it. Durations
 * from ChatSettingsDataProvider are mapped by getStateFromDuration to either a preset selection or
 * a custom item, then pushed into stateUpdater, whose state is rendered to the view. Events from
 * the attached view pass through debounceSettingsToggle. A back press hides the panel and is
 * re-emitted on backButtonClickedObserver, while an option pick goes to setSlowMode. stateUpdater
 * is the one shared state, fed both by provider updates and by setSlowMode results.
 */
package tv.twitch.android.shared.chat.settings.slowmode

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.chat.settings.data.ChatSettingsDataProvider
import tv.twitch.android.shared.chat.settings.maybeStartWithSingle
import tv.twitch.android.shared.chat.settings.tracking.ChatSettingsTracker
import tv.twitch.android.shared.chat.settings.viewutil.MultiOptionSettingsViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory
import tv.twitch.android.shared.ui.menus.util.debounceSettingsToggle
import tv.twitch.android.util.async

class SlowModeSettingsPresenter @Inject constructor(
    private val viewFactory: SlowModeSettingsViewDelegateFactory,
    private val chatSettingsDataProvider: ChatSettingsDataProvider,
    private val settingsTracker: ChatSettingsTracker
) : RxPresenter<MultiOptionSettingsViewDelegate.State, MultiOptionSettingsViewDelegate>() {

    /**
     * Kept private so outside code can only observe back presses through
     * backButtonClickedObserver, never emit them.
     */
    private val backButtonClickedEvents = EventDispatcher<Unit>()
    val backButtonClickedObserver = backButtonClickedEvents.eventObserver()

    /**
     * Starts at State.Default; each SlowModeUpdated replaces the whole state with the state it
     * carries.
     */
    val stateUpdater = object : StateUpdater<MultiOptionSettingsViewDelegate.State, UpdateEvents>(
        MultiOptionSettingsViewDelegate.State.Default) {
        override fun processStateUpdate(
            currentState: MultiOptionSettingsViewDelegate.State,
            updateEvent: UpdateEvents
        ): MultiOptionSettingsViewDelegate.State {
            return when (updateEvent) {
                is UpdateEvents.SlowModeUpdated -> updateEvent.selectedState
                // A failed request keeps the current state, so the panel goes on showing the last
                // known selection.
                UpdateEvents.Error -> currentState
            }
        }

    }

    sealed class UpdateEvents : StateUpdateEvent {
        data class SlowModeUpdated(val selectedState: MultiOptionSettingsViewDelegate.State) : UpdateEvents()
        object Error : UpdateEvents()
    }

    init {
        registerViewFactory(viewFactory)

        registerStateUpdater(stateUpdater)
        renderViewOnStateChange()

        // subscribe to external events from chatSettingsDataProvider to update our view
        directSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(getStateUpdateEventFromData()),
            onNext = { state -> stateUpdater.pushStateUpdate(UpdateEvents.SlowModeUpdated(state)) })
    }

    /**
     * Inflates the factory's view; the presenter reacts to it once attach is called with that
     * delegate.
     */
    fun show() {
        viewFactory.inflate()
    }

    /**
     * Also called on a back press from the view itself.
     */
    fun hide() {
        viewFactory.detach()
    }

    /**
     * Ties this factory's view to the given bottom sheet, so the panel is shown inside that sheet.
     */
    fun registerBottomSheet(bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate) {
        registerBottomSheetWithViewDelegateFactory(
            viewFactory,
            bottomSheetViewDelegate,
            true
        )
    }

    override fun attach(viewDelegate: MultiOptionSettingsViewDelegate) {
        super.attach(viewDelegate)

        // Every event, including a repeat of the same option, is passed on to debouncing, so a
        // later repeated selection can send its request again.
        val eventObservable = viewDelegate.eventObserver()

        // Disposed on view detach, so each attach sets up exactly one fresh event subscription.
        directSubscribe(eventObservable.debounceSettingsToggle(), DisposeOn.VIEW_DETACHED, onNext = { event ->
            when (event) {
                MultiOptionSettingsViewDelegate.Events.BackButtonClicked -> {
                    // The panel is hidden before listeners hear about the back press.
                    hide()
                    backButtonClickedEvents.pushEvent(Unit)
                }
                is MultiOptionSettingsViewDelegate.Events.OptionSelected -> {
                    val slowModeSetting = event.setting
                    // Only SlowModeSetting options trigger a request; any other MultiOptionSetting
                    // type is ignored.
                    if (slowModeSetting is SlowModeSetting) {
                        setSlowMode(slowModeSetting)
                    }
                }
            }
        })
    }

    /**
     * Builds the MultiOptionSettingsViewDelegate.State based on the number of seconds for slow mode.
     * If the call is for a pre-specified duration, it will look up the pre-made slow mode setting. If not it will
     * create one and mark it as custom.
     */
    private fun getStateFromDuration(seconds: Int): MultiOptionSettingsViewDelegate.State {
        // Find a preset with this exact numSeconds value. If not, create a new one.
        val preset = SlowModeSettingsViewDelegateFactory.presetSlowModeSettings.firstOrNull { it.numSeconds == seconds }
        // For example, 30 and 0 match presets and yield Selection, while 45 matches none and
        // yields a custom item titled with the x_seconds plural for 45. That item is both the
        // added item and the selected one.
        return if (preset == null) {
            // Need to support custom slow mode incase what is set by the user isn't
            // in our list.
            val newItem = SlowModeSetting(
                isVisible = true,
                title = StringResource.fromPluralId(R.plurals.x_seconds, seconds, seconds),
                numSeconds = seconds
            )
            MultiOptionSettingsViewDelegate.State.CustomItemWithSelection(newItem, newItem)
        } else {
            MultiOptionSettingsViewDelegate.State.Selection(preset)
        }
    }

    /**
     * The stream starts with State.Default. maybeStartWithSingle joins the one-shot
     * getSlowModeSeconds read, run through async, with the update stream, and every duration is
     * mapped through getStateFromDuration.
     */
    private fun getStateUpdateEventFromData() =
        chatSettingsDataProvider.getSlowModeSecondsUpdates()
            .maybeStartWithSingle(chatSettingsDataProvider.getSlowModeSeconds().async()) {}
            .map {
                getStateFromDuration(it)
            }.startWith(MultiOptionSettingsViewDelegate.State.Default)


    /**
     * Tracking fires in doOnSubscribe, when the request starts, not when it succeeds. On success
     * the state is rebuilt from the requested seconds, not from any reply. On error, Error leaves
     * the state unchanged.
     */
    private fun setSlowMode(setting: SlowModeSetting) {
        asyncSubscribe(chatSettingsDataProvider.setSlowModeSeconds(setting.numSeconds)
            .doOnSubscribe { settingsTracker.changeSettingSlowMode(setting.numSeconds) },
            { stateUpdater.pushStateUpdate(UpdateEvents.SlowModeUpdated(getStateFromDuration(setting.numSeconds))) },
            { stateUpdater.pushStateUpdate(UpdateEvents.Error) })
    }
}
