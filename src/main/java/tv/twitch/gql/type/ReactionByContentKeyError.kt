/*
 * Holds the ReactionByContentKeyError object type descriptor, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ReactionByContentKeyError {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "ReactionByContentKeyError").build()
  }
}
