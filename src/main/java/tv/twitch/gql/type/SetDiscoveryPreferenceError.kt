/*
 * Exposes the GraphQL object type descriptor, built once in the companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class SetDiscoveryPreferenceError {
  companion object {
    val type: ObjectType = ObjectType.Builder("SetDiscoveryPreferenceError").build()
  }
}
