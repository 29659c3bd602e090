/*
 * Exposes only a GraphQL object type descriptor named after this payload.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CreateShoutoutPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("CreateShoutoutPayload")
      .build()
  }
}
