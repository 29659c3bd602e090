/*
 * Lists the four quality presets, each with the name sent to analytics, and builds each preset's
 * short description as a string resource with the caller's `info` filled into its format.
 */
package tv.twitch.android.broadcast.onboarding.quality.simple

import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource

enum class SimpleQualityOption(
    val analyticsName: String
) {
    MAX_PERFORMANCE("performance"),
    BALANCED("balanced"),
    MAX_QUALITY("max_quality"),
    CUSTOM("custom");

    /**
     * `info` is passed as the format argument of the chosen string.
     */
    fun shortDescription(info: String) = when (this) {
        MAX_QUALITY -> R.string.simple_option_max_quality_desc_short
        BALANCED -> R.string.simple_option_balanced_desc_short
        MAX_PERFORMANCE -> R.string.simple_option_performance_desc_short
        CUSTOM -> R.string.simple_option_custom_desc_short
    }.let { descShortResId -> StringResource.fromStringId(descShortResId, info) }
}
