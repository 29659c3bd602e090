/*
 * Pairs a simple quality option with a set of stream quality parameters, with data-class equality
 * over both.
 */
package tv.twitch.android.broadcast.onboarding.quality.simple

import tv.twitch.android.app.broadcast.quality.StreamQualityParams

data class SimpleQualityButtonViewModel(
    val simpleOption: SimpleQualityOption,
    val streamQualityParams: StreamQualityParams
)
