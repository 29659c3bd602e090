package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An error of the available reactions by content type operation
 */
public class AvailableReactionsByContentTypeError {
  /**
   * Carries only the schema type name used for this error object.
   */
  public companion object {
    public val type: ObjectType = ObjectType.Builder("AvailableReactionsByContentTypeError").build()
  }
}
