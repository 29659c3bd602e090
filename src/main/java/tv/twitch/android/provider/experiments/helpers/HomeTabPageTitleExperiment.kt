/*
 * A singleton that reads the home-fragment-titles binary experiment once and derives the headliner
 * overlay scrim flag as its inverse.
 */
package tv.twitch.android.provider.experiments.helpers

import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

@Singleton
class HomeTabPageTitleExperiment @Inject constructor(private val experimentHelper: ExperimentHelper) {
    /**
     * Computed on first access only, so the value stays fixed for this singleton's lifetime.
     */
    private val experimentValue: Boolean by lazy {
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.HOME_FRAGMENT_TITLES_EXPERIMENT)
    }

    fun shouldRemoveHomeFragmentTitles(): Boolean = experimentValue

    /**
     * The scrim shows only when the titles are kept.
     */
    fun shouldShowHeadlinerOverlayScrim(): Boolean = !shouldRemoveHomeFragmentTitles()
}
