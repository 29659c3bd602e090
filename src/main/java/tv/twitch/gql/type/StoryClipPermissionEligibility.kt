package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Describes whether clip permissions are enabled for a specific request.
 */
class StoryClipPermissionEligibility {
  companion object {
    /**
     * Carries only the type name, with no fields or interfaces attached.
     */
    val type: ObjectType = ObjectType.Builder(name = "StoryClipPermissionEligibility").build()
  }
}
