package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Story previews together with their order.
 *
 */
class StoryPreviewsWithOrder {
  companion object {
    /**
     * Schema type handle used for type matching; it has no fields here.
     */
    val type: ObjectType = ObjectType.Builder("StoryPreviewsWithOrder").build()
  }
}
