/*
 * Holds one emote's data: id, token, set ID, type and asset type may all be null, and each
 * modifier in the optional list pairs a code with a permanent modifier name.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.EmoteAssetType
import tv.twitch.gql.type.EmoteType
import tv.twitch.gql.type.PermanentEmoteModifier

data class SubEmoteFragment(
  val id: String?,
  val token: String?,
  val setID: String?,
  val modifiers: List<Modifier>?,
  val type: EmoteType?,
  val assetType: EmoteAssetType?,
) : Executable.Data {
  data class Modifier(
    val code: String,
    val name: PermanentEmoteModifier,
  )
}
