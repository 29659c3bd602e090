/*
 * Holds the schema descriptor for the ReactionsByContentKeyEdge object type, built once.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ReactionsByContentKeyEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("ReactionsByContentKeyEdge").build()
  }
}
