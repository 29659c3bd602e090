/*
 * Holds the schema object type for ClipVideoQuality, built from its name alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ClipVideoQuality {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      name = "ClipVideoQuality"
    ).build()
  }
}
