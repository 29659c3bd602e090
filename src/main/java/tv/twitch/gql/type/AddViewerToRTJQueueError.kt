/*
 * Holds the Apollo ObjectType descriptor for the AddViewerToRTJQueueError schema type, built once.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class AddViewerToRTJQueueError {
  companion object {
    val type: ObjectType = ObjectType.Builder("AddViewerToRTJQueueError").build()
  }
}
