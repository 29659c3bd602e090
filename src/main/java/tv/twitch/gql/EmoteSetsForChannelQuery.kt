/*
 * Describes one GraphQL query that, given a channel ID, fetches that user's channel-local emote
 * sets and the emote groups of their subscription products, and models the typed response tree.
 * The query object supplies its operation ID, text and name from the companion and writes
 * channelID through EmoteSetsForChannelQuery_VariablesAdapter. It hands parsing to
 * EmoteSetsForChannelQuery_ResponseAdapter, which builds Data, then User, then Channel and
 * SubscriptionProduct, down to LocalEmoteSet and EmoteGroup leaves. Every type compares by value
 * over all its fields, so equal inputs or equal responses are interchangeable as map keys.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.EmoteSetsForChannelQuery_ResponseAdapter
import tv.twitch.gql.adapter.EmoteSetsForChannelQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragment
import tv.twitch.gql.selections.EmoteSetsForChannelQuerySelections

class EmoteSetsForChannelQuery(
  val channelID: String
) : Query<EmoteSetsForChannelQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes the only variable, channelID, into the request; the adapter must emit the name declared
   * in OPERATION_DOCUMENT, $channelID, or the non-null ID! variable is left unset.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = EmoteSetsForChannelQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Parsing starts at the top-level data object, and obj() wraps the Data adapter so the braces of
   * that object are consumed around its fields.
   */
  override fun adapter(): Adapter<Data> = EmoteSetsForChannelQuery_ResponseAdapter.Data.obj()

  /**
   * Names the root "data" of the schema's Query type and attaches the selection tree that mirrors
   * OPERATION_DOCUMENT; the two must stay in step when either changes.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
      .selections(EmoteSetsForChannelQuerySelections.__root).build()

  /**
   * Equality rests on channelID alone, the query's only input, so two instances built for the same
   * channel are equal and hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EmoteSetsForChannelQuery) return false

    return channelID == other.channelID
  }

  override fun hashCode(): Int = channelID.hashCode()

  override fun toString(): String = "EmoteSetsForChannelQuery(channelID=$channelID)"

  class Data(
    val user: User?
  ) : Query.Data {
    override fun toString(): String = "Data(user=$user)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return user == other.user
    }

    /**
     * Kotlin's hashCode on a null receiver gives 0, so a Data with no user hashes to 0 without
     * throwing.
     */
    override fun hashCode(): Int = user.hashCode()
  }

  class User(
    val channel: Channel?,
    val subscriptionProducts: List<SubscriptionProduct?>?
  ) {
    override fun toString(): String =
        """User(channel=$channel, subscriptionProducts=$subscriptionProducts)"""

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false

      if (channel != other.channel) return false
      if (subscriptionProducts != other.subscriptionProducts) return false
      return true
    }

    /**
     * Combines fields with the 31-multiplier scheme: with both fields null, result is 0, then
     * 31*0+0 = 0; a non-null channel hashing to h with null products gives 31*h.
     */
    override fun hashCode(): Int {
      var result = channel.hashCode()
      result = 31 * result + subscriptionProducts.hashCode()
      return result
    }
  }

  class Channel(
    val localEmoteSets: List<LocalEmoteSet?>?
  ) {
    override fun toString(): String = "Channel(localEmoteSets=$localEmoteSets)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Channel) return false

      return localEmoteSets == other.localEmoteSets
    }

    override fun hashCode(): Int = localEmoteSets.hashCode()
  }

  /**
   * One entry of localEmoteSets; __typename comes from the response, and emoteSetFragment carries
   * the EmoteSetFragment fields (id, emotes, owner) read from the same JSON object.
   */
  class LocalEmoteSet(
    val __typename: String,
    val emoteSetFragment: EmoteSetFragment
  ) {
    override fun toString(): String =
        """LocalEmoteSet(__typename=$__typename, emoteSetFragment=$emoteSetFragment)"""

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LocalEmoteSet) return false

      if (__typename != other.__typename) return false
      if (emoteSetFragment != other.emoteSetFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + emoteSetFragment.hashCode()
      return result
    }
  }

  /**
   * Reached through subscriptionProducts rather than channel; both the list and its elements may
   * be null, so callers filter nulls at two levels.
   */
  class SubscriptionProduct(
    val emoteGroups: List<EmoteGroup?>?
  ) {
    override fun toString(): String = "SubscriptionProduct(emoteGroups=$emoteGroups)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SubscriptionProduct) return false

      return emoteGroups == other.emoteGroups
    }

    override fun hashCode(): Int = emoteGroups.hashCode()
  }

  /**
   * EmoteGroup and LocalEmoteSet hold identical fields because both spread EmoteSetFragment, yet
   * as separate classes they never compare equal to each other.
   */
  class EmoteGroup(
    val __typename: String,
    val emoteSetFragment: EmoteSetFragment
  ) {
    override fun toString(): String =
        """EmoteGroup(__typename=$__typename, emoteSetFragment=$emoteSetFragment)"""

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is EmoteGroup) return false

      if (__typename != other.__typename) return false
      if (emoteSetFragment != other.emoteSetFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + emoteSetFragment.hashCode()
      return result
    }
  }

  companion object {
    /**
     * Returned by id(); it is a constant kept apart from the document text, so editing one does
     * not change the other.
     */
    const val OPERATION_ID: String = "8be498ff3e5af4e00dc0a2e2811cc9a8c848d389f3542f78f4b2cfb0cb1b91ce"

    /**
     * Holds the query plus the three fragments it depends on: EmoteSetFragment spreads
     * EmoteFragment for each emote and EmoteOwnerFragment for the owner, whose profile image is
     * requested at width 28. ${'$'} inserts a literal dollar sign so Kotlin does not treat
     * $channelID as a string template.
     */
    val OPERATION_DOCUMENT: String = """query EmoteSetsForChannel(${'$'}channelID: ID!) { user(id: ${'$'}channelID) { channel { localEmoteSets { __typename ...EmoteSetFragment } } subscriptionProducts { emoteGroups { __typename ...EmoteSetFragment } } } }  fragment EmoteFragment on Emote { id setID token assetType type }  fragment EmoteOwnerFragment on User { id login displayName profileImageURL(width: 28) }  fragment EmoteSetFragment on EmoteSet { id emotes { __typename ...EmoteFragment modifiers { code } } owner { __typename ...EmoteOwnerFragment } }"""

    const val OPERATION_NAME: String = "EmoteSetsForChannel"
  }
}
