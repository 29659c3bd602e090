package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * when there is an error claiming comm points due to various potential reasons
 */
class ClaimCommunityPointsError {
  companion object {
    /**
     * Schema metadata only; the builder records just the GraphQL type name here.
     */
    val type: ObjectType = ObjectType.Builder(name = "ClaimCommunityPointsError").build()
  }
}
