/*
 * Holds no instance data; its companion builds one Apollo ObjectType named
 * CreateProfileImageUploadURLPayload.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class CreateProfileImageUploadURLPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("CreateProfileImageUploadURLPayload").build()
  }
}
