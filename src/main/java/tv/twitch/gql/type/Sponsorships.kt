/*
 * Holds only the Apollo ObjectType descriptor for Sponsorships.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

public class Sponsorships {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Sponsorships").build()
  }
}
