/*
 * Describes a GraphQL union whose members are ProductConsentError and UserConsent.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class ProductConsent {
  companion object {
    val type: UnionType = UnionType("ProductConsent", *arrayOf(
          ProductConsentError.type,
          UserConsent.type
        ))
  }
}
