/*
 * Lets confetti drift up from a narrowed strip of the container's bottom edge while swaying left
 * and right. One manager is created with the object. When animate starts it, a direction change is
 * posted to the main thread every 500 ms for the whole duration, and each change flips the
 * horizontal velocity and the opposing acceleration. The fade-out interpolator dims confetti only
 * near the end of their life. On a configuration change, the narrowed source and the bounds are
 * rebuilt from the refreshed bounds.
 */
package tv.twitch.android.shared.celebrations.animations

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.animation.Interpolator
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettoGenerator
import tv.twitch.android.shared.celebrations.model.FloatConfig

class FloatAnimation(
    private val container: ViewGroup,
    private val config: FloatConfig,
    generator: ConfettoGenerator
) : CelebrationsAnimator.CelebrationAnimation {
    private val animationBounds: AnimationBounds = AnimationBounds(container, 0f)
    private val multiConfettiHelper = MultiConfettiManagerHelper(container)
    private val confettiManager: ConfettiManager = createFloatConfettiManager(config, generator, animationBounds)

    private fun changeFloatDirection(animationIndex: Long) {
        Handler(Looper.getMainLooper()).postDelayed( {
            // Odd indices set velocity +xSpeed and acceleration -0.6 xSpeed, matching the creation
            // values, and even indices mirror them. So the first real flip lands at 1000 ms, and
            // the direction alternates every 500 ms after that.
            val multiplier = if (animationIndex % 2 == 0L) -1 else 1
            confettiManager.run {
                setVelocityX(multiplier * config.xSpeedPxPerSec)
                setAccelerationX(multiplier * -1 * config.xSpeedPxPerSec * 0.6f)
            }
        }, 500 * animationIndex)
    }

    private fun createFloatConfettiManager(config: FloatConfig, generator: ConfettoGenerator, animationBounds: AnimationBounds) : ConfettiManager {
        val bounds = animationBounds.displayBounds
        val floatInterpolator = Interpolator { t ->
            if (t >= 0.9f) {
                // Alpha is 1 up to t = 0.9 and then falls by 5 per unit of t: t = 0.95 gives 0.75
                // and t = 1 gives 0.5.
                return@Interpolator 1f.minus((t.minus(0.9f))*5f).coerceAtLeast(0f)
            }
            return@Interpolator 1f
        }

        // Narrow the emission area horizontally
        val left = bounds.left + (bounds.centerX()*0.25f).toInt()
        // Each side moves in by a quarter of centerX. Bounds of 0 to 1000 have centerX 500, so
        // confetti start between x = 125 and 875.
        val right = bounds.right - (bounds.centerX()*0.25f).toInt()

        return DirectionalConfettiManager(container.context, generator, FloatConfettiSource(
            left,
            bounds.bottom,
            right,
            bounds.bottom,
        ), container)
            .setVelocityX(config.xSpeedPxPerSec)
            .setAccelerationX(config.xSpeedPxPerSec * -1 * 0.6f)
            .setVelocityY(-config.ySpeedPxPerSec, config.ySpeedDeviation)
            .setNumInitialCount(0) // No initial burst
            .setEmissionRate(config.emissionRatePerSec)
            .setEmissionDuration(config.totalDurationMs)
            .setInitialRotation(0)
            .setTTL(config.totalDurationMs)
            .setBound(bounds)
            .enableFadeOut(floatInterpolator)
    }

    override fun animate() {
        multiConfettiHelper.animateConfettiManager(confettiManager, 0L)
        // A total of 2000 ms gives four changes, posted at 500, 1000, 1500 and 2000 ms.
        val numUpdateDirections = config.totalDurationMs / 500
        (1..numUpdateDirections).forEach {
            changeFloatDirection(it)
        }
    }

    override fun killAnimation() {
        confettiManager.terminate()
    }

    override fun onConfigurationChanged() {
        animationBounds.updateBounds()
        multiConfettiHelper.updateConfettiManagers {
            it.forEach { manager ->
                val displayBounds = animationBounds.displayBounds
                (manager as DirectionalConfettiManager).run {
                    setBound(displayBounds)
                    val left = displayBounds.left + (displayBounds.centerX()*0.25f).toInt()
                    val right = displayBounds.right - (displayBounds.centerX()*0.25f).toInt()
                    // As at creation, this source lies along the bottom edge alone.
                    setSourceOverride(
                        FloatConfettiSource(
                            left,
                            displayBounds.bottom,
                            right,
                            displayBounds.bottom
                        )
                    )
                }
            }
        }
    }

    override fun registerAnimationCompletedListener(listener: () -> Unit) {
        multiConfettiHelper.onAnimationsCompleted = listener
    }

    companion object
}
