package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * EmoticonPrefix is a prefix used for predicting emotes being posted in chat eg. TwitchRPG.
 */
public class EmoticonPrefix {
  /**
   * The name string must match the server's type name exactly for this type to be recognised.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("EmoticonPrefix").build()
  }
}
