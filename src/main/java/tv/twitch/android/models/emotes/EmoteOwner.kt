/*
 * Holds an emote owner's numeric id plus optional login, name and profile URL.
 */
package tv.twitch.android.models.emotes

data class EmoteOwner(
    val id: Int,
    val login: String?,
    val displayName: String?,
    val profileUrl: String?
)
