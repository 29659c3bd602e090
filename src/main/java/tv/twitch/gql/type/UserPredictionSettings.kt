/*
 * Supplies the Apollo ObjectType descriptor for the UserPredictionSettings GraphQL object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UserPredictionSettings {
  companion object {
    val type: ObjectType = 
        ObjectType.Builder("UserPredictionSettings").build()
  }

}
