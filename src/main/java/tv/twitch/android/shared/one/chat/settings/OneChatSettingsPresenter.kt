/*
 * Keeps the one-chat settings panel in step with the stored theatre layout preferences and writes
 * the user's choices back to them. Stored positions come in through the preference observer,
 * become presenter state, are converted to the view's preset form and rendered. Taps on the view
 * come back as events, which are logged for analytics and then saved to preferences. Nothing
 * pushes state from a tap directly, so what the panel shows always follows the stored position.
 */
package tv.twitch.android.shared.one.chat.settings

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.models.chat.OneChatPosition
import tv.twitch.android.models.chat.OneChatVerticalPresetPosition
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences

class OneChatSettingsPresenter @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    @Named("ScreenName") private val screenName: String,
    private val theatrePrefs: TheatreLayoutPreferences,
    private val viewDelegateFactory: OneChatSettingsViewDelegateFactory,
) : RxPresenter<OneChatSettingsPresenter.State, OneChatSettingsViewDelegate>() {
    init {
        registerWithContainer(viewDelegateFactory)

        // Each emitted position replaces the whole presenter state; there is no default state
        // before the first emission.
        theatrePrefs.oneChatPositionObserver().directSubscribe { pushState(State(it)) }
        observeViewEvents()
        observeViewAndStateChanges()
    }

    data class State(
        val position: OneChatPosition,
    ) : PresenterState

    /**
     * The horizontal position passes through unchanged, while the stored vertical percentage is
     * reduced to a preset, or null.
     */
    private fun State.convertToViewState(): OneChatSettingsViewDelegate.State {
        return OneChatSettingsViewDelegate.State(
            horizontalPosition = position.horizontalPosition,
            verticalPosition = verticalPositionPercentageToPreset(position.verticalPosition)
        )
    }

    // Returns null when the percentage matches none of the presets.
    private fun verticalPositionPercentageToPreset(position: Int): OneChatVerticalPresetPosition? {
        // Each preset's percentage is compared in turn. For example, a stored value equal to
        // Center.percentage gives Center, and any value between presets gives null, so no vertical
        // box is selected.
        return when (position) {
            OneChatVerticalPresetPosition.Top.percentage -> OneChatVerticalPresetPosition.Top
            OneChatVerticalPresetPosition.Center.percentage -> OneChatVerticalPresetPosition.Center
            OneChatVerticalPresetPosition.Bottom.percentage -> OneChatVerticalPresetPosition.Bottom
            else -> null
        }
    }

    private fun observeViewAndStateChanges() {
        // distinctUntilChanged compares the view and view-state pair, so a new emission that maps
        // to the same view state is not rendered again. For example, two different unmatched
        // percentages both map to null.
        viewAndStateObserver()
            .map { (view, state) -> view to state.convertToViewState() }
            .distinctUntilChanged()
            .directSubscribe {
                    (view, state) -> view.render(state)
            }
    }

    private fun observeViewEvents() {
        // Each tap is tracked first and then written to preferences; the panel changes only when
        // preferences emit again.
        viewEventObserver().directSubscribe {
            when (it) {
                is OneChatSettingsViewDelegate.Event.HorizontalPositionSelected -> {
                    trackSettingsChange("one_chat_display_options_horizontal", it.position.trackingString)
                    theatrePrefs.setOneChatHorizontalPosition(it.position)
                }
                is OneChatSettingsViewDelegate.Event.VerticalPositionSelected -> {
                    trackSettingsChange("one_chat_display_options", it.preset.trackingString)
                    // Vertical position is saved as the preset's percentage, so it is read back
                    // through verticalPositionPercentageToPreset.
                    theatrePrefs.setOneChatVerticalPosition(it.preset.percentage)
                }
            }
        }
    }

    /**
     * Interaction type and sub-screen are fixed; only the item key and the value differ between
     * the two events.
     */
    private fun trackSettingsChange(key: String, value: String) {
        pageViewTracker.uiInteraction(
            screenName = screenName,
            interactionType = "tap",
            subScreen = "player_settings",
            itemName = key,
            interactionContent = value
        )
    }

    fun show() {
        // Showing and hiding go entirely through the factory registered in init.
        viewDelegateFactory.inflate()
    }

    fun hide() {
        viewDelegateFactory.detach()
    }
}
