/*
 * Bridges moderator-action pub-sub messages for one user and channel into the chat library's event
 * Flow. The topic is built from both ids, and the controller's stream of decoded events is mapped
 * case by case into library events. The resulting Flowable is then exposed as a Flow. Moderator
 * and VIP grants and removals pass through, while generic moderator actions are dropped.
 */
package tv.twitch.android.shared.chat.sdk

import io.reactivex.Flowable

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow

import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.shared.chat.moderation.ModerationActionPubSubEvent
import tv.twitch.chat.library.repo.modactions.ChatModeratorActionsRepository
import tv.twitch.chat.library.repo.modactions.ModeratorActionEvent

/**
 * Implements the library's moderator-actions repository on top of the app's pub-sub controller, so
 * each call builds its own topic and event stream.
 */
class ChatModeratorActionsRepositoryImpl @Inject constructor(
    private val pubSubController: PubSubController
) : ChatModeratorActionsRepository {
    override fun observeModeratorActions(
        userId: String,
        channelId: String
    ): Flow<ModeratorActionEvent> {
        // Both ids must parse as Int; a non-numeric user or channel id throws
        // NumberFormatException as soon as the method is called, before any subscription.
        val topic = PubSubTopic.CHAT_MODERATOR_ACTIONS.forUserIdAndChannelId(userId.toInt(), channelId.toInt())
        // Using flatMap with just or empty works as a map and filter in one step. Moderator and
        // VIP additions and removals each yield one library event, copied field by field, and the
        // VIP events carry no action field. Generic ModeratorAction events yield nothing, so
        // collectors never see them.
        return pubSubController.subscribeToTopic(topic, ModerationActionPubSubEvent::class.java)
            .flatMap { event ->
                when (event) {
                    is ModerationActionPubSubEvent.ModeratorAdded -> Flowable.just(
                        ModeratorActionEvent.ModeratorAdded(
                            channelId = event.container.channelId,
                            moderatorName = event.container.moderatorName,
                            moderatorId = event.container.moderatorId,
                            action = event.container.action,
                            targetUserId = event.container.targetUserId,
                            targetUserLogin = event.container.targetUserLogin
                        )
                    )
                    is ModerationActionPubSubEvent.ModeratorRemoved -> Flowable.just(
                        ModeratorActionEvent.ModeratorRemoved(
                            channelId = event.container.channelId,
                            moderatorName = event.container.moderatorName,
                            moderatorId = event.container.moderatorId,
                            action = event.container.action,
                            targetUserId = event.container.targetUserId,
                            targetUserLogin = event.container.targetUserLogin
                        )
                    )
                    is ModerationActionPubSubEvent.VipAdded -> Flowable.just(
                        ModeratorActionEvent.VipAdded(
                            channelId = event.container.channelId,
                            moderatorName = event.container.moderatorName,
                            moderatorId = event.container.moderatorId,
                            targetUserId = event.container.targetUserId,
                            targetUserLogin = event.container.targetUserLogin
                        )
                    )
                    is ModerationActionPubSubEvent.VipRemoved -> Flowable.just(
                        ModeratorActionEvent.VipRemoved(
                            channelId = event.container.channelId,
                            moderatorName = event.container.moderatorName,
                            moderatorId = event.container.moderatorId,
                            targetUserId = event.container.targetUserId,
                            targetUserLogin = event.container.targetUserLogin
                        )
                    )
                    is ModerationActionPubSubEvent.ModeratorAction -> Flowable.empty() // this event is ignored
                }
            }
            .asFlow()
    }
}
