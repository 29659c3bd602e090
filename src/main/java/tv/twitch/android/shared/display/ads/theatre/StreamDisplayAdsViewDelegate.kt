/*
 * Shows and hides a display-ad container inside the player content view from a two-case state, and
 * animates each change through TransitionHelper. render is the only entry point. Visible resets
 * the container's horizontal offset and brings it in with a 500 ms default transition. Hidden
 * hides it and runs the subclass's out transition only when isActive is false. Subclasses supply
 * that out transition and may extend render.
 */
package tv.twitch.android.shared.display.ads.theatre

import android.view.View
import androidx.transition.TransitionSet
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.display.ads.DisplayAdContainer
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

abstract class StreamDisplayAdsViewDelegate(
    private val playerContentView: View,
    private val displayAdContainer: DisplayAdContainer,
    private val transitionHelper: TransitionHelper
) : RxViewDelegate<StreamDisplayAdsViewDelegate.StreamDisplayAdsViewState, StreamDisplayAdsViewDelegate.ViewEvent>(displayAdContainer) {

    sealed class StreamDisplayAdsViewState : ViewDelegateState {
        object Visible : StreamDisplayAdsViewState()
        data class Hidden(val isActive: Boolean) : StreamDisplayAdsViewState()
    }

    sealed class ViewEvent : ViewDelegateEvent {
        object OutAnimationEnded : ViewEvent()
    }

    override fun render(state: StreamDisplayAdsViewState) {
        when (state) {
            is StreamDisplayAdsViewState.Visible -> {
                // Clears any horizontal offset left on the container so it reappears at its
                // laid-out position.
                displayAdContainer.translationX = 0f
                // Started before show() so that the visibility change that follows falls inside
                // this transition.
                transitionHelper.beginDelayedTransition(
                    playerContentView,
                    transition = transitionHelper.createDefaultTransitionSet(500L)
                )
                show()
            }
            is StreamDisplayAdsViewState.Hidden -> {
                // An ad that is still active is hidden without the out transition
                if (!state.isActive) {
                    transitionHelper.beginDelayedTransition(
                        playerContentView,
                        transition = createOutTransitionSet()
                    )
                }
                hide()
            }
        }
    }

    abstract fun createOutTransitionSet(): TransitionSet

    companion object
}
