/*
 * Exposes one ObjectType descriptor named UnlockChosenModifiedSubscriberEmotePayload, built once
 * in the companion object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UnlockChosenModifiedSubscriberEmotePayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UnlockChosenModifiedSubscriberEmotePayload").build()
  }
}
