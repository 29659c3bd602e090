/*
 * Publishes this error's schema object type as an ObjectType built once in the companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UpdateLiveUpNotificationValidationError {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateLiveUpNotificationValidationError").build()
  }
}
