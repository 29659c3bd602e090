/*
 * Supplies the Apollo ObjectType descriptor for the UserSettings GraphQL object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UserSettings {
  companion object {
    val type: ObjectType = 
        ObjectType.Builder("UserSettings").build()
  }

}
