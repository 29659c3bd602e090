package tv.twitch.gql.type

import com.apollographql.apollo3.api.ObjectType

/**
 *  Return type of the setContentPolicyProperties mutation.
 */
class SetContentPolicyPropertiesPayload {
  /**
   * Schema descriptor for this payload; the string is the GraphQL type name, not a label.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("SetContentPolicyPropertiesPayload").build()
  }
}
