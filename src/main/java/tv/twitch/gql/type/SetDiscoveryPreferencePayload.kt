/*
 * Declares only the GraphQL object type for the discovery-preference result, built with no fields.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class SetDiscoveryPreferencePayload {

  companion object {
    val type: ObjectType = ObjectType.Builder(name = "SetDiscoveryPreferencePayload").build()
  }
}
