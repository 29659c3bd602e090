/*
 * Exposes the GraphQL object type OfferEligibility as a shared Apollo descriptor.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class OfferEligibility {
  companion object {
    val type: ObjectType = ObjectType.Builder("OfferEligibility").build()
  }
}
