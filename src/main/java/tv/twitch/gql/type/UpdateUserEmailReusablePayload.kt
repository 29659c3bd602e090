package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Return payload for UpdateUserEmailReusable
 */
class UpdateUserEmailReusablePayload {
  /**
   * Holds only the schema type descriptor for this payload, with no instance fields.
   */
  public companion object {
    /** The GraphQL object type UpdateUserEmailReusablePayload */
    public val type: ObjectType = ObjectType.Builder("UpdateUserEmailReusablePayload").build()
  }
}
