package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 *  The tenure of a subscription.
 */
class SubscriptionTenure {
  companion object {
    /**
     * Schema type descriptor with no interfaces, used by generated selections that reference this
     * type.
     */
    val type: ObjectType = ObjectType.Builder("SubscriptionTenure").build()
  }
}
