/*
 * Exposes one ObjectType descriptor named UnblockUserPayload, built once in the companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UnblockUserPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UnblockUserPayload").build()
  }
}
