package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * CheermoteCampaignSelfEdge has the information for the cheermote configured by current user
 */
class CheermoteCampaignSelfEdge {
  companion object {
    /**
     * Schema metadata only; the builder records just the GraphQL type name, nothing about edges.
     */
    val type: ObjectType = ObjectType.Builder(name = "CheermoteCampaignSelfEdge").build()
  }
}
