/*
 * Holds an Apollo object type descriptor named ShelfConnection, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ShelfConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("ShelfConnection").build()
  }
}
