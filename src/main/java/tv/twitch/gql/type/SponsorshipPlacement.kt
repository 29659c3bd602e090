/*
 * Holds only the Apollo ObjectType descriptor for SponsorshipPlacement.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

public class SponsorshipPlacement {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("SponsorshipPlacement").build()
  }
}
