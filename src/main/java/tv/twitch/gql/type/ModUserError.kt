/*
 * Exposes the GraphQL object type ModUserError as a shared Apollo descriptor.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ModUserError {
  companion object {
    val type: ObjectType = ObjectType.Builder("ModUserError").build()
  }
}
