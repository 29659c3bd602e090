/*
 * Supplies a stream of community gift events for a given channel id.
 */
package tv.twitch.android.shared.sub.highlight.gifting

import io.reactivex.Flowable
import tv.twitch.android.models.subscriptions.CommunityGiftPubSubEvent

interface ICommunityGiftPubSubEventProvider {
    fun getChannelCommunityGiftPubSubEvents(channelId: Int): Flowable<CommunityGiftPubSubEvent>
}
