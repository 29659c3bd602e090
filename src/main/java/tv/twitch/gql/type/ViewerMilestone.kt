/*
 * Exposes the GraphQL object type named ViewerMilestone as a shared constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ViewerMilestone {
  companion object {
    val type: ObjectType = ObjectType.Builder("ViewerMilestone").build()
  }
}
