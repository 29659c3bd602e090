/*
 * Exposes one ObjectType descriptor named UnlockChosenSubscriberEmotePayload, built once in the
 * companion object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UnlockChosenSubscriberEmotePayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UnlockChosenSubscriberEmotePayload").build()
  }
}
