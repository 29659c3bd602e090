/*
 * Builds particle settings for four celebration effects (fireworks, flamethrowers, float and
 * rainfall) from per-intensity dimension and integer resources read through the injected Context.
 * Each public getConfigFor method first returns its effect's debug override field, but only when
 * the caller passes useDebugConfig as true and that field is non-null. Otherwise it picks a
 * resource set by intensity and hands the resource ids to a private create helper, which turns
 * them into pixel sizes, counts, durations and rates. getSizePx sits on top: it sends a
 * CelebrationEvent to one of those getters and keeps only the resulting sizePx. Nothing is cached,
 * so every call reads resources again, and the public debug fields are plain mutable state read on
 * each call with no synchronization here.
 */
package tv.twitch.android.shared.celebrations.data

import android.content.Context
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import tv.twitch.android.shared.celebrations.R
import tv.twitch.android.shared.celebrations.animations.CelebrationsAnimator
import tv.twitch.android.shared.celebrations.model.CelebrationEffect
import tv.twitch.android.shared.celebrations.model.CelebrationEvent
import tv.twitch.android.shared.celebrations.model.CelebrationIntensity
import tv.twitch.android.shared.celebrations.model.FireworksConfig
import tv.twitch.android.shared.celebrations.model.FlamethrowersConfig
import tv.twitch.android.shared.celebrations.model.FloatConfig
import tv.twitch.android.shared.celebrations.model.RainfallConfig

/**
 * The Context is used only to reach its resources, so values follow the current configuration,
 * such as screen density and any resource qualifiers.
 */
class CelebrationConfigManager @Inject constructor(private val context: Context) {
    /**
     * Per-effect override configs that replace the resource-based result whole, ignoring intensity
     * and durationMillis, but only when a getter is called with useDebugConfig set to true. Null
     * means the getter falls back to resources even when the flag is true. The same instance
     * stored here is returned to callers.
     */
    var fireworksDebugConfig: FireworksConfig? = null
    var flamethrowersDebugConfig: FlamethrowersConfig? = null
    var floatDebugConfig: FloatConfig? = null
    var rainfallDebugConfig: RainfallConfig? = null

    var fireworksDebugIntensity: CelebrationIntensity? = null
    var flamethrowersDebugIntensity: CelebrationIntensity? = null
    var floatDebugIntensity: CelebrationIntensity? = null
    var rainfallDebugIntensity: CelebrationIntensity? = null

    /**
     * Resolves each dimension id with getDimensionPixelSize, which converts to whole pixels for
     * the current density, rounding and keeping a non-zero value at least 1. Speeds are therefore
     * whole pixels before being widened to Float. For example, 2.5dp at density 2.0 gives 5px and
     * then 5.0f. Integer resources for durations and delay are widened to Long and the emission
     * rate to Float, while durationMillis passes through unchanged. All arguments are positional,
     * so their order must match FireworksConfig's constructor, and swapping two values of the same
     * type would still compile.
     */
    private fun createFireworksConfig(
        @DimenRes size: Int,
        @DimenRes speedX: Int,
        @DimenRes speedY: Int,
        @IntegerRes initialCount: Int,
        @IntegerRes effectDuration: Int,
        @IntegerRes emissionDuration: Int,
        @IntegerRes emissionRate: Int,
        @IntegerRes launchDelay: Int,
        durationMillis: Long
    ): FireworksConfig = FireworksConfig(
        context.resources.getDimensionPixelSize(size),
        context.resources.getDimensionPixelSize(speedX).toFloat(),
        context.resources.getDimensionPixelSize(speedY).toFloat(),
        context.resources.getInteger(initialCount),
        context.resources.getInteger(effectDuration).toLong(),
        context.resources.getInteger(emissionDuration).toLong(),
        context.resources.getInteger(emissionRate).toFloat(),
        context.resources.getInteger(launchDelay).toLong(),
        durationMillis
    )

    /**
     * Works like the fireworks helper, but adds a flamethrower count and speed deviations on both
     * axes, each converted from pixels to Float. The initial count and emission rate are per
     * flamethrower. The positional order must match FlamethrowersConfig's constructor exactly.
     */
    private fun createFlamethrowersConfig(
        @DimenRes size: Int,
        @IntegerRes flamethrowerCount: Int,
        @DimenRes speedX: Int,
        @DimenRes speedXDeviation: Int,
        @DimenRes speedY: Int,
        @DimenRes speedYDeviation: Int,
        @IntegerRes initialCountPerFlamethrower: Int,
        @IntegerRes emissionRatePerFlamethrower: Int,
        durationMillis: Long
    ): FlamethrowersConfig = FlamethrowersConfig(
        context.resources.getDimensionPixelSize(size),
        context.resources.getInteger(flamethrowerCount),
        context.resources.getDimensionPixelSize(speedX).toFloat(),
        context.resources.getDimensionPixelSize(speedXDeviation).toFloat(),
        context.resources.getDimensionPixelSize(speedY).toFloat(),
        context.resources.getDimensionPixelSize(speedYDeviation).toFloat(),
        context.resources.getInteger(initialCountPerFlamethrower),
        context.resources.getInteger(emissionRatePerFlamethrower).toFloat(),
        durationMillis
    )

    /**
     * Here durationMillis is passed fifth, before the emission rate, unlike the other helpers
     * where it comes last. This follows FloatConfig's positional constructor order, so keep it
     * when editing. There is only a vertical speed deviation and no initial count.
     */
    private fun createFloatConfig(
        @DimenRes size: Int,
        @DimenRes speedX: Int,
        @DimenRes speedY: Int,
        @DimenRes speedYDeviation: Int,
        @IntegerRes emissionRate: Int,
        durationMillis: Long
    ): FloatConfig = FloatConfig(
        context.resources.getDimensionPixelSize(size),
        context.resources.getDimensionPixelSize(speedX).toFloat(),
        context.resources.getDimensionPixelSize(speedY).toFloat(),
        context.resources.getDimensionPixelSize(speedYDeviation).toFloat(),
        durationMillis,
        context.resources.getInteger(emissionRate).toFloat()
    )

    /**
     * Rainfall has no horizontal speed, only a vertical speed and its deviation. These go through
     * the same pixel-to-Float conversion as the other helpers, and durationMillis is passed last.
     */
    private fun createRainfallConfig(
        @DimenRes size: Int,
        @DimenRes speedY: Int,
        @DimenRes speedYDeviation: Int,
        @IntegerRes emissionRate: Int,
        durationMillis: Long
    ): RainfallConfig = RainfallConfig(
        context.resources.getDimensionPixelSize(size),
        context.resources.getDimensionPixelSize(speedY).toFloat(),
        context.resources.getDimensionPixelSize(speedYDeviation).toFloat(),
        context.resources.getInteger(emissionRate).toFloat(),
        durationMillis
    )

    /**
     * takeIf returns null when useDebugConfig is false, so the elvis operator falls through to the
     * resource lookup. It also falls through when the flag is true but fireworksDebugConfig is
     * null. If the flag is true and the field is set, that object is returned as is and intensity
     * is not consulted. The when is an expression over the enum with no else branch, so adding an
     * intensity constant fails to compile until it gets a branch.
     */
    fun getConfigForFireworks(intensity: CelebrationIntensity, durationMillis: Long, useDebugConfig: Boolean): FireworksConfig {
        return fireworksDebugConfig?.takeIf { useDebugConfig } ?: when (intensity) {
            // UNKNOWN shares the cute resource set, so an unrecognised intensity still gets a
            // complete config instead of failing.
            CelebrationIntensity.CUTE, CelebrationIntensity.UNKNOWN -> createFireworksConfig(
                R.dimen.fireworks_cute_size,
                R.dimen.fireworks_cute_speed_x,
                R.dimen.fireworks_cute_speed_y,
                R.integer.fireworks_cute_initial_count,
                R.integer.fireworks_cute_duration,
                R.integer.fireworks_cute_emission_duration,
                R.integer.fireworks_cute_emission_rate,
                R.integer.fireworks_cute_delay,
                durationMillis
            )
            CelebrationIntensity.NOICE -> createFireworksConfig(
                R.dimen.fireworks_noice_size,
                R.dimen.fireworks_noice_speed_x,
                R.dimen.fireworks_noice_speed_y,
                R.integer.fireworks_noice_initial_count,
                R.integer.fireworks_noice_duration,
                R.integer.fireworks_noice_emission_duration,
                R.integer.fireworks_noice_emission_rate,
                R.integer.fireworks_noice_delay,
                durationMillis
            )
            CelebrationIntensity.COOL -> createFireworksConfig(
                R.dimen.fireworks_cool_size,
                R.dimen.fireworks_cool_speed_x,
                R.dimen.fireworks_cool_speed_y,
                R.integer.fireworks_cool_initial_count,
                R.integer.fireworks_cool_duration,
                R.integer.fireworks_cool_emission_duration,
                R.integer.fireworks_cool_emission_rate,
                R.integer.fireworks_cool_delay,
                durationMillis
            )
            CelebrationIntensity.WOW -> createFireworksConfig(
                R.dimen.fireworks_wow_size,
                R.dimen.fireworks_wow_speed_x,
                R.dimen.fireworks_wow_speed_y,
                R.integer.fireworks_wow_initial_count,
                R.integer.fireworks_wow_duration,
                R.integer.fireworks_wow_emission_duration,
                R.integer.fireworks_wow_emission_rate,
                R.integer.fireworks_wow_delay,
                durationMillis
            )
            // The POG_CHAMP intensity reads resources named with poggers, not pog_champ, so keep
            // that mapping when renaming resources.
            CelebrationIntensity.POG_CHAMP -> createFireworksConfig(
                R.dimen.fireworks_poggers_size,
                R.dimen.fireworks_poggers_speed_x,
                R.dimen.fireworks_poggers_speed_y,
                R.integer.fireworks_poggers_initial_count,
                R.integer.fireworks_poggers_duration,
                R.integer.fireworks_poggers_emission_duration,
                R.integer.fireworks_poggers_emission_rate,
                R.integer.fireworks_poggers_delay,
                durationMillis
            )
            // The OMEGA_POG intensity reads resources named with omegapog.
            CelebrationIntensity.OMEGA_POG -> createFireworksConfig(
                R.dimen.fireworks_omegapog_size,
                R.dimen.fireworks_omegapog_speed_x,
                R.dimen.fireworks_omegapog_speed_y,
                R.integer.fireworks_omegapog_initial_count,
                R.integer.fireworks_omegapog_duration,
                R.integer.fireworks_omegapog_emission_duration,
                R.integer.fireworks_omegapog_emission_rate,
                R.integer.fireworks_omegapog_delay,
                durationMillis
            )
            CelebrationIntensity.EXTINCTION_EVENT -> createFireworksConfig(
                R.dimen.fireworks_extinction_event_size,
                R.dimen.fireworks_extinction_event_speed_x,
                R.dimen.fireworks_extinction_event_speed_y,
                R.integer.fireworks_extinction_event_initial_count,
                R.integer.fireworks_extinction_event_duration,
                R.integer.fireworks_extinction_event_emission_duration,
                R.integer.fireworks_extinction_event_emission_rate,
                R.integer.fireworks_extinction_event_delay,
                durationMillis
            )
        }
    }

    /**
     * Uses the same override-then-resources selection as getConfigForFireworks: the debug field
     * wins only when useDebugConfig is true and the field is non-null.
     */
    fun getConfigForFlamethrowers(
        intensity: CelebrationIntensity,
        durationMillis: Long,
        useDebugConfig: Boolean
    ): FlamethrowersConfig =
        flamethrowersDebugConfig?.takeIf { useDebugConfig } ?: when (intensity) {
            // UNKNOWN falls back to the cute flamethrower resources, as in the other getters.
            CelebrationIntensity.CUTE, CelebrationIntensity.UNKNOWN -> createFlamethrowersConfig(
                R.dimen.flamethrowers_cute_size,
                R.integer.flamethrowers_cute_flamethrower_count,
                R.dimen.flamethrowers_cute_speed_x,
                R.dimen.flamethrowers_cute_speed_x_deviation,
                R.dimen.flamethrowers_cute_speed_y,
                R.dimen.flamethrowers_cute_speed_y_deviation,
                R.integer.flamethrowers_cute_initial_count_per_flamethrower,
                R.integer.flamethrowers_cute_emission_rate_per_flamethrower,
                durationMillis
            )
            CelebrationIntensity.NOICE -> createFlamethrowersConfig(
                R.dimen.flamethrowers_noice_size,
                R.integer.flamethrowers_noice_flamethrower_count,
                R.dimen.flamethrowers_noice_speed_x,
                R.dimen.flamethrowers_noice_speed_x_deviation,
                R.dimen.flamethrowers_noice_speed_y,
                R.dimen.flamethrowers_noice_speed_y_deviation,
                R.integer.flamethrowers_noice_initial_count_per_flamethrower,
                R.integer.flamethrowers_noice_emission_rate_per_flamethrower,
                durationMillis
            )
            CelebrationIntensity.COOL -> createFlamethrowersConfig(
                R.dimen.flamethrowers_cool_size,
                R.integer.flamethrowers_cool_flamethrower_count,
                R.dimen.flamethrowers_cool_speed_x,
                R.dimen.flamethrowers_cool_speed_x_deviation,
                R.dimen.flamethrowers_cool_speed_y,
                R.dimen.flamethrowers_cool_speed_y_deviation,
                R.integer.flamethrowers_cool_initial_count_per_flamethrower,
                R.integer.flamethrowers_cool_emission_rate_per_flamethrower,
                durationMillis
            )
            CelebrationIntensity.WOW -> createFlamethrowersConfig(
                R.dimen.flamethrowers_wow_size,
                R.integer.flamethrowers_wow_flamethrower_count,
                R.dimen.flamethrowers_wow_speed_x,
                R.dimen.flamethrowers_wow_speed_x_deviation,
                R.dimen.flamethrowers_wow_speed_y,
                R.dimen.flamethrowers_wow_speed_y_deviation,
                R.integer.flamethrowers_wow_initial_count_per_flamethrower,
                R.integer.flamethrowers_wow_emission_rate_per_flamethrower,
                durationMillis
            )
            // POG_CHAMP again maps to the poggers resource names.
            CelebrationIntensity.POG_CHAMP -> createFlamethrowersConfig(
                R.dimen.flamethrowers_poggers_size,
                R.integer.flamethrowers_poggers_flamethrower_count,
                R.dimen.flamethrowers_poggers_speed_x,
                R.dimen.flamethrowers_poggers_speed_x_deviation,
                R.dimen.flamethrowers_poggers_speed_y,
                R.dimen.flamethrowers_poggers_speed_y_deviation,
                R.integer.flamethrowers_poggers_initial_count_per_flamethrower,
                R.integer.flamethrowers_poggers_emission_rate_per_flamethrower,
                durationMillis
            )
            CelebrationIntensity.OMEGA_POG -> createFlamethrowersConfig(
                R.dimen.flamethrowers_omegapog_size,
                R.integer.flamethrowers_omegapog_flamethrower_count,
                R.dimen.flamethrowers_omegapog_speed_x,
                R.dimen.flamethrowers_omegapog_speed_x_deviation,
                R.dimen.flamethrowers_omegapog_speed_y,
                R.dimen.flamethrowers_omegapog_speed_y_deviation,
                R.integer.flamethrowers_omegapog_initial_count_per_flamethrower,
                R.integer.flamethrowers_omegapog_emission_rate_per_flamethrower,
                durationMillis
            )
            CelebrationIntensity.EXTINCTION_EVENT -> createFlamethrowersConfig(
                R.dimen.flamethrowers_extinction_event_size,
                R.integer.flamethrowers_extinction_event_flamethrower_count,
                R.dimen.flamethrowers_extinction_event_speed_x,
                R.dimen.flamethrowers_extinction_event_speed_x_deviation,
                R.dimen.flamethrowers_extinction_event_speed_y,
                R.dimen.flamethrowers_extinction_event_speed_y_deviation,
                R.integer.flamethrowers_extinction_event_initial_count_per_flamethrower,
                R.integer.flamethrowers_extinction_event_emission_rate_per_flamethrower,
                durationMillis
            )
        }

    /**
     * Uses the same debug-override rule as the other getters; the resource branches below build
     * FloatConfig through createFloatConfig.
     */
    fun getConfigForFloat(intensity: CelebrationIntensity, durationMillis: Long, useDebugConfig: Boolean): FloatConfig =
        floatDebugConfig?.takeIf { useDebugConfig } ?: when (intensity) {
            // UNKNOWN shares the cute float resources.
            CelebrationIntensity.CUTE, CelebrationIntensity.UNKNOWN -> createFloatConfig(
                R.dimen.float_cute_size,
                R.dimen.float_cute_speed_x,
                R.dimen.float_cute_speed_y,
                R.dimen.float_cute_speed_y_deviation,
                R.integer.float_cute_emission_rate,
                durationMillis
            )
            CelebrationIntensity.NOICE -> createFloatConfig(
                R.dimen.float_noice_size,
                R.dimen.float_noice_speed_x,
                R.dimen.float_noice_speed_y,
                R.dimen.float_noice_speed_y_deviation,
                R.integer.float_noice_emission_rate,
                durationMillis
            )
            CelebrationIntensity.COOL -> createFloatConfig(
                R.dimen.float_cool_size,
                R.dimen.float_cool_speed_x,
                R.dimen.float_cool_speed_y,
                R.dimen.float_cool_speed_y_deviation,
                R.integer.float_cool_emission_rate,
                durationMillis
            )
            // WOW reads the same cool resources as the COOL branch above, so the two intensities
            // produce equal float configs. Changing the wow float look means pointing this branch
            // at different resource ids.
            CelebrationIntensity.WOW -> createFloatConfig(
                R.dimen.float_cool_size,
                R.dimen.float_cool_speed_x,
                R.dimen.float_cool_speed_y,
                R.dimen.float_cool_speed_y_deviation,
                R.integer.float_cool_emission_rate,
                durationMillis
            )
            // POG_CHAMP maps to the poggers float resources.
            CelebrationIntensity.POG_CHAMP -> createFloatConfig(
                R.dimen.float_poggers_size,
                R.dimen.float_poggers_speed_x,
                R.dimen.float_poggers_speed_y,
                R.dimen.float_poggers_speed_y_deviation,
                R.integer.float_poggers_emission_rate,
                durationMillis
            )
            CelebrationIntensity.OMEGA_POG -> createFloatConfig(
                R.dimen.float_omegapog_size,
                R.dimen.float_omegapog_speed_x,
                R.dimen.float_omegapog_speed_y,
                R.dimen.float_omegapog_speed_y_deviation,
                R.integer.float_omegapog_emission_rate,
                durationMillis
            )
            CelebrationIntensity.EXTINCTION_EVENT -> createFloatConfig(
                R.dimen.float_extinction_event_size,
                R.dimen.float_extinction_event_speed_x,
                R.dimen.float_extinction_event_speed_y,
                R.dimen.float_extinction_event_speed_y_deviation,
                R.integer.float_extinction_event_emission_rate,
                durationMillis
            )
        }

    /**
     * Uses the same debug-override rule as the other getters; the rainfall resources hold no
     * horizontal speed.
     */
    fun getConfigForRainfall(intensity: CelebrationIntensity, durationMillis: Long, useDebugConfig: Boolean): RainfallConfig =
        rainfallDebugConfig?.takeIf { useDebugConfig } ?: when (intensity) {
            // UNKNOWN shares the cute rainfall resources.
            CelebrationIntensity.CUTE, CelebrationIntensity.UNKNOWN -> createRainfallConfig(
                R.dimen.rainfall_cute_size,
                R.dimen.rainfall_cute_speed_y,
                R.dimen.rainfall_cute_speed_y_deviation,
                R.integer.rainfall_cute_emission_rate,
                durationMillis
            )
            CelebrationIntensity.NOICE -> createRainfallConfig(
                R.dimen.rainfall_noice_size,
                R.dimen.rainfall_noice_speed_y,
                R.dimen.rainfall_noice_speed_y_deviation,
                R.integer.rainfall_noice_emission_rate,
                durationMillis
            )
            CelebrationIntensity.COOL -> createRainfallConfig(
                R.dimen.rainfall_cool_size,
                R.dimen.rainfall_cool_speed_y,
                R.dimen.rainfall_cool_speed_y_deviation,
                R.integer.rainfall_cool_emission_rate,
                durationMillis
            )
            CelebrationIntensity.WOW -> createRainfallConfig(
                R.dimen.rainfall_wow_size,
                R.dimen.rainfall_wow_speed_y,
                R.dimen.rainfall_wow_speed_y_deviation,
                R.integer.rainfall_wow_emission_rate,
                durationMillis
            )
            // POG_CHAMP maps to the poggers rainfall resources.
            CelebrationIntensity.POG_CHAMP -> createRainfallConfig(
                R.dimen.rainfall_poggers_size,
                R.dimen.rainfall_poggers_speed_y,
                R.dimen.rainfall_poggers_speed_y_deviation,
                R.integer.rainfall_poggers_emission_rate,
                durationMillis
            )
            CelebrationIntensity.OMEGA_POG -> createRainfallConfig(
                R.dimen.rainfall_omegapog_size,
                R.dimen.rainfall_omegapog_speed_y,
                R.dimen.rainfall_omegapog_speed_y_deviation,
                R.integer.rainfall_omegapog_emission_rate,
                durationMillis
            )
            CelebrationIntensity.EXTINCTION_EVENT -> createRainfallConfig(
                R.dimen.rainfall_extinction_event_size,
                R.dimen.rainfall_extinction_event_speed_y,
                R.dimen.rainfall_extinction_event_speed_y_deviation,
                R.integer.rainfall_extinction_event_emission_rate,
                durationMillis
            )
        }

    /**
     * Builds the full config for the event's effect only to read its sizePx, so each call resolves
     * every resource that effect needs. Because the outer when is an expression with no else, it
     * compiles only while these two `is` branches cover every CelebrationEvent subtype. A new
     * subtype must be handled here.
     */
    fun getSizePx(celebrationEvent: CelebrationEvent): Int {
        return when (celebrationEvent) {
            is CelebrationEvent.AlertSetsCelebrationEvent -> {
                val celebrationData = celebrationEvent.celebrationData
                // Converts seconds to milliseconds, for example 5 seconds gives 5000.
                // TimeUnit.toMillis saturates at Long.MAX_VALUE instead of overflowing. The
                // duration only passes through to the config and does not change which size
                // resource is read.
                val durationMillis = TimeUnit.SECONDS.toMillis(celebrationData.durationSeconds)
                // Debug overrides apply only when the alert id exactly equals this fixed string, a
                // case-sensitive match. Every other alert uses the resource-based configs even if
                // debug fields are set.
                val useDebugConfig = celebrationData.alertEventId == "special-id-for-debug-only"
                // RAIN, FLAMETHROWER and FLOAT map to their own getters. Every other
                // CelebrationEffect value, fireworks included, takes the else branch and is sized
                // as fireworks.
                when (celebrationData.type) {
                    CelebrationEffect.RAIN -> {
                        val config = getConfigForRainfall(celebrationData.intensity, durationMillis, useDebugConfig)
                        config.sizePx
                    }
                    CelebrationEffect.FLAMETHROWER -> {
                        val config = getConfigForFlamethrowers(celebrationData.intensity, durationMillis, useDebugConfig)
                        config.sizePx
                    }
                    CelebrationEffect.FLOAT -> {
                        val config = getConfigForFloat(celebrationData.intensity, durationMillis, useDebugConfig)
                        config.sizePx
                    }
                    else -> {
                        val config = getConfigForFireworks(celebrationData.intensity, durationMillis, useDebugConfig)
                        config.sizePx
                    }
                }
            }
            is CelebrationEvent.PowerUpsCelebrationEvent -> {
                // Power-ups always use the float config at the animator's constant intensity and a
                // fixed 4 seconds, which is 4000 ms. useDebugConfig is false, so floatDebugConfig
                // never affects this size.
                val config = getConfigForFloat(CelebrationsAnimator.POWERUPS_CELEBRATION_INTENSITY, 4.seconds.inWholeMilliseconds, false)
                config.sizePx
            }
        }
    }
}
