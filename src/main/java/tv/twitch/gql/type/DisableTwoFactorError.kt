/*
 * Exposes the Apollo ObjectType descriptor for DisableTwoFactorError through its companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class DisableTwoFactorError {
  companion object {
    val type: ObjectType = ObjectType.Builder("DisableTwoFactorError").build()
  }
}
