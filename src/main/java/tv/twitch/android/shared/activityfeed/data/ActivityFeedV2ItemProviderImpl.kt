/*
 * Turns the channel's activity feed v2 pubsub stream into item models. It subscribes to the topic
 * for this channel and parses each event into an item model. Models whose type the filter disables
 * are then dropped.
 */
package tv.twitch.android.shared.activityfeed.data

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedItemModel
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedItemProvider

class ActivityFeedV2ItemProviderImpl @Inject constructor(
    private val activityFeedEventFilter: ActivityFeedEventFilter,
    private val activityFeedV2PubsubEventParser: ActivityFeedV2PubsubEventParser,
    private val channelInfo: ChannelInfo,
    private val pubSubController: PubSubController
) : ActivityFeedItemProvider {

    /**
     * Parsing runs before filtering because the filter checks the type of the parsed model.
     */
    override fun eventObserver(): Flowable<ActivityFeedItemModel> {
        // The same channel id fills both the user id and the channel id of the topic.
        return pubSubController.subscribeToTopic(
            PubSubTopic.ACTIVITY_FEED_V2.forUserIdAndChannelId(channelInfo.id, channelInfo.id),
            ActivityFeedV2PubSubEvent::class.java
        )
                .map<ActivityFeedItemModel> { activityFeedV2PubsubEventParser.parseActivityFeedItemModel(it) }
                .filter { activityFeedEventFilter.isActivityFeedEventTypeEnabled(it.type) }

    }
}
