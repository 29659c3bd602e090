/*
 * Describes a GraphQL union whose two members are the SubscriptionProductsConnection and
 * SubscriptionProductsError object descriptors.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

public class SubscriptionProductsResult {
  public companion object {
    public val type: UnionType = UnionType("SubscriptionProductsResult", *arrayOf(SubscriptionProductsConnection.type,
        SubscriptionProductsError.type))
  }
}
