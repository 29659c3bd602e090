package tv.twitch.android.feature.schedule.management.pub

/**
 * A public interface to update events from External.
 */
interface ScheduleManagementEventUpdater {
    /**
     * Lets code outside the screen push a ScheduleManagementEvent to it.
     */
    fun pushUpdateEvent(event: ScheduleManagementEvent)
}
