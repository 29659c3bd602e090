/*
 * Contract exposing a single flag telling whether this experiment is enabled.
 */
package tv.twitch.android.provider.experiments.helpers

interface CarouselRemoveViewBeforeAddingExperiment {
    val isEnabled: Boolean
}
