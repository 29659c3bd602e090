/*
 * Holds one shared GraphQL ObjectType descriptor named UnmodUserError in its companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UnmodUserError {
  companion object {
    val type: ObjectType = ObjectType.Builder("UnmodUserError").build()
  }
}
