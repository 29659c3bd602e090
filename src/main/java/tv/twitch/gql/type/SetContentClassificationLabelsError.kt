/*
 * Exposes one GraphQL object type descriptor, built once and shared through the companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class SetContentClassificationLabelsError {
  companion object {
    val type: ObjectType = ObjectType.Builder("SetContentClassificationLabelsError").build()
  }
}
