/*
 * Holds one whisper message: its id, send time, sender with chat badges, and content with optional
 * emote entries.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Fragment

data class WhisperMessageFragment(
  val id: String,
  val from: From,
  val sentAt: String,
  val content: Content
) : Fragment.Data {
  /**
   * displayBadges itself is required, but its entries may be null, as may the emotes list and each
   * emote in it.
   */
  data class From(
    val login: String,
    val displayName: String,
    val id: String,
    val chatColor: String?,
    val displayBadges: List<DisplayBadge?>
  )

  data class DisplayBadge(
    val setID: String,
    val version: String
  )

  data class Content(
    val content: String?,
    val emotes: List<Emote?>?
  )

  data class Emote(
    val emoteID: String?,
    val from: Int?,
    val id: String?,
    val setID: String?,
    val to: Int?
  )
}
