/*
 * Exposes the Apollo ObjectType descriptor for DeselectChannelBadgePayload through its companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class DeselectChannelBadgePayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("DeselectChannelBadgePayload").build()
  }
}
