/*
 * Fetches the data for an emote card: one emote looked up by emoteId, plus the top-level user's
 * hasPrime flag. The nested data classes mirror the selection set. Emote holds
 * SubscriptionSummary, which holds Emote1, along with Owner, which holds Stream and the channel
 * fragment, and BitsBadgeTierSummary, which holds Self. The response adapter fills these classes
 * from the JSON reply. The variables adapter writes emoteId and, when present,
 * includeIsParticipatingDJ.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.EmoteCardQuery_ResponseAdapter
import tv.twitch.gql.adapter.EmoteCardQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelWithoutStreamModelFragment
import tv.twitch.gql.selections.EmoteCardQuerySelections
import tv.twitch.gql.type.EmoteAssetType
import tv.twitch.gql.type.EmoteType
import tv.twitch.gql.type.SubscriptionSummaryTier

data class EmoteCardQuery(
  val emoteId: String,
  val includeIsParticipatingDJ: Optional<Boolean> = Optional.Absent,
) : Query<EmoteCardQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = EmoteCardQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(EmoteCardQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      ) = EmoteCardQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val emote: Emote?,
    val user: User?,
  ) : Query.Data

  /**
   * Every field is nullable, and the whole emote is nullable in Data, so callers must handle an
   * unknown emoteId.
   */
  data class Emote(
    val id: String?,
    val type: EmoteType?,
    val setID: String?,
    val token: String?,
    val assetType: EmoteAssetType?,
    val subscriptionSummaries: List<SubscriptionSummary>?,
    val owner: Owner?,
    val bitsBadgeTierSummary: BitsBadgeTierSummary?,
  )

  data class SubscriptionSummary(
    val id: String,
    val tier: SubscriptionSummaryTier,
    val emotes: List<Emote1>?,
  )

  /**
   * The inner emotes list selects only id, token and assetType, so it gets this smaller class
   * instead of reusing Emote.
   */
  data class Emote1(
    val id: String?,
    val token: String?,
    val assetType: EmoteAssetType?,
  )

  /**
   * __typename is selected next to the fragment spread. The fragment field is non-null, so each
   * owner is also read as ChannelModelWithoutStreamModelFragment.
   */
  data class Owner(
    val __typename: String,
    val stream: Stream?,
    val channelModelWithoutStreamModelFragment: ChannelModelWithoutStreamModelFragment,
  )

  data class Stream(
    val type: String?,
  )

  data class BitsBadgeTierSummary(
    val threshold: Int,
    val self: Self?,
  )

  /**
   * Self is nullable in BitsBadgeTierSummary, so the unlock state can be missing even when
   * threshold is present.
   */
  data class Self(
    val isUnlocked: Boolean,
    val numberOfBitsUntilUnlock: Int,
  )

  /**
   * This is the query's top-level user, separate from the emote's owner.
   */
  data class User(
    val hasPrime: Boolean,
  )

  companion object {
    const val OPERATION_ID: String = "f5e62bd7026d4193865b2ab43b92b7f970056b6e275599c630458c4bf69ddf0c"

    val OPERATION_DOCUMENT: String
      get() = "query EmoteCard(\$emoteId: ID!, \$includeIsParticipatingDJ: Boolean = false ) { emote(id: \$emoteId) { id type setID token assetType subscriptionSummaries { id tier emotes { id token assetType } } owner { __typename ...ChannelModelWithoutStreamModelFragment stream { type } } bitsBadgeTierSummary { threshold self { isUnlocked numberOfBitsUntilUnlock } } } user { hasPrime } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: \$includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }"

    const val OPERATION_NAME: String = "EmoteCard"
  }
}
