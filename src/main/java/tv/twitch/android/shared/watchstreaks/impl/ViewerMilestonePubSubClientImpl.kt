/*
 * Provides the stream of milestone updates for one viewer on one channel by subscribing to the
 * viewer milestones pubsub topic, keyed by both ids. Payloads are deserialized as
 * ViewerMilestonePubSubUpdate and merged with updates pushed through a debug DataProvider.
 */
package tv.twitch.android.shared.watchstreaks.impl

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubResourceTopic
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.core.pubsub.PubSubTopicEntity
import tv.twitch.android.shared.watchstreaks.pub.ViewerMilestonePubSubClient
import tv.twitch.android.shared.watchstreaks.pub.ViewerMilestonePubSubUpdate

class ViewerMilestonePubSubClientImpl @Inject constructor(
    private val pubSubController: PubSubController,
    private val debugPubSubEventDispatcher: DataProvider<ViewerMilestonePubSubUpdate>
) : ViewerMilestonePubSubClient {
    /**
     * mergeWith interleaves both sources, so an error from either one ends the merged stream, and
     * the stream completes only after both complete.
     */
    override fun subscribeForChannelId(
        viewerId: String,
        channelId: String
    ): Flowable<ViewerMilestonePubSubUpdate> = pubSubController.subscribeToTopic(
        topic = PubSubResourceTopic(
            PubSubTopic.VIEWER_MILESTONES,
            PubSubTopicEntity.UserId(viewerId),
            PubSubTopicEntity.ChannelId(channelId)
        ),
        objectType = ViewerMilestonePubSubUpdate::class.java
    ).mergeWith(debugPubSubEventDispatcher.dataObserver())
}
