/*
 * Failure reasons carried by DeleteScheduleResponse.Error.
 */
package tv.twitch.android.feature.schedule.management.pub.model

enum class DeleteScheduleError {
    PERMISSION_DENIED,
    UNKNOWN
}
