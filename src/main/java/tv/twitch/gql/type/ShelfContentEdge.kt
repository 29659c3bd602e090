/*
 * Holds an Apollo object type descriptor named ShelfContentEdge, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ShelfContentEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder("ShelfContentEdge").build()
  }
}
