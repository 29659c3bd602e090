/*
 * Holds the named Apollo ObjectType descriptor for the GraphQL MakePredictionError type.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class MakePredictionError {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "MakePredictionError").`build`()
  }
}
