/*
 * Turns the experiment query's data into the domain model, with a safe default wherever the
 * cluster or its fields are missing.
 */
package tv.twitch.android.shared.creator.personalization.experiment

import javax.inject.Inject
import tv.twitch.gql.GetCreatorPersonalizationExperimentQuery

class CreatorPersonalizationExperimentResponseParser @Inject constructor() {
  private fun toExperimentGroup(experimentGroup: String?) = when (experimentGroup) {
    "active" -> ExperimentGroup.Active
    "control" -> ExperimentGroup.Control
    else -> ExperimentGroup.Control
  }

  fun parse(data: GetCreatorPersonalizationExperimentQuery.Data) =
    CreatorPersonalizationExperiment(
      isEligible = data.experimentCluster?.isEligible ?: false,
      experimentId = data.experimentCluster?.id,
      experimentGroup = toExperimentGroup(data.experimentCluster?.experimentGroup)
    )
}
