/*
 * Holds one shared GraphQL ObjectType descriptor named UnmodUserPayload in its companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UnmodUserPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UnmodUserPayload").build()
  }
}
