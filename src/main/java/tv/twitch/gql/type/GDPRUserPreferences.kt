/*
 * Exposes the schema object type GDPRUserPreferences through a shared companion value.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class GDPRUserPreferences {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("GDPRUserPreferences").build()
  }
}
