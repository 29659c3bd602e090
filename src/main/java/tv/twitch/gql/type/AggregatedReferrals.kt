/*
 * Holds the Apollo ObjectType descriptor for the AggregatedReferrals schema type, built once.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class AggregatedReferrals {
  companion object {
    val type: ObjectType = ObjectType.Builder("AggregatedReferrals").build()
  }
}
