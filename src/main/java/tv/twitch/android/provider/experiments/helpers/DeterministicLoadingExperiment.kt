/*
 * Contract exposing whether the experiment is enabled and whether placeholders are enabled.
 */
package tv.twitch.android.provider.experiments.helpers

interface DeterministicLoadingExperiment {
    val isExperimentEnabled: Boolean
    val isPlaceholderEnabled: Boolean
}
