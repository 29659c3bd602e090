/*
 * Converts upcoming stream card events into binder events. A stream tap becomes
 * UpcomingStreamClicked and a remind tap becomes UpcomingStreamReminderClicked, each keeping the
 * model and adapter position.
 */
package tv.twitch.android.feature.followed

import tv.twitch.android.feature.followed.FollowedListAdapterBinder.Event
import tv.twitch.android.feature.followed.FollowedListAdapterBinder.Event.UpcomingStreamClicked
import tv.twitch.android.feature.followed.FollowedListAdapterBinder.Event.UpcomingStreamReminderClicked
import tv.twitch.android.shared.upcoming.streams.UpcomingStreamRecyclerItem.UpcomingStreamEvent
import tv.twitch.android.shared.upcoming.streams.UpcomingStreamRecyclerItem.UpcomingStreamEvent.RemindClicked

private object UpcomingStreamEventMapper : (UpcomingStreamEvent) -> Event? {
    /**
     * Any other event type yields null, so callers get null for events with no binder counterpart.
     */
    override fun invoke(upcomingStreamEvent: UpcomingStreamEvent): Event? = when (upcomingStreamEvent) {
        is UpcomingStreamEvent.StreamClicked -> UpcomingStreamClicked(upcomingStreamEvent.model, upcomingStreamEvent.adapterPosition)
        is RemindClicked -> UpcomingStreamReminderClicked(upcomingStreamEvent.model, upcomingStreamEvent.adapterPosition)
        else -> null
    }
}
