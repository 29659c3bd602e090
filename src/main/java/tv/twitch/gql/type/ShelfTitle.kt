/*
 * Holds an Apollo object type descriptor named ShelfTitle, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ShelfTitle {
  companion object {
    val type: ObjectType = ObjectType.Builder("ShelfTitle").build()
  }
}
