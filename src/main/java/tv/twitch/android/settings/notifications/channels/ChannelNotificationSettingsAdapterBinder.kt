/*
 * Turns a list of followed channels into recycler rows. All rows share one event dispatcher, so
 * itemEventObserver emits events from every row.
 */
package tv.twitch.android.settings.notifications.channels

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.FollowedUserModel

class ChannelNotificationSettingsAdapterBinder @Inject constructor(
    private val activity: FragmentActivity,
    val adapter: TwitchAdapter,
    private val eventDispatcher: EventDispatcher<ChannelNotificationSettingsListEvent>
) {
    /**
     * Items are appended without clearing the adapter, so binding the same list twice shows each
     * channel twice.
     */
    fun bindChannels(channels: List<FollowedUserModel>) {
        channels.forEach { channel ->
            adapter.addItem(FollowedChannelNotificationsRecyclerItem(activity, channel, eventDispatcher))
        }
    }
    fun itemEventObserver(): Flowable<ChannelNotificationSettingsListEvent> = eventDispatcher.eventObserver()
}
