/*
 * Exposes the Apollo ObjectType descriptor for Prediction, built from its name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class Prediction {
  companion object {
    val type: ObjectType = ObjectType.Builder("Prediction").build()
  }
}
