/*
 * Holds an Apollo object type descriptor named ShelfContentConnection, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ShelfContentConnection {
  companion object {
    val type: ObjectType = ObjectType.Builder("ShelfContentConnection").build()
  }
}
