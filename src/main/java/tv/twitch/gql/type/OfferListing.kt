package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * `OfferListing` defines metadata for offer listings which are shown on the storefront
 */
class OfferListing {
  companion object {
    /**
     * Holds only the schema type name "OfferListing", built once on first companion access.
     */
    val type: ObjectType = ObjectType.Builder("OfferListing").build()
  }
}
