package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A list of available reactions for a given content type ID
 */
public class AvailableReactionsByContentType {
  /**
   * A marker whose name must match the schema type exactly.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("AvailableReactionsByContentType").build()
  }
}
