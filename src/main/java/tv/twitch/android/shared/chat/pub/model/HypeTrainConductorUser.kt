/*
 * Identifies a conductor by userId; the display name and user name may be null.
 */
package tv.twitch.android.shared.chat.pub.model

data class HypeTrainConductorUser(
    val userId: String,
    val userDisplayName: String?,
    val userName: String?
)
