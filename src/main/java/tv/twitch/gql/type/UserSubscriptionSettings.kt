/*
 * Supplies the Apollo ObjectType descriptor for the UserSubscriptionSettings GraphQL object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UserSubscriptionSettings {
  companion object {
    val type: ObjectType = 
        ObjectType.Builder("UserSubscriptionSettings").build()
  }

}
