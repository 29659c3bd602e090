/*
 * Receives moderator-action events from a flow. When an event targets the logged-in user, it sends
 * a local-user-changed event to the connection's chat channel, setting or clearing the moderator
 * or VIP flag. Each event is first checked against the owning scope, so once the scope is
 * cancelled, collection stops with a cancellation exception. The new user info is built from the
 * channel's current properties through the manager's toUserInfo extension, with only one flag of
 * the existing user mode changed.
 */
package tv.twitch.chat.library.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import tv.twitch.chat.library.ChannelEvent
import tv.twitch.chat.library.repo.modactions.ModeratorActionEvent

/**
 * Collects moderator action events and updates the local user's mode on the channel of the
 * [ChatConnectionManagerImpl.ChatConnection] when an event targets the logged-in user.
 * [scope] The scope the collection runs in.
 * [manager] The primary connection manager instance.
 * [connection] The connection to be modified.
 */
internal class ModerationEventCollector(
    private val scope: CoroutineScope,
    private val manager: ChatConnectionManagerImpl,
    private val connection: ChatConnectionManagerImpl.ChatConnection
) : FlowCollector<ModeratorActionEvent> {
    override suspend fun emit(value: ModeratorActionEvent) {
        // Throws a cancellation exception if the scope's job is no longer active, before any
        // channel update happens.
        scope.coroutineContext.ensureActive()
        val event = value
        val isModEvent = event is ModeratorActionEvent.ModeratorAdded
        // Because this when is used as an expression, it must cover every event variant, and each
        // variant supplies its own target user id.
        val userId = when (event) {
            is ModeratorActionEvent.ModeratorAdded -> event.targetUserId
            is ModeratorActionEvent.ModeratorRemoved -> event.targetUserId
            is ModeratorActionEvent.VipAdded -> event.targetUserId
            is ModeratorActionEvent.VipRemoved -> event.targetUserId
        }
        // The numeric logged-in id is turned into a string and compared with the event's target
        // id, so events about other users are ignored.
        val loggedInId = manager.loggedInUser.userId.toString()
        if (loggedInId == userId) {
            val chatChannel = connection.chatChannel
            val properties = chatChannel.chatChannelProperties
            val userMode = properties.userInfo.userMode
            // Each branch copies the current user mode and changes one flag, so the other flag
            // keeps its value. For example, VipAdded for a current moderator leaves both moderator
            // and vip true.
            when {
                isModEvent -> {
                    connection.chatChannel.update(
                        ChannelEvent.ChatChannelLocalUserChanged(
                            with(manager) {
                                properties.toUserInfo(
                                    userMode = userMode.copy(moderator = true)
                                )
                            }
                        )
                    )
                }
                event is ModeratorActionEvent.ModeratorRemoved -> {
                    connection.chatChannel.update(
                        ChannelEvent.ChatChannelLocalUserChanged(
                            with(manager) {
                                properties.toUserInfo(
                                    userMode = userMode.copy(moderator = false)
                                )
                            }
                        )
                    )
                }
                event is ModeratorActionEvent.VipAdded -> {
                    connection.chatChannel.update(
                        ChannelEvent.ChatChannelLocalUserChanged(
                            with(manager) {
                                properties.toUserInfo(
                                    userMode = userMode.copy(vip = true)
                                )
                            }
                        )
                    )
                }
                event is ModeratorActionEvent.VipRemoved -> {
                    connection.chatChannel.update(
                        ChannelEvent.ChatChannelLocalUserChanged(
                            with(manager) {
                                properties.toUserInfo(
                                    userMode = userMode.copy(vip = false)
                                )
                            }
                        )
                    )
                }
            }
        }
    }

}
