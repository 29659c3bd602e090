package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 *  Return type for the setAutohostChannels mutation.
 */
class SetAutohostChannelsPayload {
  /**
   * The builder name must equal the schema type name exactly for type matching.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("SetAutohostChannelsPayload").build()
  }
}
