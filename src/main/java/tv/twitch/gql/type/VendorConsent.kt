/*
 * Declares the VendorConsent union, whose members are CCPAVendorConsent, GDPRVendorConsent and
 * ROWVendorConsent.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class VendorConsent {
  companion object {
    val type: UnionType = UnionType("VendorConsent", *arrayOf(CCPAVendorConsent.type,
        GDPRVendorConsent.type, ROWVendorConsent.type))
  }

}
