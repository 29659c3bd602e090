/*
 * Holds an Apollo object type descriptor named ShelfEdge, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ShelfEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("ShelfEdge").build()
  }
}
