/*
 * Exposes one shared ObjectType descriptor named PersonalSectionChannel, built with default
 * settings.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class PersonalSectionChannel {
  companion object {
    val type: ObjectType = ObjectType.Builder("PersonalSectionChannel").build()
  }
}
