/*
 * Sends the mutation that adds the autohost channels described by `input`, then reads back the
 * autohost list of the user the mutation returns. The Apollo runtime writes `input` through
 * serializeVariables and sends the document together with id() and name(). It decodes the reply
 * with adapter() into the nested Data, AddAutohostChannels, User, AutohostChannels and Node
 * classes, and every level above Node may be null. Each Node holds its __typename plus the
 * AutohostChannelFragment fields: id, login, displayName and a profile image URL requested at
 * width 50.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.AddAutohostChannelsMutation_ResponseAdapter
import tv.twitch.gql.adapter.AddAutohostChannelsMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostChannelFragment
import tv.twitch.gql.selections.AddAutohostChannelsMutationSelections
import tv.twitch.gql.type.AddAutohostChannelsInput

data class AddAutohostChannelsMutation(
  val input: AddAutohostChannelsInput
) : Mutation<AddAutohostChannelsMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AddAutohostChannelsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads the response's data JSON object, and the whole
   * reply tree is decoded through it.
   */
  override fun adapter(): Adapter<Data> = AddAutohostChannelsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  )
    .selections(AddAutohostChannelsMutationSelections.__root)
    .build()

  data class Data(
    val addAutohostChannels: AddAutohostChannels?
  ) : Mutation.Data

  data class AddAutohostChannels(
    val user: User?
  )

  data class User(
    val autohostChannels: AutohostChannels?
  )

  /**
   * The list may be null, its entries may not, so callers must handle a missing list.
   */
  data class AutohostChannels(
    val nodes: List<Node>?
  )

  data class Node(
    val __typename: String,
    val autohostChannelFragment: AutohostChannelFragment
  )
  companion object {
    const val OPERATION_ID: String =
        "5b113ed79ae8c36aa4ae8375548251b06850d1e5438ea1b324804ec2c04b56b7"
    /**
     * The backslash escapes stop Kotlin from reading $input as a string template, so the literal
     * GraphQL variable $input reaches the server; the fragment definition follows the operation in
     * the same string.
     */
    val OPERATION_DOCUMENT: String =
        "mutation AddAutohostChannels(\$input: AddAutohostChannelsInput!) { addAutohostChannels(input: \$input) { user { autohostChannels { nodes { __typename ...AutohostChannelFragment } } } } }  fragment AutohostChannelFragment on User { id login displayName profileImageURL(width: 50) }"
    const val OPERATION_NAME: String = "AddAutohostChannels"
  }
}
