package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * CheerSettings has a subset of the configuration for a channel
 */
class CheerSettings {
  companion object {
    /**
     * Schema metadata only; the builder records just the GraphQL type name.
     */
    val type: ObjectType = ObjectType.Builder(name = "CheerSettings").build()
  }
}
