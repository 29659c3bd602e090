/*
 * Exposes the Apollo ObjectType descriptor for DisableUserAccountError through its companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class DisableUserAccountError {
  companion object {
    val type: ObjectType = ObjectType.Builder("DisableUserAccountError").build()
  }
}
