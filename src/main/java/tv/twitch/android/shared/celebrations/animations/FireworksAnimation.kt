/*
 * Plays fireworks as a series of staggered bursts, each from its own random point inside the
 * animation bounds and spraying in every direction. animate builds one manager per burst and hands
 * it to the shared helper with a start delay. It keeps each manager in a set so killAnimation can
 * stop all of them. On a configuration change the bounds are refreshed, and each manager gets the
 * new bounds and a new random source.
 */
package tv.twitch.android.shared.celebrations.animations

import android.view.ViewGroup
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.Utils
import tv.twitch.android.shared.celebrations.model.FireworksConfig

class FireworksAnimation(
    private val container: ViewGroup,
    private val config: FireworksConfig,
    private val generator: ConfettoGenerator
) : CelebrationsAnimator.CelebrationAnimation {
    private val multiConfettiHelper = MultiConfettiManagerHelper(container)
    private val animationBounds: AnimationBounds = AnimationBounds(container, 1f/5f)
    private val confettiManagers = mutableSetOf<ConfettiManager>()

    private fun createFireworkConfettiManager(config: FireworksConfig, generator: ConfettoGenerator, animationBounds: AnimationBounds): ConfettiManager {
        val (sourceX, sourceY) = animationBounds.getRandomPoint()
        return DirectionalConfettiManager(container.context, generator, ConfettiSource(sourceX, sourceY), container, )
            .setSpeedX(config.xSpeedPxPerSec)
            .setSpeedY(config.ySpeedPxPerSec)
            .setDirection(0, 359)
            .setTTL(config.animationDurationMs)
            .setNumInitialCount(config.initialCount)
            .setEmissionDuration(config.emissionDurationMs)
            .setEmissionRate(config.emissionRatePerSec)
            .setBound(animationBounds.displayBounds)
            .setInitialRotation(0, 180)
            .setRotationalAcceleration(360f, 180f)
            .setTargetRotationalVelocity(360f)
            .enableFadeOut(Utils.getDefaultAlphaInterpolator())
    }

    override fun animate() {
        // Counts bursts so the last one ends by the total duration. A total of 5000, an animation
        // of 2000 and a delay of 1000 give (5000 - 2000 + 1000) / 1000 = 4 bursts, starting at 0,
        // 1000, 2000 and 3000 ms, with the last ending at 5000.
        val timesLooped = (config.totalDurationMs - config.animationDurationMs + config.animationDelayMs) / config.animationDelayMs
        // When the total is too short for a single burst, nothing starts and the set from an
        // earlier run is left as it is.
        if (timesLooped == 0L) return
        confettiManagers.clear()
        for (i in 0 until timesLooped) {
            createFireworkConfettiManager(config, generator, animationBounds).let {
                multiConfettiHelper.animateConfettiManager(it,config.animationDelayMs * i)
                confettiManagers.add(it)
            }
        }
    }

    override fun killAnimation() {
        confettiManagers.forEach { it.terminate() }
    }

    override fun onConfigurationChanged() {
        animationBounds.updateBounds()
        multiConfettiHelper.updateConfettiManagers {
            it.forEach { manager ->
                (manager as DirectionalConfettiManager).run {
                    setBound(animationBounds.displayBounds)
                    val (sourceX, sourceY) = animationBounds.getRandomPoint()
                    setSourceOverride(ConfettiSource(sourceX, sourceY))
                }
            }
        }
    }

    override fun registerAnimationCompletedListener(listener: () -> Unit) {
        multiConfettiHelper.onAnimationsCompleted = listener
    }

    companion object
}
