package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Error returned when updating a user's prediction settings
 */
class UpdateUserPredictionSettingsError {
  /**
   * Exposes only the schema type descriptor for this error object.
   */
  public companion object {
    /** The GraphQL object type UpdateUserPredictionSettingsError */
    public val type: ObjectType = ObjectType.Builder("UpdateUserPredictionSettingsError").build()
  }
}
