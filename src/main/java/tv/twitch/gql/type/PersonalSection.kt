/*
 * Exposes one shared ObjectType descriptor named PersonalSection, built with default settings.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class PersonalSection {
  companion object {
    val type: ObjectType = ObjectType.Builder("PersonalSection").build()
  }
}
