/*
 * Routes schedule management events through one dispatcher per activity scope. pushUpdateEvent
 * forwards into the dispatcher, and observeEvents returns its stream. Components in the same
 * activity that inject either the consumer or the updater interface therefore communicate through
 * this shared instance.
 */
package tv.twitch.android.feature.schedule.management.impl

import dagger.hilt.android.scopes.ActivityScoped
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.feature.schedule.management.pub.ScheduleManagementEvent
import tv.twitch.android.feature.schedule.management.pub.ScheduleManagementEventConsumer
import tv.twitch.android.feature.schedule.management.pub.ScheduleManagementEventUpdater

@ActivityScoped
class ScheduleManagementEventCoordinator @Inject constructor(
    private val eventDispatcher: EventDispatcher<ScheduleManagementEvent>,
) : ScheduleManagementEventConsumer, ScheduleManagementEventUpdater {

    override fun observeEvents(): Flowable<ScheduleManagementEvent> = eventDispatcher.eventObserver()

    override fun pushUpdateEvent(event: ScheduleManagementEvent) {
        eventDispatcher.pushEvent(event)
    }
}
