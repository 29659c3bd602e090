/*
 * Contract exposing a single flag for whether adaptive auto quality is enabled.
 */
package tv.twitch.android.provider.experiments.helpers

interface CorePlayerAdaptiveAutoQualityExperiment {
    val isEnabled: Boolean
}
