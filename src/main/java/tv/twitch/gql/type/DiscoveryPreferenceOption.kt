/*
 * Exposes the Apollo ObjectType descriptor for DiscoveryPreferenceOption through its companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class DiscoveryPreferenceOption {
  companion object {
    val type: ObjectType = ObjectType.Builder("DiscoveryPreferenceOption").build()
  }
}
