/*
 * Wraps the single required channelID string used as CreateSchedule input.
 */
package tv.twitch.gql.type

data class CreateScheduleInput(
  val channelID: String,
)
