package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Error returned when updating a user
 */
class UpdateUserError {
  /**
   * Exposes just the schema type descriptor for this error object.
   */
  public companion object {
    /** The GraphQL object type UpdateUserError */
    public val type: ObjectType = ObjectType.Builder("UpdateUserError").build()
  }
}
