/*
 * Holds an Apollo object type descriptor named Shelf, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class Shelf {
  companion object {
    val type: ObjectType = ObjectType.Builder("Shelf").build()
  }
}
