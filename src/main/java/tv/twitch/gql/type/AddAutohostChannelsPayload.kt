/*
 * Describes the AddAutohostChannelsPayload schema object by name only, with no data.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class AddAutohostChannelsPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("AddAutohostChannelsPayload").build()
  }
}
