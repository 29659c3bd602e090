/*
 * Exposes the Apollo ObjectType descriptor for the PollSettingsCommunityPointsVotes GraphQL type.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class PollSettingsCommunityPointsVotes {
  companion object {
    val type: ObjectType = ObjectType.Builder("PollSettingsCommunityPointsVotes").build()
  }
}
