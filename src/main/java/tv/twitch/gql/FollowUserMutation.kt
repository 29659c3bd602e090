/*
 * Describes a GraphQL mutation that follows a user by ID, with a flag choosing whether
 * notifications are disabled, and models a reply with a follow part and an error part, each
 * nullable. The mutation passes targetId and disableNotifications through
 * FollowUserMutation_VariablesAdapter. FollowUserMutation_ResponseAdapter parses the response into
 * Data, then FollowUser, then Follow and Error. No fragment is spread, and each type compares by
 * value over all its fields.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.FollowUserMutation_ResponseAdapter
import tv.twitch.gql.adapter.FollowUserMutation_VariablesAdapter
import tv.twitch.gql.selections.FollowUserMutationSelections
import tv.twitch.gql.type.FollowUserErrorCode

class FollowUserMutation(
  val targetId: String,
  val disableNotifications: Boolean
) : Mutation<FollowUserMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes both variables; the document maps targetId to targetID inside the input object, so the
   * Kotlin name and the server field differ in case only there.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = FollowUserMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = FollowUserMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Mutation.type)
      .selections(FollowUserMutationSelections.__root).build()

  /**
   * Both inputs count: the same target with notifications on and off gives unequal mutations, and
   * since Boolean hashes to 1231 or 1237 their hash codes are 31*h+1231 and 31*h+1237, differing
   * by 6.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FollowUserMutation) return false

    if (targetId != other.targetId) return false
    if (disableNotifications != other.disableNotifications) return false
    return true
  }

  override fun hashCode(): Int {
    var result = targetId.hashCode()
    result = 31 * result + disableNotifications.hashCode()
    return result
  }

  override fun toString(): String =
      """FollowUserMutation(targetId=$targetId, disableNotifications=$disableNotifications)"""

  class Data(
    val followUser: FollowUser?
  ) : Mutation.Data {
    override fun toString(): String = "Data(followUser=$followUser)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return followUser == other.followUser
    }

    override fun hashCode(): Int = followUser.hashCode()
  }

  /**
   * follow and error are separate nullable fields and nothing here ensures only one is present, so
   * reading follow alone ignores any error code.
   */
  class FollowUser(
    val follow: Follow?,
    val error: Error?
  ) {
    override fun toString(): String = "FollowUser(follow=$follow, error=$error)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FollowUser) return false

      if (follow != other.follow) return false
      if (error != other.error) return false
      return true
    }

    override fun hashCode(): Int {
      var result = follow.hashCode()
      result = 31 * result + error.hashCode()
      return result
    }
  }

  /**
   * This disableNotifications is the value returned in the response and is nullable, unlike the
   * non-null input of the same name on FollowUserMutation.
   */
  class Follow(
    val disableNotifications: Boolean?
  ) {
    override fun toString(): String = "Follow(disableNotifications=$disableNotifications)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Follow) return false

      return disableNotifications == other.disableNotifications
    }

    override fun hashCode(): Int = disableNotifications.hashCode()
  }

  /**
   * code is non-null, so this type cannot represent an error object that lacks a code.
   */
  class Error(
    val code: FollowUserErrorCode
  ) {
    override fun toString(): String = "Error(code=$code)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Error) return false

      return code == other.code
    }

    override fun hashCode(): Int = code.hashCode()
  }

  companion object {
    /**
     * Returned by id(); it is a constant kept apart from OPERATION_DOCUMENT.
     */
    const val OPERATION_ID: String = "cd112d9483ede85fa0da514a5657141c24396efbc7bac0ea3623e839206573b8"

    /**
     * Selects only disableNotifications from follow and code from error, so the reply confirms the
     * notification setting or gives a failure code but carries no user details.
     */
    val OPERATION_DOCUMENT: String = """mutation FollowUserMutation(${'$'}targetId: ID!, ${'$'}disableNotifications: Boolean!) { followUser(input: { targetID: ${'$'}targetId disableNotifications: ${'$'}disableNotifications } ) { follow { disableNotifications } error { code } } }"""

    const val OPERATION_NAME: String = "FollowUserMutation"
  }
}
