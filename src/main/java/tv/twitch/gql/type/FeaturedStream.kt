package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Data for a currently live stream.
 */
class FeaturedStream {
  companion object {
    /**
     * Type descriptor only; this class has no fields or instances of its own.
     */
    val type: ObjectType = ObjectType.Builder("FeaturedStream").build()
  }
}
