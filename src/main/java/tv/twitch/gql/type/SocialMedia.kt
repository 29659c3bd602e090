package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A type of social media
 */
public class SocialMedia {
  /**
   * Carries only the schema type name "SocialMedia"; it has no fields of its own.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("SocialMedia").build()
  }
}
