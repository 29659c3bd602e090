/*
 * Holds an Apollo object type descriptor named SetStoryMentionSettingPayload, built from its name
 * alone.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class SetStoryMentionSettingPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("SetStoryMentionSettingPayload").build()
  }
}
