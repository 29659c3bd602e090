package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * CheermoteTier is the data linked to a particular tier
 */
class CheermoteTier {
  companion object {
    /**
     * Schema metadata only; the builder records just the GraphQL type name.
     */
    val type: ObjectType = ObjectType.Builder(name = "CheermoteTier").build()
  }
}
