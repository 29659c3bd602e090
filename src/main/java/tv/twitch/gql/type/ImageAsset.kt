/*
 * Holds the Apollo ObjectType descriptor for the GraphQL ImageAsset object type.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ImageAsset {
  companion object {
    val type: ObjectType = ObjectType.Builder("ImageAsset").build()
  }
}
