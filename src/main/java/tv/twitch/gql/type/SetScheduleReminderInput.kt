/*
 * Holds the required segment ID and enable flag passed to the schedule reminder mutation.
 */
package tv.twitch.gql.type

data class SetScheduleReminderInput(
    val segmentID: String,
    val shouldEnable: Boolean
)
