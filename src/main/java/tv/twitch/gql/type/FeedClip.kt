package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents a chain of very short video clips surrounding a time point of interest for a live
 * broadcast.
 */
class FeedClip {
  companion object {
    /**
     * Type descriptor only; it is also listed as a member of the FeedContent union.
     */
    val type: ObjectType = ObjectType.Builder("FeedClip").build()
  }
}
