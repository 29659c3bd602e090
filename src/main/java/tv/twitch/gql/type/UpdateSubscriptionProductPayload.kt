package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Return payload for UpdateSubscriptionProduct
 */
class UpdateSubscriptionProductPayload {
  /**
   * Holds only the schema type descriptor; the class itself carries no fields.
   */
  public companion object {
    /** The GraphQL object type UpdateSubscriptionProductPayload */
    public val type: ObjectType = ObjectType.Builder("UpdateSubscriptionProductPayload").build()
  }
}
