/*
 * Builds the exit transition for left-third stream display ads. The player content fades and
 * resizes while the ad container slides out to the left. When the whole set finishes, it pushes
 * OutAnimationEnded through the delegate's event dispatcher.
 */
package tv.twitch.android.shared.display.ads.theatre.leftthird

import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionSet
import tv.twitch.android.shared.display.ads.DisplayAdContainer
import tv.twitch.android.shared.display.ads.theatre.StreamDisplayAdsViewDelegate
import tv.twitch.android.shared.ui.elements.AnimationUtil
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class LeftThirdStreamDisplayAdsViewDelegate(
    private val playerContentView: View,
    private val displayAdContainer: DisplayAdContainer,
    private val transitionHelper: TransitionHelper,
) : StreamDisplayAdsViewDelegate(playerContentView, displayAdContainer, transitionHelper) {

    override fun createOutTransitionSet(): TransitionSet {
        val transitionSet = TransitionSet()
        // The fade and the bounds change exclude the ad container, so only the slide moves it. A
        // TransitionSet runs its children together by default, so the 300 ms fade ends before the
        // 500 ms resize and slide.
        transitionSet.addTransition(
            TransitionHelper.FixedFade(Fade.OUT).also {
                it.interpolator = TransitionHelper.INTERPOLATOR
                it.excludeTarget(displayAdContainer, true)
                it.duration = 300L
            },
        )
        transitionSet.addTransition(
            ChangeBounds().also {
                it.interpolator = TransitionHelper.INTERPOLATOR
                it.excludeTarget(displayAdContainer, true)
                it.duration = 500L
            },
        )
        transitionSet.addTransition(
            Slide(Gravity.LEFT).also {
                // The accelerating interpolator makes the ad start slowly and leave quickly,
                // unlike the shared interpolator used by the other two transitions.
                it.interpolator = AccelerateInterpolator()
                it.addTarget(displayAdContainer)
                it.duration = 500L
            },
        )

        // AnimationUtil is brought into scope for its addListener extension, which takes an onEnd
        // lambda.
        with(AnimationUtil) {
            transitionSet.addListener(onEnd = {
                eventDispatcher.pushEvent(ViewEvent.OutAnimationEnded)
            })
        }
        return transitionSet
    }

    companion object
}
