/*
 * Describes a GraphQL query that takes a user id and lists the emote sets available in that user's
 * channel. serializeVariables writes id as the $id variable, and the response adapter parses the
 * reply through User, Channel and Self into a list of AvailableEmoteSet. Every level, the list
 * included, is nullable, so a missing user or channel yields null rather than an empty list. Each
 * set carries its data in EmoteSetFragment, which in turn pulls in the emote and owner fragments
 * defined in the same document.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.AvailableEmoteSetsQuery_ResponseAdapter
import tv.twitch.gql.adapter.AvailableEmoteSetsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment
import tv.twitch.gql.selections.AvailableEmoteSetsQuerySelections

/**
 * The id property is the variable, not the operation id, which id() returns from OPERATION_ID.
 */
data class AvailableEmoteSetsQuery(
  val id: String
) : Query<AvailableEmoteSetsQuery.Data> {

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter reads id from this instance and writes it as the $id variable.
    AvailableEmoteSetsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AvailableEmoteSetsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(AvailableEmoteSetsQuerySelections.__root)
    .build()

  data class Data(
    val user: User?
  ) : Query.Data

  data class User(
    val channel: Channel?
  )

  data class Channel(
    val self: Self?
  )

  /**
   * The list is null when the server sends null, and it is empty when the server sends an empty
   * array.
   */
  data class Self(
    val availableEmoteSets: List<AvailableEmoteSet>?
  )

  data class AvailableEmoteSet(
    val __typename: String,
    val emoteSetFragment: EmoteSetFragment
  )

  companion object {
    const val OPERATION_ID: String = "8483c0d0d7abd4014666265f97c42ec3d61e8d291eba8ffb4e7aa8ad8a6908e1"

    /**
     * EmoteSetFragment uses EmoteFragment and EmoteOwnerFragment, so all three must be in this
     * string. The owner image width is fixed at 28 here.
     */
    val OPERATION_DOCUMENT: String = "query AvailableEmoteSets(\$id: ID!) { user(id: \$id) { channel { self { availableEmoteSets { __typename ...EmoteSetFragment } } } } }  fragment EmoteFragment on Emote { id setID token assetType type }  fragment EmoteOwnerFragment on User { id login displayName profileImageURL(width: 28) }  fragment EmoteSetFragment on EmoteSet { id emotes { __typename ...EmoteFragment modifiers { code } } owner { __typename ...EmoteOwnerFragment } }"

    const val OPERATION_NAME: String = "AvailableEmoteSets"
  }
}
