package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An edge linking a user to a list of recommended channels
 */
public class EndorsedChannelEdge {
  /**
   * The name string must match the server's type name exactly for this type to be recognised.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("EndorsedChannelEdge").build()
  }
}
