package tv.twitch.android.feature.schedule.management.pub

import io.reactivex.Flowable

/**
 * A public interface to consume events from Schedule Management.
 */
interface ScheduleManagementEventConsumer {
    /**
     * Stream of schedule changes that the management screen reacts to.
     */
    fun observeEvents(): Flowable<ScheduleManagementEvent>
}
