/*
 * Holds a comment's message: nullable body and color, plus emoticon and badge lists.
 */
package tv.twitch.android.models.chomments

import tv.twitch.android.models.EmoticonModel
import tv.twitch.android.models.UserBadgeModel

data class ChommentMessageModel(
    val body: String?,
    val emoticons: List<EmoticonModel>,
    val userBadges: List<UserBadgeModel>,
    val userColor: String?
)
