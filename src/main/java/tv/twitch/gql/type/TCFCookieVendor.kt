/*
 * Exposes the Apollo schema descriptor for the GraphQL object TCFCookieVendor.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class TCFCookieVendor {
  companion object {
    val type: ObjectType = ObjectType.Builder("TCFCookieVendor").build()
  }
}
