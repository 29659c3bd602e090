/*
 * Holds the names, optional color and badges for previewing a user's chat appearance.
 */
package tv.twitch.android.shared.chat.pub.model.settings

import tv.twitch.android.models.chat.BadgeModel

data class ChatIdentityPreviewSettings(
    val username: String,
    val displayName: String,
    val chatColorHex: String?,
    val badges: List<BadgeModel>,
)
