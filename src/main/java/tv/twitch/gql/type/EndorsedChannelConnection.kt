package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Endorsements of other Twitch channels from another Twitch channel
 */
public class EndorsedChannelConnection {
  /**
   * The name string must match the server's type name exactly for this type to be recognised.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("EndorsedChannelConnection").build()
  }
}
