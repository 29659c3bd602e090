package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 *  Return type of the setContentTags mutation.
 */
class SetContentTagsPayload {
  /**
   * Descriptor only; renaming the string breaks matching against the schema type.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("SetContentTagsPayload").build()
  }
}
