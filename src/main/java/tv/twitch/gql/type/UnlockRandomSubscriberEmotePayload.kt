/*
 * Holds one shared GraphQL ObjectType descriptor named UnlockRandomSubscriberEmotePayload in its
 * companion object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UnlockRandomSubscriberEmotePayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UnlockRandomSubscriberEmotePayload").build()
  }
}
