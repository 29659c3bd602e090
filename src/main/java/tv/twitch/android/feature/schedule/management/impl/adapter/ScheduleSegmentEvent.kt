/*
 * Declares the single event a schedule segment row can emit: a click carrying the tapped
 * ScheduleSegmentItem.
 */
package tv.twitch.android.feature.schedule.management.impl.adapter

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.profile.ScheduleSegmentItem

sealed class ScheduleSegmentEvent : ViewDelegateEvent {
    data class OnSegmentClicked(val segmentModel: ScheduleSegmentItem) : ScheduleSegmentEvent()
}
