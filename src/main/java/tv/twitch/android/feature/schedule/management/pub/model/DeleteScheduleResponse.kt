/*
 * Result of deleting a schedule: a stateless Success singleton or an Error wrapping its reason.
 */
package tv.twitch.android.feature.schedule.management.pub.model

sealed class DeleteScheduleResponse {
    data class Error(val error: DeleteScheduleError) : DeleteScheduleResponse()
    object Success : DeleteScheduleResponse()
}
