/*
 * Declares the union GDPRCookieVendor, whose members are exactly the NonTCFCookieVendor and
 * TCFCookieVendor types.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.UnionType

class GDPRCookieVendor {
  public companion object {
    public val type: UnionType = UnionType(
        "GDPRCookieVendor",
        *arrayOf(NonTCFCookieVendor.type, TCFCookieVendor.type)
        )
  }
}
