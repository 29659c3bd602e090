/*
 * Declares a stream of moderator action events for one channel and user.
 */
package tv.twitch.chat.library.repo.modactions

import kotlinx.coroutines.flow.Flow

interface ChatModeratorActionsRepository {
    fun observeModeratorActions(channelId: String, userId: String): Flow<ModeratorActionEvent>
}
