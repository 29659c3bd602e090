package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Return payload for UpdateUser
 */
class UpdateUserPayload {
  /**
   * Only the schema type descriptor lives here; instances hold no data.
   */
  public companion object {
    /** The GraphQL object type UpdateUserPayload */
    public val type: ObjectType = ObjectType.Builder("UpdateUserPayload").build()
  }
}
