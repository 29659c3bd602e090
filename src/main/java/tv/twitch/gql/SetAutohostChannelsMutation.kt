/*
 * Sends SetAutohostChannelsInput through a GraphQL mutation run by Apollo Kotlin and reads back
 * the user's autohost channel list. The input is written as the only variables entry. The reply is
 * parsed into a chain of nullable wrappers, from Data to SetAutohostChannels to User to
 * AutohostChannels, ending in Node entries that hold the fragment fields. Since every level can be
 * null, callers walk it with safe calls.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.SetAutohostChannelsMutation_ResponseAdapter
import tv.twitch.gql.adapter.SetAutohostChannelsMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AutohostChannelFragment
import tv.twitch.gql.selections.SetAutohostChannelsMutationSelections
import tv.twitch.gql.type.SetAutohostChannelsInput

data class SetAutohostChannelsMutation(
    val input: SetAutohostChannelsInput
) : Mutation<SetAutohostChannelsMutation.Data> {
  override fun id(): String = "7145d42f88473c04bd1f59443208d8cee0da1f80ea42f87366e8234a2e624c5f"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Must match the operation name inside OPERATION_DOCUMENT, not the class name, since the server
   * uses it to pick which operation in the document to run.
   */
  override fun name(): String = "SetAutohostChannels"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      SetAutohostChannelsMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = SetAutohostChannelsMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.Companion.type
  ).selections(
      SetAutohostChannelsMutationSelections.__root
  ).build()

  data class Data(
    val setAutohostChannels: SetAutohostChannels?
  ) : Mutation.Data

  data class SetAutohostChannels(
    val user: User?
  )

  data class User(
    val autohostChannels: AutohostChannels?
  )

  data class AutohostChannels(
    val nodes: List<Node>?
  )

  /**
   * __typename is read alongside the fragment spread, and the fragment's id, login, display name
   * and profile image URL requested at width 50 land in autohostChannelFragment.
   */
  data class Node(
    val __typename: String,
    val autohostChannelFragment: AutohostChannelFragment
  )

  companion object {
    /**
     * The AutohostChannelFragment definition is appended after the operation because GraphQL
     * requires every fragment that is spread to be defined in the same document.
     */
    val OPERATION_DOCUMENT: String =
        "mutation SetAutohostChannels(\$input: SetAutohostChannelsInput!) { setAutohostChannels(input: \$input) { user { autohostChannels { nodes { __typename ...AutohostChannelFragment } } } } }  fragment AutohostChannelFragment on User { id login displayName profileImageURL(width: 50) }"
  }
}
