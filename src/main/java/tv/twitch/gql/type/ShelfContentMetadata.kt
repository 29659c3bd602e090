/*
 * Holds an Apollo object type descriptor named ShelfContentMetadata, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ShelfContentMetadata {
  companion object {
    val type: ObjectType = ObjectType.Builder("ShelfContentMetadata").build()
  }
}
