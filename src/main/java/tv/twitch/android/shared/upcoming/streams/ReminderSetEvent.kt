/*
 * Defines the single reminder event, which carries a segment id and whether it has a reminder.
 */
package tv.twitch.android.shared.upcoming.streams

sealed class ReminderSetEvent {
    data class OnReminderClicked(val segmentId: String, val hasReminder: Boolean) : ReminderSetEvent()
}
