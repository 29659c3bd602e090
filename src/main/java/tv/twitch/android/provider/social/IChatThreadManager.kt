/*
 * Lets listeners subscribe to and unsubscribe from unread count updates, and switches the manager
 * between active and inactive.
 */
package tv.twitch.android.provider.social

interface IChatThreadManager {
    fun addUnreadListener(listener: UnreadListener)
    fun removeUnreadListener(listener: UnreadListener)
    fun setActive(active: Boolean)

    interface UnreadListener {
        fun onUnreadCountsUpdated(unreadCount: Int)
    }
}
