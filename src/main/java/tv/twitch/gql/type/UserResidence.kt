/*
 * Supplies the Apollo ObjectType descriptor for the UserResidence GraphQL object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UserResidence {
  companion object {
    val type: ObjectType = 
        ObjectType.Builder("UserResidence").build()
  }

}
