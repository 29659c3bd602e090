/*
 * Exposes the GraphQL object type named VideoPlayReferrals as a shared constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class VideoPlayReferrals {
  companion object {
    val type: ObjectType = ObjectType.Builder("VideoPlayReferrals").build()
  }
}
