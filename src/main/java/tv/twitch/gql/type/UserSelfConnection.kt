/*
 * Supplies the Apollo ObjectType descriptor for the UserSelfConnection GraphQL object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UserSelfConnection {
  companion object {
    val type: ObjectType = 
        ObjectType.Builder("UserSelfConnection").build()
  }

}
