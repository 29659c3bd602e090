package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holds the Apollo ObjectType descriptor for the AdsAudiencePolicy schema type, built once.
 */
class AdsAudiencePolicy {
  companion object {
    val type: ObjectType = ObjectType.Builder("AdsAudiencePolicy").build()
  }
}
