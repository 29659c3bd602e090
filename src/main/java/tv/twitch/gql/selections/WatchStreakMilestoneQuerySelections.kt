/*
 * Describes the fields of the watch streak milestone query, which makes two root lookups keyed by
 * the same `channelId` variable. The first is the channel, with the viewer's watch streak
 * milestone under `self` and whether community points are enabled. The second is the viewer's
 * milestone settings for that channel. One settings field is requested only when the
 * `checkExperiment` variable is true. Child lists come before the parents that embed them, because
 * object properties initialize in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.WatchStreakMilestoneFragmentSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.ChannelSelfEdge
import tv.twitch.gql.type.CommunityPointsChannelSettings
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.ViewerMilestoneSettings
import tv.twitch.gql.type.WatchStreakMilestone

object WatchStreakMilestoneQuerySelections {
  private val watchStreakMilestone: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.Companion.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "WatchStreakMilestone",
      possibleTypes = listOf(
        "WatchStreakMilestone",
      )
    ).selections(WatchStreakMilestoneFragmentSelections.__root).build(),
  )

  private val self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "watchStreakMilestone",
      type = WatchStreakMilestone.Companion.type
    ).selections(watchStreakMilestone).build(),
  )

  private val communityPointsSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEnabled",
      type = GraphQLBoolean.Companion.type.notNull()
    ).build(),
  )

  /**
   * `self` and `communityPointsSettings` are both nullable, so either one can be absent while the
   * other is present.
   */
  private val channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "self",
      type = ChannelSelfEdge.Companion.type
    ).selections(self).build(),
    CompiledField.Builder(
      name = "communityPointsSettings",
      type = CommunityPointsChannelSettings.Companion.type
    ).selections(communityPointsSettings).build(),
  )

  private val channelViewerMilestoneSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.Companion.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isWatchStreakOptOut",
      type = GraphQLBoolean.Companion.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isInWatchStreakProgressExperiment",
      type = GraphQLBoolean.Companion.type.notNull()
    ).condition(listOf(
      CompiledCondition(
        "checkExperiment",
        false
      )
    )).build(),
  )

  /**
   * Both root fields read the `channelId` variable, passed as `id` to `channel` and as `channelID`
   * to `channelViewerMilestoneSettings`. Variables {channelId: "9"} give channel(id: "9") and
   * channelViewerMilestoneSettings(channelID: "9").
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.Companion.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("channelId")
      ).build()
    )).selections(channel).build(),
    CompiledField.Builder(
      name = "channelViewerMilestoneSettings",
      type = ViewerMilestoneSettings.Companion.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "channelID",
        value = CompiledVariable("channelId")
      ).build()
    )).selections(channelViewerMilestoneSettings).build(),
  )
}
