/*
 * Exposes one ObjectType descriptor named UnfollowUserPayload, built once in the companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UnfollowUserPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UnfollowUserPayload").build()
  }
}
