/*
 * Exposes the GraphQL object type named ViewerMilestoneSettings as a shared constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ViewerMilestoneSettings {
  companion object {
    val type: ObjectType = ObjectType.Builder("ViewerMilestoneSettings").build()
  }
}
