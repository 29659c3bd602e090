/*
 * Plays a confetti rain over a container. A single DirectionalConfettiManager, built at
 * construction from RainfallConfig, emits pieces from a line along the top of the display bounds.
 * They fall and fade out late in their life. MultiConfettiManagerHelper starts the manager and
 * reports completion. On a configuration change the bounds are recomputed, and every still-active
 * manager gets the new bound and a new source.
 */
package tv.twitch.android.shared.celebrations.animations

import android.view.ViewGroup
import android.view.animation.Interpolator
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettoGenerator
import kotlin.math.max
import tv.twitch.android.shared.celebrations.model.RainfallConfig

class RainfallAnimation(
    private val container: ViewGroup,
    private val config: RainfallConfig,
    generator: ConfettoGenerator
) : CelebrationsAnimator.CelebrationAnimation {

    private val animationBounds = AnimationBounds(container, 0f)
    private val multiConfettiHelper = MultiConfettiManagerHelper(container)
    /**
     * Created during construction, using the bounds read at that time.
     */
    private val confettiManager =
        createRainfallConfettiManager(config, generator, animationBounds)

    private fun createRainfallConfettiManager(
        config: RainfallConfig,
        generator: ConfettoGenerator,
        bounds: AnimationBounds
    ): ConfettiManager {
        val contentRect = bounds.displayBounds
        val source = RainfallConfettiSource(
            contentRect.left,
            contentRect.top,
            contentRect.right - this.config.sizePx,
            contentRect.top
        )

        // Returns 1 until input reaches 0.8, then falls linearly to 0 at 1.0. For example, input
        // 0.9 gives 1 - 5 * 0.1 = 0.5.
        val interpolator = Interpolator { input ->
            if (input >= MOTION_INTERPOLATOR_START) {
                max(1f - 5f * (input - MOTION_INTERPOLATOR_START), 0f)
            } else {
                1f
            }
        }

        return DirectionalConfettiManager(
            container.context,
            generator,
            source,
            container
        )
            .setVelocityY(config.ySpeedPxPerSec, config.ySpeedDeviation)
            .setNumInitialCount(0)
            .setEmissionRate(config.emissionRatePerSec)
            .setEmissionDuration(config.totalDurationMs)
            .setInitialRotation(0, 359)
            .setTTL(config.totalDurationMs)
            .setBound(contentRect)
            .enableFadeOut(interpolator)
    }

    override fun animate() {
        // Starts with no delay. The helper attaches its listener and tracks the manager until it
        // ends.
        multiConfettiHelper.animateConfettiManager(confettiManager, 0)
    }

    override fun killAnimation() {
        // Goes straight to the manager, not through the helper.
        confettiManager.terminate()
    }


    override fun onConfigurationChanged() {
        animationBounds.updateBounds()
        multiConfettiHelper.updateConfettiManagers { confettiManagers ->
            confettiManagers.forEach { confettiManager ->
                with(confettiManager as DirectionalConfettiManager) {
                    val bounds = animationBounds.displayBounds
                    setBound(bounds)
                    // A new source is needed because the source's edges and pooled x positions are
                    // fixed when it is built.
                    setSourceOverride(
                        RainfallConfettiSource(
                            bounds.left,
                            bounds.top,
                            bounds.right - config.sizePx,
                            bounds.top
                        )
                    )
                }
            }
        }
    }

    override fun registerAnimationCompletedListener(listener: () -> Unit) {
        // Replaces any earlier listener. It runs when the helper's active set becomes empty.
        multiConfettiHelper.onAnimationsCompleted = listener
    }

    companion object {
        private const val MOTION_INTERPOLATOR_START = .8f
    }
}
