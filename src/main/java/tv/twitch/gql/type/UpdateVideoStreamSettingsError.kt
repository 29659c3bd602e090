/*
 * Holds only the schema object-type descriptor for this error, in its companion.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

class UpdateVideoStreamSettingsError {
  companion object {
    val type: ObjectType = ObjectType.Builder("UpdateVideoStreamSettingsError").build()
  }
}
