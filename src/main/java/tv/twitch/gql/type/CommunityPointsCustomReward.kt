/*
 * Declares the Apollo ObjectType descriptor for the GraphQL type named
 * CommunityPointsCustomReward.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CommunityPointsCustomReward {
  companion object {
    val type: ObjectType = ObjectType.Builder("CommunityPointsCustomReward").build()
  }
}
