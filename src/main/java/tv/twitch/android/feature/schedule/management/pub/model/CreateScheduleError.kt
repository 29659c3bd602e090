/*
 * Lists the outcomes a schedule creation request can report as failures.
 */
package tv.twitch.android.feature.schedule.management.pub.model

enum class CreateScheduleError {
    AlreadyExists, PermissionDenied, UnknownError, Unknown
}
