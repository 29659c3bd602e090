/*
 * Subscribes to one channel's broadcast-settings pub-sub topic, decodes its messages as
 * BroadcastSettingsUpdatePubSubEvent, and passes on only the stream-info updates (title, game,
 * game id).
 */
package tv.twitch.android.shared.stream.pubsub

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.shared.stream.pubsub.model.BroadcastSettingsUpdatePubSubEvent

class BroadcastSettingsPubSubClient @Inject constructor(private val pubSubController: PubSubController) {

    /**
     * ofType drops any decoded event that is not a StreamInfoUpdate instead of failing the stream.
     */
    fun broadcastSettingsUpdates(channelId: String): Flowable<BroadcastSettingsUpdatePubSubEvent.StreamInfoUpdate> =
        pubSubController.subscribeToTopic(
            PubSubTopic.BROADCAST_SETTINGS_UPDATE_EVENTS.forChannelId(channelId),
            BroadcastSettingsUpdatePubSubEvent::class.java
        ).ofType(BroadcastSettingsUpdatePubSubEvent.StreamInfoUpdate::class.java)
}
