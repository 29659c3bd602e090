/*
 * Holds the Apollo ObjectType descriptor for the AddViewerToRTJQueuePayload schema type, built
 * once.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class AddViewerToRTJQueuePayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("AddViewerToRTJQueuePayload").build()
  }
}
