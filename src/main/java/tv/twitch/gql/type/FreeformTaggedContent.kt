/*
 * Declares the union FreeformTaggedContent, whose only member is the User type.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class FreeformTaggedContent {
  public companion object {
    public val type: UnionType = UnionType("FreeformTaggedContent", *arrayOf(User.type))
  }
}
