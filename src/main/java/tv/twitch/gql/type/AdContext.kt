/*
 * Holds one Apollo ObjectType descriptor named AdContext, built once.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class AdContext {
  companion object {
    val type: ObjectType = ObjectType.Builder("AdContext").build()
  }
}
