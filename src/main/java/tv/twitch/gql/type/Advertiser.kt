package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holds the Apollo ObjectType descriptor for the Advertiser schema type, built once.
 */
class Advertiser {
  companion object {
    val type: ObjectType = ObjectType.Builder("Advertiser").build()
  }
}
