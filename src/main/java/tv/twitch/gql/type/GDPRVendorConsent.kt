/*
 * Exposes the schema object type GDPRVendorConsent through a shared companion value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class GDPRVendorConsent {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("GDPRVendorConsent").build()
  }
}
