/*
 * Subscribes to a channel's ad-property refresh pubsub topic and yields the payloads of pixel
 * tracking updates.
 */
package tv.twitch.android.shared.player.ads.pubsub

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.shared.player.ads.pubsub.model.AdPropertyRefreshEvent
import tv.twitch.android.shared.player.ads.pubsub.model.PixelTrackingUpdateModel

class AdPropertyPubSubClient @Inject constructor(
        private val pubSubController: PubSubController
) {
    /**
     * The topic is keyed by targetChannelId, and messages are parsed as AdPropertyRefreshEvent.
     * ofType drops any other subtype, and map unwraps the data field, so callers receive only
     * PixelTrackingUpdateModel values.
     */
    fun pixelTrackingUpdates(targetChannelId: String): Flowable<PixelTrackingUpdateModel> =
            pubSubController
                    .subscribeToTopic(
                            PubSubTopic.AD_PROPERTY_REFRESH.forChannelId(targetChannelId),
                            AdPropertyRefreshEvent::class.java
                    )
                    .ofType(AdPropertyRefreshEvent.PixelTrackingUpdate::class.java)
                    .map(AdPropertyRefreshEvent.PixelTrackingUpdate::container)
}
