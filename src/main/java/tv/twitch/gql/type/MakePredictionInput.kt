/*
 * Bundles the event, outcome, point count and transaction ID for a prediction input.
 */
package tv.twitch.gql.type

data class MakePredictionInput(
  val eventID: String,
  val outcomeID: String,
  val points: Int,
  val transactionID: String
)
