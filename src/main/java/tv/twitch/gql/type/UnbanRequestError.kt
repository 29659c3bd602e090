/*
 * Exposes one ObjectType descriptor named UnbanRequestError, built once in the companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UnbanRequestError {
  companion object {
    val type: ObjectType = ObjectType.Builder("UnbanRequestError").build()
  }
}
