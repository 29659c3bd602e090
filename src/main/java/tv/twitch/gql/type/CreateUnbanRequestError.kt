/*
 * Declares an object type descriptor, not an enum, built with nothing set beyond its name.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CreateUnbanRequestError {
  companion object {
    val type: ObjectType = ObjectType.Builder("CreateUnbanRequestError")
      .build()
  }
}
