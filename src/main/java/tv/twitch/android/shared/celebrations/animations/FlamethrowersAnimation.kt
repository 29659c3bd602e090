/*
 * Shoots confetti upward from a row of evenly spaced flamethrowers along the bottom of the
 * container. One DirectionalConfettiManager is built when the object is created, so
 * animationBounds must be initialised before it. The shared helper starts it with no delay. A
 * configuration change refreshes the bounds and swaps in a source rebuilt from them.
 */
package tv.twitch.android.shared.celebrations.animations

import android.view.ViewGroup
import android.view.animation.Interpolator
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettoGenerator
import tv.twitch.android.shared.celebrations.model.FlamethrowersConfig

class FlamethrowersAnimation(
    private val container: ViewGroup,
    private val config: FlamethrowersConfig,
    generator: ConfettoGenerator
) : CelebrationsAnimator.CelebrationAnimation {
    private val animationBounds: AnimationBounds = AnimationBounds(container, 0f)
    private val multiConfettiHelper = MultiConfettiManagerHelper(container)
    private val confettiManager: ConfettiManager = createFlamethrowersConfettiManager(config, generator, animationBounds)

    private fun createFlamethrowersConfettiManager(config: FlamethrowersConfig, generator: ConfettoGenerator, animationBounds: AnimationBounds) : ConfettiManager {
        val bounds = animationBounds.displayBounds
        val flamethrowerInterpolator = Interpolator { t ->
            if (t >= 0.6f) {
                // Alpha holds at 1 until t = 0.6, then drops linearly to 0 at t = 0.8; for
                // example, t = 0.7 gives 1 - 0.1 * 5 = 0.5.
                return@Interpolator 1f.minus((t.minus(0.6f))*5f).coerceAtLeast(0f)
            }
            return@Interpolator 1f
        }

        // The source spans the bottom edge, with its right end pulled in by sizePx.
        // FlamethrowersConfettiSource splits that span into flamethrowerCount + 1 gaps, so a span
        // of 0 to 1000 with three flamethrowers emits at x = 250, 500 and 750. A count below 1
        // makes it throw.
        return DirectionalConfettiManager(container.context, generator, FlamethrowersConfettiSource(
            bounds.left,
            bounds.bottom,
            bounds.right - config.sizePx,
            bounds.bottom,
            config.flamethrowerCount
        ), container)
            .setVelocityX(config.xSpeedPxPerSec, config.xSpeedDeviation)
            .setVelocityY(-config.ySpeedPxPerSec, config.ySpeedDeviation)
            .setNumInitialCount(config.initialCountPerFlamethrower * config.flamethrowerCount)
            .setEmissionRate(config.emissionRatePerSecPerFlamethrower * config.flamethrowerCount)
            .setEmissionDuration(config.totalDurationMs)
            .setInitialRotation(0, 360)
            .setTTL(config.totalDurationMs)
            .setBound(bounds)
            .enableFadeOut(flamethrowerInterpolator)
    }

    override fun animate() {
        multiConfettiHelper.animateConfettiManager(confettiManager, 0L)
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
                    setSourceOverride(
                        FlamethrowersConfettiSource(
                            displayBounds.left,
                            displayBounds.bottom,
                            displayBounds.right - config.sizePx,
                            displayBounds.bottom,
                            config.flamethrowerCount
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
