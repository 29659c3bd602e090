/*
 * Controls the whole player control overlay. It builds the header, bottom-controls and play/pause
 * child delegates on the same binding, and renders loading, expanded and play-control visibility.
 * When the requested expansion differs from what the collapsible overlay currently shows, render
 * starts a labelled delayed transition before changing visibility, so the change animates. The
 * child delegates are rendered through their own calls. This render touches only the overlay,
 * progress bar and play/pause visibility.
 */
package tv.twitch.android.shared.player.overlay

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.chromecast.ChromecastHelper
import tv.twitch.android.shared.player.overlay.databinding.PlayerControlOverlayBinding
import tv.twitch.android.shared.player.overlay.stream.PlayPauseViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class RxPlayerOverlayViewDelegate(
    private val viewBinding: PlayerControlOverlayBinding,
    private val transitionHelper: TransitionHelper,
    private val chromecastHelper: ChromecastHelper
) : RxViewDelegate<RxPlayerOverlayViewDelegate.State, ViewDelegateEvent>(viewBinding.root) {

    data class State(
        val isLoading: Boolean,
        val isExpanded: Boolean,
        val isPlayControlsVisible: Boolean
    ): ViewDelegateState

    /**
     * Built on the same viewBinding as this delegate, so the header delegate and this one both
     * change views in the same layout, including the mature disclosure container.
     */
    val playerOverlayHeaderViewDelegate =
        RxPlayerOverlayHeaderViewDelegate(viewBinding, chromecastHelper)

    val bottomPlayerControlOverlayViewDelegate =
        RxBottomPlayerControlOverlayViewDelegate(viewBinding.bottomOverlayControls, transitionHelper)

    val playPauseViewDelegate =
        PlayPauseViewDelegate(viewBinding.playPauseContainer)

    private val embeddedCollapsibleOverlayContainer: ViewGroup = viewBinding.embeddedCollapsibleOverlay
    private val embeddedPersistentOverlayContainer: ViewGroup = viewBinding.embeddedPersistentOverlay
    val matureContentDisclosureContainer =
        ViewDelegateContainer(viewBinding.matureDisclosureContainer)

    /**
     * The label comes from comparing the collapsible overlay's current visibility with the
     * requested state. Example: the overlay is VISIBLE and isExpanded is false, so the hide label
     * is returned. If the two already match, or the view is INVISIBLE, the result is null.
     */
    @StringRes
    private fun getTransitionLabel(state: State): Int? {
        return when {
            isOverlayAppearing(state) -> R.string.transition_show_player_overlay
            isOverlayHiding(state) -> R.string.transition_hide_player_overlay
            else -> null
        }
    }

    private fun isOverlayAppearing(state: State): Boolean {
        return (viewBinding.collapsiblePlayerOverlay.visibility == View.GONE) &&
                state.isExpanded
    }

    private fun isOverlayHiding(state: State): Boolean {
        return (viewBinding.collapsiblePlayerOverlay.visibility == View.VISIBLE) &&
                !state.isExpanded
    }

    /**
     * The transition has to begin before the visibility change so that the change is animated. A
     * null label, such as a repeated render with the same isExpanded, switches visibility without
     * starting a transition.
     */
    override fun render(state: State) {
        val transitionLabel = getTransitionLabel(state)
        transitionLabel?.let { label ->
            transitionHelper.beginDelayedTransition(contentView, label)
        }
        viewBinding.collapsiblePlayerOverlay.visibilityForBoolean(state.isExpanded)
        viewBinding.overlayProgressBar.visibilityForBoolean(state.isLoading)
        // Play/pause visibility is driven by its own flag, independent of isExpanded.
        playPauseViewDelegate.setVisible(state.isPlayControlsVisible)
    }
}
