/*
 * Holds the ObjectType named AcknowledgeUnbanRequestPayload for use in compiled selections.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class AcknowledgeUnbanRequestPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "AcknowledgeUnbanRequestPayload").build()
  }
}
