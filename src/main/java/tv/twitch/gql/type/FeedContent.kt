package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

/**
 * Represents the potential content types for a FeedItem.
 */
class FeedContent {
  companion object {
    /**
     * The members are FeedAd, FeedClip and FeedStream; content of any other type cannot match this
     * union.
     */
    val type: UnionType = UnionType("FeedContent", *arrayOf(
          FeedAd.type,
          FeedClip.type,
          FeedStream.type
        ))
  }
}
