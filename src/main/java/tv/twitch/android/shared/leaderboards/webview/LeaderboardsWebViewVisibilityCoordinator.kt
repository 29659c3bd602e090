/*
 * Decides whether the leaderboard header is shown by running a state machine over load, error,
 * orientation, keyboard, community-highlight, extension and toggle events. Each public on* method
 * pushes one event. The updater folds that event into VisibilityParams and rebuilds
 * LeaderboardHeaderVisibility from scratch through visibilityFromParams, and it never emits
 * actions. Subscribers of observeVisibility receive each derived visibility. Orientation is read
 * from experience only at construction and on onConfigurationUpdated.
 */
package tv.twitch.android.shared.leaderboards.webview

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.shared.leaderboards.model.LeaderboardButtonViewState

class LeaderboardsWebViewVisibilityCoordinator @Inject constructor(
    private val activity: FragmentActivity,
    private val experience: Experience
) {

    /**
     * Every default is false, so the header starts hidden with both button flags off until a state
     * is derived.
     */
    data class LeaderboardHeaderVisibility(
        val isVisible: Boolean = false,
        val buttonViewState: LeaderboardButtonViewState = LeaderboardButtonViewState(false, false),
        val isLeaderboardAvailable: Boolean = false,
        val areExtensionsAvailable: Boolean = false,
        val shouldShowLeaderboardsExtensionsEntry: Boolean = false
    )

    sealed class Event : StateUpdateEvent {
        object OnLoaded : Event()
        object OnError : Event()
        object OnConfigurationUpdated : Event()
        data class OnKeyboardVisibilityUpdated(val isKeyboardVisible: Boolean) : Event()
        data class OnCommunityHighlightVisibilityUpdated(val isHighlightVisible: Boolean) : Event()
        data class OnExtensionsDataReady(val hasExtensions: Boolean) : Event()
        object OnToggleVisibilityRequested : Event()
    }

    /**
     * In landscape, isToggleActive picks between the user's isToggledOn choice and the automatic
     * keyboard/highlight rule.
     */
    data class LandscapeVisibilityToggle(
        val isToggleActive: Boolean,
        val isToggledOn: Boolean
    )

    /**
     * The default toggle (active, on) means a loaded landscape header shows until a keyboard or
     * highlight event deactivates the toggle.
     */
    data class VisibilityParams(
        val isLoaded: Boolean = false,
        val isError: Boolean = false,
        val isLandscape: Boolean = false,
        val isKeyboardVisible: Boolean = false,
        val isHighlightVisible: Boolean = false,
        val visibilityToggle: LandscapeVisibilityToggle = LandscapeVisibilityToggle(true, true),
        val hasExtensions: Boolean = false
    )

    data class State(
        val visibilityParams: VisibilityParams,
        val visibility: LeaderboardHeaderVisibility
    ) : PresenterState

    /**
     * Orientation is sampled once here, so a later rotation is only seen after
     * onConfigurationUpdated.
     */
    private val stateMachine = StateMachine<State, Event, PresenterAction>(
        initialState = State(
            visibilityParams = VisibilityParams(
                isLoaded = false,
                isError = false,
                isLandscape = experience.isLandscapeMode(activity),
            ),
            visibility = LeaderboardHeaderVisibility()
        ),
        stateUpdater = { state, event ->
            val currentVisibilityParams = state.visibilityParams
            val newVisibilityParams = when (event) {
                Event.OnLoaded -> {
                    currentVisibilityParams.copy(
                        isLoaded = true
                    )
                }
                Event.OnConfigurationUpdated -> {
                    currentVisibilityParams.copy(
                        isLandscape = experience.isLandscapeMode(activity)
                    )
                }
                // The new choice inverts what is currently shown, not the previous isToggledOn;
                // for example, a visible header gives isToggledOn = false. It also reactivates the
                // toggle.
                Event.OnToggleVisibilityRequested -> {
                    currentVisibilityParams.copy(
                        visibilityToggle = LandscapeVisibilityToggle(
                            isToggleActive = true,
                            isToggledOn = !state.visibility.isVisible
                        )
                    )
                }
                // No event clears isError, so once an error arrives isAvailable stays false and
                // the header stays hidden even after OnLoaded.
                Event.OnError -> {
                    currentVisibilityParams.copy(isError = true)
                }
                is Event.OnKeyboardVisibilityUpdated -> {
                    // A visible keyboard deactivates the toggle so landscape falls back to the
                    // automatic rule; hiding it reactivates the toggle with its earlier
                    // isToggledOn.
                    currentVisibilityParams.copy(
                        isKeyboardVisible = event.isKeyboardVisible,
                        visibilityToggle = currentVisibilityParams.visibilityToggle.copy(
                            isToggleActive = !event.isKeyboardVisible
                        )
                    )
                }
                is Event.OnCommunityHighlightVisibilityUpdated -> {
                    // This is the same pattern keyed on the highlight; each event sets
                    // isToggleActive from its own flag only, regardless of the other one.
                    currentVisibilityParams.copy(
                        isHighlightVisible = event.isHighlightVisible,
                        visibilityToggle = currentVisibilityParams.visibilityToggle.copy(
                            isToggleActive = !event.isHighlightVisible
                        )
                    )
                }
                is Event.OnExtensionsDataReady -> {
                    currentVisibilityParams.copy(
                        hasExtensions = event.hasExtensions
                    )
                }
            }

            noAction(
                State(
                    visibilityParams = newVisibilityParams,
                    visibility = newVisibilityParams.visibilityFromParams
                )
            )
        }
    )

    /**
     * This emits the derived visibility of every state the machine publishes.
     */
    fun observeVisibility(): Flowable<LeaderboardHeaderVisibility> =
        stateMachine.observeState().map { it.visibility }

    fun onCommunityHighlightVisibilityUpdated(isHighlightVisible: Boolean) {
        stateMachine.pushEvent(Event.OnCommunityHighlightVisibilityUpdated(isHighlightVisible))
    }

    fun onConfigurationUpdated() {
        stateMachine.pushEvent(Event.OnConfigurationUpdated)
    }

    fun onExtensionsDataReady(hasExtensions: Boolean) {
        stateMachine.pushEvent(Event.OnExtensionsDataReady(hasExtensions = hasExtensions))
    }

    fun onKeyboardVisibilityUpdated(isKeyboardVisible: Boolean) {
        stateMachine.pushEvent(Event.OnKeyboardVisibilityUpdated(isKeyboardVisible))
    }

    fun onLeaderboardsError() {
        stateMachine.pushEvent(Event.OnError)
    }

    fun onLeaderboardsLoaded() {
        stateMachine.pushEvent(Event.OnLoaded)
    }

    fun onToggleLeaderboardRequested() {
        stateMachine.pushEvent(Event.OnToggleVisibilityRequested)
    }

    private val VisibilityParams.visibilityFromParams: LeaderboardHeaderVisibility
        get() {
            // Example: loaded, no error, landscape, toggle inactive, highlight shown gives false;
            // in portrait only the keyboard matters, so a visible keyboard gives false and a
            // hidden one gives true.
            val isAvailable = isLoaded && !isError
            val isGeneralVisibility = isAvailable && if (isLandscape) {
                if (visibilityToggle.isToggleActive) visibilityToggle.isToggledOn
                else !(isHighlightVisible || isKeyboardVisible)
            } else !isKeyboardVisible

            // The first button flag ignores isError and needs only landscape plus load; the second
            // mirrors landscape visibility. The extensions entry appears only in portrait when the
            // header is visible and extensions exist.
            return LeaderboardHeaderVisibility(
                isVisible = isGeneralVisibility,
                buttonViewState = LeaderboardButtonViewState(
                    isLandscape && isLoaded,
                    isLandscape && isGeneralVisibility
                ),
                isLeaderboardAvailable = isLoaded,
                areExtensionsAvailable = hasExtensions,
                shouldShowLeaderboardsExtensionsEntry = isGeneralVisibility && !isLandscape && hasExtensions
            )

        }
}
