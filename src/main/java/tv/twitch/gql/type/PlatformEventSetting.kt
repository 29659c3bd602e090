/*
 * Exposes the Apollo ObjectType descriptor for PlatformEventSetting, built from its name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class PlatformEventSetting {
  companion object {
    val type: ObjectType = ObjectType.Builder("PlatformEventSetting").build()
  }
}
