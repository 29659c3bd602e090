package tv.twitch.android.shared.chat.pub.model

/**
 * A community moment the user claimed; the id is empty when the claim returned no moment.
 */
data class CommunityMomentModel(val id: String)
