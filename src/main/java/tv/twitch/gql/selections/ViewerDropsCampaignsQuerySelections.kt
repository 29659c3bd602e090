/*
 * Describes the fields the viewer drops campaigns query reads: the user whose id is the
 * `channelID` variable, that user's channel, and the channel's drop campaigns with their
 * time-based drops. Campaign and drop details come from shared fragment selections. Each fragment
 * has a `__typename` field beside it, so a response object's concrete type can be matched against
 * the fragment's type condition. Child lists sit above the parents that embed them, since object
 * properties initialize in order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.DropCampaignModelFragmentSelections
import tv.twitch.gql.fragment.selections.TimeBasedDropModelFragmentSelections
import tv.twitch.gql.fragment.selections.TimeBasedDropSelfEdgeFragmentSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.DropCampaign
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.TimeBasedDrop
import tv.twitch.gql.type.User

object ViewerDropsCampaignsQuerySelections {
  /**
   * Two fragments share the `TimeBasedDrop` type condition. Their fields merge into one object per
   * drop, so each drop carries both the model fields and the self-edge fields.
   */
  private val timeBasedDrops: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.Companion.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TimeBasedDrop",
      possibleTypes = listOf(
        "TimeBasedDrop",
      )
    ).selections(TimeBasedDropModelFragmentSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "TimeBasedDrop",
      possibleTypes = listOf(
        "TimeBasedDrop",
      )
    ).selections(TimeBasedDropSelfEdgeFragmentSelections.__root).build(),
  )

  /**
   * `timeBasedDrops` is [TimeBasedDrop!], so the list as a whole may be null but no entry inside
   * it may be.
   */
  private val viewerDropCampaigns: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.Companion.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "DropCampaign",
      possibleTypes = listOf(
        "DropCampaign",
      )
    ).selections(DropCampaignModelFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "timeBasedDrops",
      type = TimeBasedDrop.Companion.type.notNull().list()
    ).selections(timeBasedDrops).build(),
  )

  private val channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "viewerDropCampaigns",
      type = DropCampaign.Companion.type.notNull().list()
    ).selections(viewerDropCampaigns).build(),
  )

  private val user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.Companion.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.Companion.type
    ).selections(channel).build(),
  )

  /**
   * The argument is named `id` while the variable is `channelID`, so variables {channelID: "7"}
   * produce user(id: "7").
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.Companion.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("channelID")
      ).build()
    )).selections(user).build(),
  )
}
