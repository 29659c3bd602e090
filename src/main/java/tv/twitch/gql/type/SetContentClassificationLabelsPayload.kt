package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 *  Return type of the setContentClassificationLabels mutation.
 */
class SetContentClassificationLabelsPayload {
  /**
   * Descriptor for the payload type; the name must match the schema exactly.
   */
  companion object {
    val type: ObjectType =
        ObjectType.Builder("SetContentClassificationLabelsPayload").build()
  }
}
