/*
 * Holds the display name, optional adjusted name color and badges shown in chat.
 */
package tv.twitch.android.shared.chat.settings.models

import tv.twitch.android.models.chat.BadgeModel

data class ChatAppearanceViewModel(
    val displayName: String,
    val adjustedNameColor: Int?,
    val displayBadges: List<BadgeModel>
)
