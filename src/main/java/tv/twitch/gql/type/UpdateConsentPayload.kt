/*
 * Holds only the GraphQL object type descriptor, built from this payload's name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UpdateConsentPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateConsentPayload").build()
  }
}
