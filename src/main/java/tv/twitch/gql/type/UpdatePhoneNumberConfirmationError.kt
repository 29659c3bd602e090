/*
 * Publishes this error's schema object type as an ObjectType built once in the companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UpdatePhoneNumberConfirmationError {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdatePhoneNumberConfirmationError").build()
  }
}
