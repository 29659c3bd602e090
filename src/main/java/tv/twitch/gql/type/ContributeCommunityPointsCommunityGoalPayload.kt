/*
 * Provides only a schema object-type descriptor for the contribution payload, built from its name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ContributeCommunityPointsCommunityGoalPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("ContributeCommunityPointsCommunityGoalPayload").build()
  }
}
