/*
 * Supplies the Apollo ObjectType descriptor for the UserRoles GraphQL object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UserRoles {
  companion object {
    val type: ObjectType = 
        ObjectType.Builder("UserRoles").build()
  }

}
