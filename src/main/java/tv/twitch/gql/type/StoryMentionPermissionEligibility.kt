package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Eligibility result for a story mention permission.
 *
 */
class StoryMentionPermissionEligibility {
  companion object {
    /**
     * Type descriptor naming the schema object; it carries no fields of its own.
     */
    val type: ObjectType = ObjectType.Builder("StoryMentionPermissionEligibility").build()
  }
}
