/*
 * Defines a GraphQL query that fetches the emote sets local to one user's channel, picked by the
 * required id variable. On the request side, serializeVariables hands id to
 * FollowerEmotesForChannelQuery_VariablesAdapter, and document() and id() identify the operation.
 * On the response side, adapter() yields Data, then User, then Channel, ending in a list of
 * LocalEmoteSet entries that each carry an EmoteSetFragment. rootField() roots the selection tree
 * at the schema Query type, and every class compares by value.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.FollowerEmotesForChannelQuery_ResponseAdapter
import tv.twitch.gql.adapter.FollowerEmotesForChannelQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment
import tv.twitch.gql.selections.FollowerEmotesForChannelQuerySelections

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "REDUNDANT_PROJECTION",
    "RemoveRedundantBackticks", "LocalVariableName")
/**
 * id is a plain String with no default, which matches the non-null ID! variable in the document.
 * Callers must supply it.
 */
class FollowerEmotesForChannelQuery(
  val id: String,
) : Query<FollowerEmotesForChannelQuery.Data> {
  override fun adapter(): Adapter<Data> = FollowerEmotesForChannelQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "e0d753dbcb423359c6489f93a389a9ab984b37e969dd988e9bddfa307f03393b"

  /**
   * Returns the operation name written in OPERATION_DOCUMENT, which differs from the class name.
   */
  override fun name(): String = "FollowerEmotesForChannel"

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      FollowerEmotesForChannelQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Creates a new CompiledField named data on each call. Its selections must stay in step with the
   * fields in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField {
    val __root = CompiledField.Builder(
          name = "data",
          type = tv.twitch.gql.type.Query.type
        )
          .selections(FollowerEmotesForChannelQuerySelections.__root)
          .build()
    return __root
  }

  /**
   * Both user and its channel are nullable, so a caller must handle null at each level before
   * reading localEmoteSets.
   */
  class Data(
    val user: User?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return user == other.user
    }

    override fun hashCode(): Int = user.hashCode()

    override fun toString(): String = "Data(user=$user)"
  }

  class User(
    val channel: Channel?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false
      return channel == other.channel
    }

    override fun hashCode(): Int = channel.hashCode()

    override fun toString(): String = "User(channel=$channel)"
  }

  /**
   * A null localEmoteSets and an empty list are different values, and they compare unequal.
   * hashCode gives 0 for null.
   */
  class Channel(
    val localEmoteSets: List<LocalEmoteSet>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Channel) return false
      // List equality compares element by element in order, so the same sets in a different order
      // compare unequal.
      return localEmoteSets == other.localEmoteSets
    }

    override fun hashCode(): Int = localEmoteSets.hashCode()

    override fun toString(): String = "Channel(localEmoteSets=$localEmoteSets)"
  }

  class LocalEmoteSet(
    val __typename: String,
    val emoteSetFragment: EmoteSetFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LocalEmoteSet) return false
      return __typename == other.__typename &&
          emoteSetFragment == other.emoteSetFragment
    }

    /**
     * Folds __typename and the fragment with a multiplier of 31. For example, hashes 3 and 4 give
     * 31*3+4 = 97.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + emoteSetFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "LocalEmoteSet(__typename=$__typename, emoteSetFragment=$emoteSetFragment)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FollowerEmotesForChannelQuery) return false
    return id == other.id
  }

  override fun hashCode(): Int = id.hashCode()

  override fun toString(): String = "FollowerEmotesForChannelQuery(id=$id)"

  companion object {
    /**
     * ${'$'} produces a literal dollar sign for the GraphQL variable. EmoteSetFragment pulls in
     * EmoteFragment for each emote and EmoteOwnerFragment for the owner. The owner's profile image
     * is requested at width 28.
     */
    val OPERATION_DOCUMENT: String
      get() = "query FollowerEmotesForChannel(${'$'}id: ID!) { user(id: ${'$'}id) { channel { localEmoteSets { __typename ...EmoteSetFragment } } } }  fragment EmoteFragment on Emote { id setID token assetType type }  fragment EmoteOwnerFragment on User { id login displayName profileImageURL(width: 28) }  fragment EmoteSetFragment on EmoteSet { id emotes { __typename ...EmoteFragment modifiers { code } } owner { __typename ...EmoteOwnerFragment } }"
  }
}
