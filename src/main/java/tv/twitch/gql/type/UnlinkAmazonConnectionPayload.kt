/*
 * Exposes one ObjectType descriptor named UnlinkAmazonConnectionPayload, built once in the
 * companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UnlinkAmazonConnectionPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("UnlinkAmazonConnectionPayload").build()
  }
}
