/*
 * Exposes the Apollo ObjectType descriptor for PredictionEventConnection, built from its name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class PredictionEventConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("PredictionEventConnection").build()
  }
}
