/*
 * Reports whether the creator goals feature is on by checking if the user is in the on group of
 * its binary experiment.
 */
package tv.twitch.android.shared.creator.goals

import javax.inject.Inject
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper

class CreatorGoalsExperiment @Inject constructor(
  private val experimentHelper: ExperimentHelper
) {

  fun isCreatorGoalsFeatureEnabled(): Boolean {
    return experimentHelper.isInOnGroupForBinaryExperiment(Experiment.CREATOR_GOALS)
  }
}
