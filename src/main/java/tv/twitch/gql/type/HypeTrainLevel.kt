/*
 * Holds the Apollo ObjectType descriptor for the GraphQL HypeTrainLevel object type.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class HypeTrainLevel {
  companion object {
    val type: ObjectType = ObjectType.Builder("HypeTrainLevel").build()
  }
}
