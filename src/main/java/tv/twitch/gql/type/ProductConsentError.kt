/*
 * Holds the GraphQL schema type descriptor for the ProductConsentError object.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class ProductConsentError {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProductConsentError").build()
  }
}
