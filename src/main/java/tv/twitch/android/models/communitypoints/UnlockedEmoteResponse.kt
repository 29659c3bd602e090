/*
 * Models an emote unlock outcome as a sealed choice between an error and an unlocked emote.
 */
package tv.twitch.android.models.communitypoints

sealed class UnlockedEmoteResponse {
    data class Error(val error: CommunityPointsUnlockedEmoteError) : UnlockedEmoteResponse()

    data class UnlockedEmote(
        val id: String,
        val token: String,
        val balance: Int
    ) : UnlockedEmoteResponse()
}
