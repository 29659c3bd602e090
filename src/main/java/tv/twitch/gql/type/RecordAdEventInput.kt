/*
 * Carries the three string fields of a RecordAdEventInput argument, all required.
 */
package tv.twitch.gql.type

data class RecordAdEventInput(
  val eventName: String,
  val eventPayload: String,
  val radToken: String,
)
