package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A plain text story token.
 *
 */
class StoryPlainTextToken {
  companion object {
    /**
     * Schema type handle used for type matching; it has no fields here.
     */
    val type: ObjectType = ObjectType.Builder("StoryPlainTextToken").build()
  }
}
