package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents an emote and its attributes.
 */
public class Emote {
  /**
   * The name string must match the server's type name for this type to be recognised.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Emote").build()
  }
}
