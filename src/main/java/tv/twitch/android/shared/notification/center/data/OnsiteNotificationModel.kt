/*
 * Carries one notification-center entry with its creators, read flag, and the ids and destination
 * used to open it. Most fields are nullable and default to null, so any subset can be set.
 */
package tv.twitch.android.shared.notification.center.data

data class OnsiteNotificationModel(
    val actions: List<OnsiteNotificationAction>? = listOf(),
    val body: String? = null,
    val createdAt: String? = null,
    var creators: List<OnsiteNotificationCreator>? = null,
    var id: String? = null,
    val clipSlug: String? = null,
    val vodId: String? = null,
    val vodOffset: Long? = null,
    var read: Boolean = false,
    val thumbnailUrl: String? = null,
    val type: String = "",
    val updatedAt: String? = null,
    private val vodTitle: String? = null,
    val commentId: String? = null,
    val userName: String? = null,
    val channelId: String? = null,
    val destination: NotificationDestination? = null,
    val categoryId: String? = null,
    val externalLinkUrl: String? = null,
    val category: OnsiteNotificationCategoryType? = null,
    val storyId: String? = null,
) {
    /**
     * Returns null both when creators is null and when it is an empty list.
     */
    fun getFirstCreator(): OnsiteNotificationCreator? = creators?.firstOrNull()
}
