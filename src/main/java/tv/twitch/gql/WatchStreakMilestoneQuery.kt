/*
 * Defines an Apollo GraphQL query that takes a channel id and an experiment flag, and fetches the
 * channel's self watch-streak milestone, its community points status and the channel's viewer
 * milestone settings. The Apollo runtime reads the operation text, variables serializer and
 * response adapter from this object. It then parses the JSON reply into the nested Data classes.
 * The same channelId feeds both root fields.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.WatchStreakMilestoneQuery_ResponseAdapter
import tv.twitch.gql.adapter.WatchStreakMilestoneQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.WatchStreakMilestoneFragment
import tv.twitch.gql.selections.WatchStreakMilestoneQuerySelections

class WatchStreakMilestoneQuery(
  val channelId: String,
  val checkExperiment: Boolean,
) : Query<WatchStreakMilestoneQuery.Data> {
  override fun id(): String = "c85059c0cfd956b91f11a82032988a7c67468949f260fc32e39bdf3e99d40495"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "WatchStreakMilestoneQuery"

  /**
   * The variables adapter writes this instance's channelId and checkExperiment, matching the
   * $channelId and $checkExperiment declarations in OPERATION_DOCUMENT.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = WatchStreakMilestoneQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = WatchStreakMilestoneQuery_ResponseAdapter.Data.obj()

  /**
   * The root is compiled against the schema's Query type, using the generated selection tree that
   * mirrors the document's fields.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name="data",
      type=tv.twitch.gql.type.Query.type).selections(WatchStreakMilestoneQuerySelections.__root).build()

  /**
   * Two queries are equal only when both variables match, so identical requests compare equal;
   * hashCode combines the same two fields to stay consistent.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WatchStreakMilestoneQuery) return false
    if (channelId != other.channelId) return false
    if (checkExperiment != other.checkExperiment) return false
    return true
  }

  override fun hashCode(): Int {
    var result = channelId.hashCode()
    result = 31 * result + checkExperiment.hashCode()
    return result
  }

  public override fun toString(): String =
      "WatchStreakMilestoneQuery(channelId=$channelId, checkExperiment=$checkExperiment)"

  public data class Data(
    public val channel: Channel?,
    public val channelViewerMilestoneSettings: ChannelViewerMilestoneSettings?,
  ) : Query.Data

  public data class Channel(
    public val self: Self?,
    public val communityPointsSettings: CommunityPointsSettings?,
  )

  public data class Self(
    public val watchStreakMilestone: WatchStreakMilestone?,
  )

  /**
   * __typename is always requested beside the fragment spread, and the fragment's fields are held
   * in the nested WatchStreakMilestoneFragment value.
   */
  public data class WatchStreakMilestone(
    public val __typename: String,
    public val watchStreakMilestoneFragment: WatchStreakMilestoneFragment,
  )

  public data class CommunityPointsSettings(
    public val isEnabled: Boolean,
  )

  public data class ChannelViewerMilestoneSettings(
    public val id: String,
    public val isWatchStreakOptOut: Boolean,
    public val isInWatchStreakProgressExperiment: Boolean?,
  )

  public companion object {
    /**
     * The getter returns the full operation text, including both fragment definitions it spreads;
     * \$ escapes keep GraphQL variable names out of Kotlin interpolation.
     */
    public val OPERATION_DOCUMENT: String
      get() =
        "query WatchStreakMilestoneQuery(\$channelId: ID!, \$checkExperiment: Boolean!) { channel(id: \$channelId) { self { watchStreakMilestone { __typename ...WatchStreakMilestoneFragment } } communityPointsSettings { isEnabled } } channelViewerMilestoneSettings(channelID: \$channelId) { id isWatchStreakOptOut isInWatchStreakProgressExperiment @include(if: \$checkExperiment) } }  fragment ViewerMilestoneFragment on ViewerMilestone { id category value achievementTimestamp shareStatus }  fragment WatchStreakMilestoneFragment on WatchStreakMilestone { watchStreakMilestone { __typename ...ViewerMilestoneFragment } watchStreakThreshold watchStreakCopoBonus }"
  }
}
