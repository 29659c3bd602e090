/*
 * Describes a GraphQL query that, given one channel id, fetches that channel's current hype train
 * execution and its approaching state, and gives Apollo what it needs to run the query. Apollo
 * sends the operation text from document() or the fixed id(). It writes channelId through
 * serializeVariables(), then parses the reply through adapter() into the nested Data → User →
 * Channel → HypeTrain classes. rootField() gives the same selection tree, rooted at the Query
 * type. Equality, hashing and toString all depend only on channelId.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.GetHypeTrainExecutionV2Query_ResponseAdapter
import tv.twitch.gql.adapter.GetHypeTrainExecutionV2Query_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainApproaching
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainExecutionV2
import tv.twitch.gql.selections.GetHypeTrainExecutionV2QuerySelections

class GetHypeTrainExecutionV2Query(
  val channelId: String,
) : Query<GetHypeTrainExecutionV2Query.Data> {
  override fun adapter(): Adapter<Data> = GetHypeTrainExecutionV2Query_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Two instances are equal exactly when their channelId strings match, so repeated requests for
   * one channel collapse to one key in maps or sets; hashCode below uses the same single field to
   * keep the equals/hashCode contract.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetHypeTrainExecutionV2Query) return false
    if (channelId != other.channelId) return false
    return true
  }

  override fun hashCode(): Int = channelId.hashCode()

  /**
   * Returned verbatim with no computation, so it does not follow edits to OPERATION_DOCUMENT on
   * its own.
   */
  override fun id(): String = "27fc78813d21cd1d2c038ebb34e6ee46f6fcf996a81e0956bc12c2de240dc663"

  override fun name(): String = "GetHypeTrainExecutionV2"

  /**
   * The root field is named "data" and typed as Query; its selections come from the selections
   * object, which mirrors the fields spelled out in the document string.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    )
    .selections(GetHypeTrainExecutionV2QuerySelections.__root)
    .build()

  /**
   * Writes only the variables object; the adapter reads channelId from this instance, and any
   * IOException from the writer reaches the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      GetHypeTrainExecutionV2Query_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun toString(): String = "GetHypeTrainExecutionV2Query(channelId=$channelId)"

  companion object {
    /**
     * The dollar signs are escaped so Kotlin does not interpolate $channelId. The text holds the
     * operation plus every fragment it spreads, followed transitively down to hypeTrainReward, so
     * the server gets a self-contained document.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetHypeTrainExecutionV2(\$channelId: ID!) { user(id: \$channelId) { channel { id hypeTrain { execution { __typename ...hypeTrainExecutionV2 } approaching { __typename ...hypeTrainApproaching } } } } }  fragment hypeTrainReward on HypeTrainReward { __typename id type ... on HypeTrainEmoteReward { emote { id token } } ... on HypeTrainBadgeReward { badge { id setID imageURL(size: DOUBLE) } } }  fragment hypeTrainLevel on HypeTrainLevel { id value goal rewards { __typename ...hypeTrainReward } }  fragment hypeTrainProgressV2 on HypeTrainProgress { level { __typename ...hypeTrainLevel } goal progression total remainingSeconds allTimeHighState }  fragment hypeTrainParticipation on HypeTrainParticipation { source action quantity }  fragment hypeTrainConductorUser on User { id displayName login }  fragment hypeTrainConductor on HypeTrainConductor { source participation { __typename ...hypeTrainParticipation } user { __typename ...hypeTrainConductorUser } }  fragment hypeTrainDifficultySettingV2 on HypeTrainDifficultySettings { difficulty maxLevel levels { __typename ...hypeTrainLevel } }  fragment hypeTrainConductorReward on HypeTrainConductorReward { source type rewards { __typename ...hypeTrainReward } }  fragment hypeTrainParticipationConversionRate on HypeTrainParticipationConversionRate { action source value }  fragment hypeTrainCalloutEmote on Emote { id token }  fragment hypeTrainConfigV2 on HypeTrainConfig { id difficulty isEnabled difficultySettings { __typename ...hypeTrainDifficultySettingV2 } conductorRewards { __typename ...hypeTrainConductorReward } participationConversionRates { __typename ...hypeTrainParticipationConversionRate } calloutEmote { __typename ...hypeTrainCalloutEmote } willUseCreatorColor primaryHexColor }  fragment hypeTrainCompletedV2 on HypeTrainCompleted { level { id value } goal progression total }  fragment hypeTrainExecutionV2 on HypeTrainExecution { id isActive startedAt expiresAt updatedAt endedAt endReason progress { __typename ...hypeTrainProgressV2 } conductors { __typename ...hypeTrainConductor } config { __typename ...hypeTrainConfigV2 } allTimeHigh { __typename ...hypeTrainCompletedV2 } isGoldenKappaTrain }  fragment hypeTrainApproaching on HypeTrainApproaching { id goal creatorColor participants eventsRemaining { events secondsRemaining } levelOneRewards { __typename ...hypeTrainReward } isGoldenKappaTrain }"
  }

  /**
   * user, and channel inside it, are nullable, so callers must handle either being absent before
   * reaching hypeTrain, which is non-null once a channel exists.
   */
  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val channel: Channel?,
  )

  data class Channel(
    val id: String,
    val hypeTrain: HypeTrain,
  )

  /**
   * execution and approaching are nullable independently, so a reply can carry either one, both or
   * neither.
   */
  data class HypeTrain(
    val execution: Execution?,
    val approaching: Approaching?,
  )

  /**
   * __typename holds the concrete type name from the reply; the second field holds the value
   * parsed for the spread fragment, typed by the class imported under that name.
   */
  data class Execution(
    val __typename: String,
    val hypeTrainExecutionV2: HypeTrainExecutionV2,
  )

  data class Approaching(
    val __typename: String,
    val hypeTrainApproaching: HypeTrainApproaching,
  )
}
