package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Preview data of a story.
 *
 */
class StoryPreview {
  companion object {
    /**
     * Schema type handle used for type matching; it has no fields here.
     */
    val type: ObjectType = ObjectType.Builder("StoryPreview").build()
  }
}
