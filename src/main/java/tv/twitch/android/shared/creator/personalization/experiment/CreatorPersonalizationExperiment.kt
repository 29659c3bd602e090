/*
 * Holds one user's experiment eligibility, cluster id and assigned group.
 */
package tv.twitch.android.shared.creator.personalization.experiment

data class CreatorPersonalizationExperiment(val isEligible: Boolean, val experimentId: String?, val experimentGroup: ExperimentGroup)
