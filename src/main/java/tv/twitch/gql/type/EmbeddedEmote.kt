package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * The emote reference that is sent with badge tier responses
 */
public class EmbeddedEmote {
  /**
   * This holds only the schema type descriptor; the class itself has no fields.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("EmbeddedEmote").build()
  }
}
