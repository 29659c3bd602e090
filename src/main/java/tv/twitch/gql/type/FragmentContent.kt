/*
 * Declares the union FragmentContent, whose members are the five object types spread into its
 * companion value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class FragmentContent {
  public companion object {
    public val type: UnionType = UnionType(
        "FragmentContent",
        *arrayOf(AutoMod.type, CheermoteToken.type, Emote.type, RoomMessageGroupMention.type,
        User.type)
        )
  }
}
