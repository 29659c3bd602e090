/*
 * Holds an Apollo object type descriptor named SetStoryClipSettingPayload, built from its name
 * alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class SetStoryClipSettingPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("SetStoryClipSettingPayload").build()
  }
}
