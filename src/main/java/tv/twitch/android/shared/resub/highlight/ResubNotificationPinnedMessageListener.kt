/*
 * Callback given the resub notification whose pinned message was clicked.
 */
package tv.twitch.android.shared.resub.highlight

import tv.twitch.android.models.ResubNotification

interface ResubNotificationPinnedMessageListener {
    fun onResubPinnedMessageClicked(resubNotification: ResubNotification)
}
