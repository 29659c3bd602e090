/*
 * Models four kinds of moderator action event; because the class is sealed, a when over them can
 * cover every case without an else branch.
 */
package tv.twitch.chat.library.repo.modactions

sealed class ModeratorActionEvent {
    /**
     * Carries an action string besides the ids of the acting moderator and the target.
     */
    data class ModeratorAdded(
        val channelId: String,
        val moderatorName: String,
        val moderatorId: String,
        val action: String,
        val targetUserId: String,
        val targetUserLogin: String
    ): ModeratorActionEvent()
    /**
     * Has the same fields as ModeratorAdded, including the action string.
     */
    data class ModeratorRemoved(
        val channelId: String,
        val moderatorName: String,
        val moderatorId: String,
        val action: String,
        val targetUserId: String,
        val targetUserLogin: String
    ): ModeratorActionEvent()
    /**
     * The VIP events lack the action field that the moderator events carry.
     */
    data class VipAdded(
        val channelId: String,
        val moderatorName: String,
        val moderatorId: String,
        val targetUserId: String,
        val targetUserLogin: String
    ): ModeratorActionEvent()
    data class VipRemoved(
        val channelId: String,
        val moderatorName: String,
        val moderatorId: String,
        val targetUserId: String,
        val targetUserLogin: String
    ): ModeratorActionEvent()
}
