/*
 * Exposes the GraphQL object type ModUserPayload as a shared Apollo descriptor.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ModUserPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("ModUserPayload").build()
  }
}
