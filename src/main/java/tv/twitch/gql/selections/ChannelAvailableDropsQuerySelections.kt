/*
 * Describes for Apollo a channel query: the channel is looked up by channelId, then each entry of
 * viewerDropCampaigns has its id, name, imageURL and eventBasedDrops read, with each drop's body
 * taken from EventBasedDropModelFragment. Lists nest from __eventBasedDrops through
 * __viewerDropCampaigns and __channel up to __root, and since object properties initialise top to
 * bottom they must stay declared in that order.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.EventBasedDropModelFragmentSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.DropCampaign
import tv.twitch.gql.type.EventBasedDrop
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString

public object ChannelAvailableDropsQuerySelections {
  private val __eventBasedDrops: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull())
        .build(),
    CompiledFragment.Builder(
      typeCondition = "EventBasedDrop",
      possibleTypes = listOf("EventBasedDrop")
    ).selections(EventBasedDropModelFragmentSelections.__root).build()
  )


  /**
   * eventBasedDrops is a nullable list of non-null drops: the list itself may be absent, but no
   * entry in it may be null.
   */
  private val __viewerDropCampaigns: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "name", type = GraphQLString.type.notNull())
        .build(),
    CompiledField.Builder(name = "imageURL", type = GraphQLString.type.notNull())
        .build(),
    CompiledField.Builder(name = "eventBasedDrops",
        type = EventBasedDrop.type.notNull().list())
        .selections(__eventBasedDrops)
        .build()
  )


  /**
   * viewerDropCampaigns has the same shape: the list is nullable, but each DropCampaign in it is
   * non-null.
   */
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "viewerDropCampaigns",
        type = DropCampaign.type.notNull().list())
        .selections(__viewerDropCampaigns)
        .build()
  )


  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "channel", type = Channel.type)
        .arguments(listOf(
          CompiledArgument.Builder("id", CompiledVariable("channelId")).build()
        ))
        .selections(__channel)
        .build()
  )
}
