package tv.twitch.android.shared.chat.banned

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.chat.pub.model.unbanrequests.UnbanRequestUpdatedResponse

class UnbanRequestPubSubClient @Inject constructor(
    private val pubSubController: PubSubController,
    private val twitchAccountManager: TwitchAccountManager
) {

    /**
     * Subscribes to the unban request pubsub events for the current logged in user on the given channel.
     * If nobody is logged in returns Flowable.empty
     */
    fun subscribeToUserForChannel(channelId: String): Flowable<UnbanRequestUpdatedResponse> {
        // With nobody logged in there is no user id to build the topic from, so the stream
        // completes at once without emitting.
        return if (twitchAccountManager.isLoggedIn) {
            pubSubController.subscribeToTopic(
                PubSubTopic.USER_UNBAN_REQUESTS.forUserIdAndChannelId(twitchAccountManager.userId, channelId),
                UnbanRequestUpdatedResponse::class.java
            )
        } else {
            Flowable.empty()
        }
    }

}
