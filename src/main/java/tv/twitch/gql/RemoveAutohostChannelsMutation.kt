/*
 * Defines a GraphQL mutation for the Apollo client that removes autohost channels and reads back
 * the user's autohost channel list. The client builds the request from document(), id() and
 * name(), writes input through the variables adapter in serializeVariables(), and parses the reply
 * with adapter() into the nested Data classes. Equality rests only on input, and every result
 * level is nullable down to the node list.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.RemoveAutohostChannelsMutation_ResponseAdapter
import tv.twitch.gql.adapter.RemoveAutohostChannelsMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostChannelFragment
import tv.twitch.gql.selections.RemoveAutohostChannelsMutationSelections
import tv.twitch.gql.type.RemoveAutohostChannelsInput

class RemoveAutohostChannelsMutation(
  val input: RemoveAutohostChannelsInput
) : Mutation<RemoveAutohostChannelsMutation.Data> {
  /**
   * Parsing goes through the generated response adapter for Data, wrapped by obj() as an object
   * adapter.
   */
  override fun adapter(): Adapter<Data> = RemoveAutohostChannelsMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Two instances with equal input are equal, and hashCode uses the same input, so they also hash
   * alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if(other !is RemoveAutohostChannelsMutation) return false
    return this.input == other.input
  }

  override fun hashCode(): Int = this.input.hashCode()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * A new CompiledField is built on each call, rooted at "data" of the Mutation type with the
   * generated selection set.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
  )
  .selections(RemoveAutohostChannelsMutationSelections.__root)
  .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      RemoveAutohostChannelsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val removeAutohostChannels: RemoveAutohostChannels?
  ) : Mutation.Data

  data class RemoveAutohostChannels(
    val user: User?
  )

  data class User(
    val autohostChannels: AutohostChannels?
  )

  /**
   * The list may be null, its elements may not, so callers must handle a null list.
   */
  data class AutohostChannels(
    val nodes: List<Node>?
  )

  /**
   * Both fields are non-null, so each node always carries its type name and the
   * AutohostChannelFragment data selected in the document.
   */
  data class Node(
    val __typename: String,
    val autohostChannelFragment: AutohostChannelFragment
  )

  companion object {
    const val OPERATION_ID: String = "7e602c452b39f808e27bb19987aa06c8ba61a2353dfd63e4f0c6e8ea29da30de"

    const val OPERATION_NAME: String = "RemoveAutohostChannels"

    /**
     * Writing ${'$'} emits a literal dollar sign, since a bare $input would be read as a Kotlin
     * string template; the getter rebuilds the string on each access.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation RemoveAutohostChannels(${'$'}input: RemoveAutohostChannelsInput!) { removeAutohostChannels(input: ${'$'}input) { user { autohostChannels { nodes { __typename ...AutohostChannelFragment } } } } }  fragment AutohostChannelFragment on User { id login displayName profileImageURL(width: 50) }"
  }
}
