package tv.twitch.android.core.latency.injection

/**
 * Debug setting: when enabled, every network request is held back by [durationInMillis].
 */
data class LatencyInjectionSettings(
    val isEnabled: Boolean,
    val durationInMillis: Long,
)
