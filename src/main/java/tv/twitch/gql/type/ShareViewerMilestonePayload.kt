/*
 * Holds an Apollo object type descriptor named ShareViewerMilestonePayload, built from its name
 * alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ShareViewerMilestonePayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("ShareViewerMilestonePayload").build()
  }
}
