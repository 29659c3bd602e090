/*
 * Holds only the GraphQL object type descriptor, built from this payload's name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UpdateClipViewCountPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateClipViewCountPayload").build()
  }
}
