/*
 * Holds one suggested channel's user identity and profile image, plus stream content that may be
 * null.
 */
package tv.twitch.android.shared.recommendations.pub.model

data class SuggestedChannel(
    val userId: String,
    val userLogin: String,
    val userDisplayName: String,
    val userProfileImageUrl: String?,
    val content: SuggestedChannelContent?
)
