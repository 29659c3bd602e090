/*
 * Holds one shared schema object type descriptor named SearchForResultVideos, built once.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Search results for videos.
 */
class SearchForResultVideos {
  companion object {
    val type: ObjectType = ObjectType.Builder("SearchForResultVideos").build()
  }
}
