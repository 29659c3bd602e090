package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A cookie vendor that does not confirm TCF
 * compliance
 */
class NonTCFCookieVendor {
  /**
   * Holds only the schema type name "NonTCFCookieVendor", built once on first companion access.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("NonTCFCookieVendor").build()
  }
}
