package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents an ad in the feed.
 */
class FeedAd {
  companion object {
    /**
     * Type descriptor only; it is also listed as a member of the FeedContent union.
     */
    val type: ObjectType = ObjectType.Builder("FeedAd").build()
  }
}
