/*
 * Holds the required sourceID and targetID strings used as CreateRaid input.
 */
package tv.twitch.gql.type

data class CreateRaidInput(
  val sourceID: String,
  val targetID: String,
)
