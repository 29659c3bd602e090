/*
 * Exposes only the GraphQL object type descriptor for this error, built by name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UpdateClipError {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateClipError").build()
  }
}
