package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * An associative object to retain what item & feed type an interaction occurred on.
 */
class FeedInteraction {
  companion object {
    /**
     * Type descriptor only; this class has no fields or instances of its own.
     */
    val type: ObjectType = ObjectType.Builder("FeedInteraction").build()
  }
}
