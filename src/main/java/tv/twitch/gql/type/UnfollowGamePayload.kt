/*
 * Exposes one ObjectType descriptor named UnfollowGamePayload, built once in the companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UnfollowGamePayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UnfollowGamePayload").build()
  }
}
