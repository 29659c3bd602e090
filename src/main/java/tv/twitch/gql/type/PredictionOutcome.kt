/*
 * Holds the GraphQL schema type descriptor for the PredictionOutcome object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class PredictionOutcome {
  companion object {
    val type: ObjectType = ObjectType.Builder("PredictionOutcome").build()
  }
}
