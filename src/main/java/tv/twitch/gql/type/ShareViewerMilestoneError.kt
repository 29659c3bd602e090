/*
 * Holds an Apollo object type descriptor named ShareViewerMilestoneError, built from its name
 * alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ShareViewerMilestoneError {
  companion object {
    val type: ObjectType = ObjectType.Builder("ShareViewerMilestoneError").build()
  }
}
