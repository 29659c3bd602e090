/*
 * Plain value holder for raider details, with every text field nullable.
 */
package tv.twitch.android.shared.chat.pub.model

data class DebugRaider(
    val displayName: String?,
    val id: Int,
    val login: String?,
    val profileImageURL: String?
)
