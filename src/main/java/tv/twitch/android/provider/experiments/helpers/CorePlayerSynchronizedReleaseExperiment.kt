/*
 * Contract exposing a single flag for whether synchronized release is enabled.
 */
package tv.twitch.android.provider.experiments.helpers

interface CorePlayerSynchronizedReleaseExperiment {
    val isEnabled: Boolean
}
