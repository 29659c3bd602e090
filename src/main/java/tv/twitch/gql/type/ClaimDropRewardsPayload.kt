/*
 * Registers the payload's schema object name through an ObjectType builder given only a name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ClaimDropRewardsPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "ClaimDropRewardsPayload"
    ).build()
  }
}
