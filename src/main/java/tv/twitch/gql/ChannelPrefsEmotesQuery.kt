/*
 * Declares a GraphQL query with no variables that reads the signed-in user's subscription
 * products, along with their emotes and emote modifiers, partner and affiliate roles,
 * good-standing flag, subscriber score and emoticon prefix. The Apollo runtime sends either the
 * fixed id() or the OPERATION_DOCUMENT text. It parses the JSON reply into the nested Data classes
 * through the response adapter. It uses the rootField selections to map the same fields onto its
 * cache. The document, the selections and the adapter must list the same fields, or parsing and
 * caching will disagree with the server reply.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ChannelPrefsEmotesQuery_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmotePrefixFragment
import tv.twitch.gql.selections.ChannelPrefsEmotesQuerySelections
import tv.twitch.gql.type.PermanentEmoteModifier

class ChannelPrefsEmotesQuery : Query<ChannelPrefsEmotesQuery.Data> {
  /**
   * With no variables, every instance describes the same request, so equality depends only on the
   * runtime class, and hashCode returns the class hash to stay consistent with it.
   */
  override fun equals(other: Any?): Boolean =
      other != null && other.javaClass == ChannelPrefsEmotesQuery::class.java

  override fun hashCode(): Int = ChannelPrefsEmotesQuery::class.hashCode()

  override fun id(): String = "9eb0800f94c7282e73709f89e5497267f71951077bd9d20bfe20d1efea97731b"

  override fun name(): String = "ChannelPrefsEmotesQuery"

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = ChannelPrefsEmotesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
      .selections(ChannelPrefsEmotesQuerySelections.__root)
      .build()

  /**
   * Nothing is written, which matches the document declaring no $ parameters.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    // This operation doesn't have variables
  }

  data class Data(
    val currentUser: CurrentUser?,
  ) : Query.Data

  data class CurrentUser(
    val subscriptionProducts: List<SubscriptionProduct?>?,
    val roles: Roles?,
    val isInGoodStanding: Boolean,
    val subscriberScore: SubscriberScore?,
    val emoticonPrefix: EmoticonPrefix?,
  )

  data class SubscriptionProduct(
    val emotes: List<Emote?>?,
    val tier: String,
    val emoteModifiers: List<EmoteModifier>?,
  )

  /**
   * The fields selected by the EmoteFragment spread are held as one fragment object next to
   * __typename instead of being copied onto Emote.
   */
  data class Emote(
    /**
     * The name of the GraphQL type.
     */
    val __typename: String,
    val emoteFragment: EmoteFragment,
  )

  data class EmoteModifier(
    val code: String,
    val name: PermanentEmoteModifier,
  )

  data class Roles(
    val isPartner: Boolean?,
    val isAffiliate: Boolean?,
  )

  /**
   * The current score and limit are non-null, while next and nextEmoteLimit are nullable, so
   * callers must handle a missing next level.
   */
  data class SubscriberScore(
    val current: Int,
    val next: Int?,
    val currentEmoteLimit: Int,
    val nextEmoteLimit: Int?,
  )

  data class EmoticonPrefix(
    /**
     * The name of the GraphQL type.
     */
    val __typename: String,
    val emotePrefixFragment: EmotePrefixFragment,
  )

  companion object {
    /**
     * Both fragment definitions are appended after the query body, and each spread in the query
     * must have its fragment defined in this same string.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ChannelPrefsEmotesQuery { currentUser { subscriptionProducts { emotes { __typename ...EmoteFragment } tier emoteModifiers { code name } } roles { isPartner isAffiliate } isInGoodStanding subscriberScore { current next currentEmoteLimit nextEmoteLimit } emoticonPrefix { __typename ...EmotePrefixFragment } } }  fragment EmoteFragment on Emote { id setID token assetType type }  fragment EmotePrefixFragment on EmoticonPrefix { isEditable name state }"
  }
}
