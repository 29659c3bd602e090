/*
 * Exposes the Apollo ObjectType descriptor for the PollTopCommunityPointsContributor GraphQL type.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class PollTopCommunityPointsContributor {
  companion object {
    val type: ObjectType = ObjectType.Builder("PollTopCommunityPointsContributor").build()
  }
}
