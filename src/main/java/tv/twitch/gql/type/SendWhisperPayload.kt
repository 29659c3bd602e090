package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 *  Return type of the sendWhisper mutation.
 */
class SendWhisperPayload {
  /**
   * Schema type descriptor keyed by the GraphQL name; the string must match the schema.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("SendWhisperPayload").build()
  }
}
