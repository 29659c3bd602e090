/*
 * Builds the animators for a floating points label: a slow upward drift and quick fades, plus an
 * optional bounce of the points icon. Nothing here starts them, so callers start movementAnim,
 * fadeInAnim and fadeOutAnim in whatever order they need. When NullableUtils.ifNotNull hands over
 * both the icon and the Lottie view, the drift also shows and plays the Lottie view while it runs,
 * then hides it and bounces the icon.
 */
package tv.twitch.android.shared.community.points.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import tv.twitch.android.util.NullableUtils

class CommunityPointsPointsGainAnimation(
    floatingLabel: TextView,
    private val pointsIcon: ImageView?,
    private val pointsIconAnimationView: LottieAnimationView?
) {
    /**
     * Grows the icon to 120% about its own centre over 300 ms, and it returns to normal size
     * afterwards because no fill-after is set.
     */
    private val pointsIconScaleAnim = ScaleAnimation(
        1f,
        1.2f,
        1f,
        1.2f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    ).apply {
        duration = 300
    }

    /**
     * Given a single value, translationY animates from its current value to -35 px (upward) over
     * 1.5 s, easing in and out.
     */
    val movementAnim: ObjectAnimator = ObjectAnimator.ofFloat(floatingLabel, "translationY", -35f).apply {
        duration = 1500
        interpolator = AccelerateDecelerateInterpolator()

        NullableUtils.ifNotNull(
            pointsIcon,
            pointsIconAnimationView
        ) { icon, animationView ->
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animationView.visibility = View.INVISIBLE
                    icon.startAnimation(pointsIconScaleAnim)
                }

                override fun onAnimationStart(animation: Animator) {
                    animationView.visibility = View.VISIBLE
                    animationView.playAnimation()
                }
            })
        }
    }

    val fadeOutAnim: ObjectAnimator = ObjectAnimator.ofFloat(floatingLabel, "alpha", 1f, 0f).apply {
        duration = 200
    }

    val fadeInAnim: ObjectAnimator = ObjectAnimator.ofFloat(floatingLabel, "alpha", 0f, 1f).apply {
        duration = 200
    }

    companion object {}
}
