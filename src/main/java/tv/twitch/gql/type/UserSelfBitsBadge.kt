/*
 * Supplies the Apollo ObjectType descriptor for the UserSelfBitsBadge GraphQL object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UserSelfBitsBadge {
  companion object {
    val type: ObjectType = 
        ObjectType.Builder("UserSelfBitsBadge").build()
  }

}
