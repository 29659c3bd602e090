/*
 * Wraps the theatre layout binding, exposing the player container and background and running the
 * scale and fade animations for opening and closing. The player container is exposed twice: once
 * as a container for pager views and once as the drag-to-dismiss layout. Opening scales the whole
 * root from 10% to full size. Closing shrinks only the player container and fades the background.
 * Both run for 200 ms.
 */
package tv.twitch.android.feature.stories.theatre

import android.graphics.Point
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.feature.stories.theatre.databinding.StoriesTheatreBinding
import tv.twitch.android.feature.stories.theatre.dragging.ElasticDragDismissFrameLayout

class StoriesTheatreViewDelegate(
    private val viewBinding: StoriesTheatreBinding
) : RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(viewBinding.root) {
    /**
     * This property and dragToDismissView wrap the same playerContainer view.
     */
    val pagerContainer: ViewDelegateContainer = viewBinding.playerContainer.toContainer()
    val dragToDismissView: ElasticDragDismissFrameLayout = viewBinding.playerContainer
    val theatreBackground: View = viewBinding.theatreBackground

    /**
     * The pivot uses ScaleAnimation's absolute mode, so startPoint is in pixels from the root's
     * top-left corner. endAction defaults to null, so callers may omit it.
     */
    fun animateInFrom(startPoint: Point, endAction: (() -> Unit)? = null) {
        val scaleAnim: Animation = ScaleAnimation(
            0.1f, 1f, 0.1f, 1f,
            startPoint.x.toFloat(), startPoint.y.toFloat()
        )

        scaleAnim.duration = 200
        scaleAnim.interpolator = FastOutSlowInInterpolator()

        scaleAnim.setAnimationListener(object : Animation.AnimationListener {
            // endAction runs only when the scale finishes, so callers can wait for it before the
            // next step.
            override fun onAnimationEnd(animation: Animation) {
                endAction?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}
        })

        // Animating the root grows the background along with the player container.
        viewBinding.root.startAnimation(scaleAnim)
    }

    /**
     * endPoint is an absolute pixel pivot relative to the player container. Unlike animateInFrom,
     * endAction has no default here, so callers must pass it, even as null.
     */
    fun animateOutTo(endPoint: Point, endAction: (() -> Unit)?) {
        val scaleAnim: Animation = ScaleAnimation(
            1f, 0.1f, 1f, 0.1f,
            endPoint.x.toFloat(), endPoint.y.toFloat()

        )

        scaleAnim.duration = 200
        scaleAnim.interpolator = FastOutSlowInInterpolator()

        scaleAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                endAction?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}
        })

        // The fade starts from the background's current alpha rather than 1, so it carries on from
        // any alpha already set without a jump.
        val fadeAnim: Animation = AlphaAnimation(viewBinding.theatreBackground.alpha, 0f)
        fadeAnim.duration = 200
        fadeAnim.interpolator = FastOutSlowInInterpolator()

        // Both animations start together with the same duration. Only the scale has a listener, so
        // endAction is tied to the scale's end.
        viewBinding.playerContainer.startAnimation(scaleAnim)
        viewBinding.theatreBackground.startAnimation(fadeAnim)
    }

    companion object
}
