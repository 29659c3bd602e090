/*
 * Holds only the schema object-type descriptor for this payload, in its companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UpdateUserViewedVideoPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateUserViewedVideoPayload").build()
  }
}
