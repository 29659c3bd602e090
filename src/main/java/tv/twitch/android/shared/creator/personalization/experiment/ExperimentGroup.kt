/*
 * Closed set of experiment arms: a user is either Active or Control.
 */
package tv.twitch.android.shared.creator.personalization.experiment

sealed class ExperimentGroup {
  object Active : ExperimentGroup()
  object Control : ExperimentGroup()
}
