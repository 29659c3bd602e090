/*
 * Exposes story-publish pubsub messages for the signed-in account as a Flowable, leaving topic
 * subscription and decoding into CreatorBriefsStoryPublishPubSubResponse to PubSubController.
 */
package tv.twitch.android.shared.creator.briefs.publishing.manager.pubsub

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefsStoryPublishPubSubResponse

class CreatorBriefsStoryPublishPubSubClient
    @Inject
    constructor(
        private val pubSubController: PubSubController,
        private val accountManager: TwitchAccountManager,
    ) {
        /**
         * Observes the story publish pubsub event and emits the response as a [Flowable]
         */
        fun observeStoryPublish(): Flowable<CreatorBriefsStoryPublishPubSubResponse> {
            // The user id is read each time this is called, so a returned Flowable stays bound to
            // the topic of the account that was signed in at that moment.
            return pubSubController.subscribeToTopic(
                PubSubTopic.STORY_PUBLISH.forUserId(accountManager.userId),
                CreatorBriefsStoryPublishPubSubResponse::class.java,
            )
        }
    }
