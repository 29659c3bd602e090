/*
 * Declares the Apollo descriptor for SponsoredActivity, which is a GraphQL interface type rather
 * than an object type.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.InterfaceType

public class SponsoredActivity {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("SponsoredActivity").build()
  }
}
