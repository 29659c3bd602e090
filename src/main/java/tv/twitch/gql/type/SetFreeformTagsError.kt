/*
 * Provides only the GraphQL object type for a freeform-tags error.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class SetFreeformTagsError {

  companion object {
    val type: ObjectType = ObjectType.Builder(name = "SetFreeformTagsError").build()
  }
}
