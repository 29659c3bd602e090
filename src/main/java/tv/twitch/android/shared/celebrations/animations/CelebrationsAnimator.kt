/*
 * Builds a confetti animation for a celebration event. Alert-set events take their effect type,
 * intensity and duration from the event data, while power-up events always get a four-second float
 * at a fixed intensity. Each animation receives a config from CelebrationConfigManager and a
 * generator that draws confetti from the supplied bitmaps. The returned CelebrationAnimation is
 * then controlled through animate, killAnimation, configuration changes and a completion listener.
 */
package tv.twitch.android.shared.celebrations.animations

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.Utils
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import com.github.jinatonic.confetti.confetto.Confetto
import java.util.Random
import java.util.concurrent.TimeUnit
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.shared.celebrations.R
import tv.twitch.android.shared.celebrations.data.CelebrationConfigManager
import tv.twitch.android.shared.celebrations.model.CelebrationEffect
import tv.twitch.android.shared.celebrations.model.CelebrationEvent
import tv.twitch.android.shared.celebrations.model.CelebrationIntensity

class CelebrationsAnimator(private val container: ViewGroup, private val configManager: CelebrationConfigManager) {

    /**
     * Helper method to create a confetti generator to be used in celebrations.
     */
    private fun createConfettiGenerator(bitmaps: List<Bitmap>) = object : ConfettoGenerator {
        // This bitmap is created only on first use, which happens only when a null Random is
        // passed in. It is a triangle tinted with the success fill colour and sized by the
        // celebration asset dimension.
        private val defaultBitmap: Bitmap by lazy {
            Utils.createTriangleBitmap(
                ContextCompat.getColor(container.context, CoreR.color.fill_success_new),
                container.context.resources.getDimensionPixelSize(R.dimen.celebration_asset_size)
            )
        }

        override fun generateConfetto(random: Random?): Confetto {
            return if (random != null) {
                // nextInt(size) picks an index from 0 until size, so each bitmap is equally
                // likely. The bitmaps list must not be empty, because java.util.Random rejects a
                // bound of zero.
                val index = random.nextInt(bitmaps.size)
                BitmapConfetto(bitmaps[index])
            } else {
                // Reports the missing Random through the crash reporter. If that call returns, a
                // confetto is still built from the default bitmap, so generation keeps going.
                CrashReporterUtil.throwDebugAndLogProd(R.string.failed_to_generate_confetti)
                BitmapConfetto(defaultBitmap)
            }
        }
    }

    /**
     * Generates the appropriate animation for the given [celebrationEvent].
     */
    fun generateAnimation(celebrationEvent: CelebrationEvent, bitmaps: List<Bitmap>): CelebrationAnimation {
        val confettiGenerator = createConfettiGenerator(bitmaps)
        return when (celebrationEvent) {
            is CelebrationEvent.AlertSetsCelebrationEvent -> {
                val celebrationData = celebrationEvent.celebrationData
                // Config getters take milliseconds, so a duration of 5 seconds becomes 5000.
                val animationTime = TimeUnit.SECONDS.toMillis(celebrationData.durationSeconds)
                // A test celebration is recognised only by this fixed alert id, and the flag is
                // passed to every config getter below.
                val isTestCelebration = (celebrationData.alertEventId == "special-id-for-debug-only")

                when (celebrationData.type) {
                    CelebrationEffect.RAIN -> {
                        val config = configManager.getConfigForRainfall(celebrationData.intensity, animationTime, isTestCelebration)
                        RainfallAnimation(container, config, confettiGenerator)
                    }
                    CelebrationEffect.FLAMETHROWER -> {
                        val config = configManager.getConfigForFlamethrowers(celebrationData.intensity, animationTime, isTestCelebration)
                        FlamethrowersAnimation(container, config, confettiGenerator)
                    }
                    CelebrationEffect.FLOAT -> {
                        val config = configManager.getConfigForFloat(celebrationData.intensity, animationTime, isTestCelebration)
                        FloatAnimation(container, config, confettiGenerator)
                    }
                    else -> {
                        // Every effect type not matched above is rendered as fireworks.
                        val config = configManager.getConfigForFireworks(celebrationData.intensity, animationTime, isTestCelebration)
                        FireworksAnimation(container, config, confettiGenerator)
                    }
                }
            }
            is CelebrationEvent.PowerUpsCelebrationEvent -> {
                // Power-up celebrations ignore event data: the duration is fixed at 4000 ms, the
                // intensity comes from the companion constant, and the animation is never treated
                // as a test celebration.
                val confettiAnimationTimeMillis = 4000L
                val config = configManager.getConfigForFloat(POWERUPS_CELEBRATION_INTENSITY, confettiAnimationTimeMillis, false)
                FloatAnimation(container, config, confettiGenerator)
            }
        }
    }

    companion object {
        /**
         * Power-up celebrations always use this intensity, and it is visible to the rest of the
         * module.
         */
        internal val POWERUPS_CELEBRATION_INTENSITY: CelebrationIntensity = CelebrationIntensity.CUTE
    }

    /**
     * Interface for animations used in celebrations.
     */
    interface CelebrationAnimation {
        fun animate()
        fun killAnimation()
        fun onConfigurationChanged()
        /**
         * Registers a callback to run when the animation finishes; each implementation decides
         * when the callback is invoked.
         */
        fun registerAnimationCompletedListener(callback: () -> Unit)
    }
}
