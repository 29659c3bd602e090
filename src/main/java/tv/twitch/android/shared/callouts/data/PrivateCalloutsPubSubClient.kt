/*
 * Reads private callout and community moment events from pub-sub for one channel, but only for a
 * logged-in account; otherwise each stream completes at once with no items.
 */
package tv.twitch.android.shared.callouts.data

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommunityMomentEventModel
import tv.twitch.android.shared.callouts.model.PrivateCalloutsPubSubEventModel

class PrivateCalloutsPubSubClient @Inject constructor(
    private val pubSubController: PubSubController,
    private val twitchAccountManager: TwitchAccountManager
) : IPrivateCalloutsPubSubClient {

    /**
     * The defer moves the login check and user id read to subscription time, so a Flowable made
     * while logged out still subscribes to the topic if the user logs in before subscribing.
     */
    override fun subscribeToDART(channelId: String): Flowable<PrivateCalloutsPubSubEventModel> =
        Flowable.defer {
            if (twitchAccountManager.isLoggedIn) {
                pubSubController.subscribeToTopic(
                    PubSubTopic.PRIVATE_CALLOUTS.forUserIdAndChannelId(
                        twitchAccountManager.getUserId(),
                        channelId
                    ),
                    PrivateCalloutsPubSubEventModel::class.java
                )
            } else {
                Flowable.empty()
            }
        }

    /**
     * Unlike the DART stream, this checks login when the method is called, not when the stream is
     * subscribed, and its topic needs only the channel id.
     */
    override fun subscribeToMoments(
        channelId: String
    ): Flowable<PrivateCalloutsCommunityMomentEventModel> =
        if (twitchAccountManager.isLoggedIn) {
            pubSubController.subscribeToTopic(
                PubSubTopic.COMMUNITY_MOMENTS.forChannelId(channelId),
                PrivateCalloutsCommunityMomentEventModel::class.java
            )
        } else {
            Flowable.empty()
        }
}
