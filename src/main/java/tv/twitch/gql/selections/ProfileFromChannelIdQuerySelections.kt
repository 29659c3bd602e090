/*
 * Loads a channel's profile by querying user twice with the same channelId variable. The first
 * query fetches channel-model fields, the aliased channelMetadata object and primaryColorHex. The
 * second, under the alias activeStreamResponse, fetches the active-stream and ad-property
 * fragments. The aliases keep the two user results under distinct response keys, and the second
 * field is sent only when includeActiveStream is true.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ActiveStreamResponseModelFragmentSelections
import tv.twitch.gql.fragment.selections.AdPropertiesFragmentSelections
import tv.twitch.gql.fragment.selections.ChannelModelFragmentSelections
import tv.twitch.gql.fragment.selections.ChannelProfileMetadataFragmentSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object ProfileFromChannelIdQuerySelections {
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf("Channel")
    ).selections(
      selections = ChannelProfileMetadataFragmentSelections.__root
    ).build()
  )

  /**
   * The channel field is returned under the key channelMetadata rather than channel, and its
   * fields come from ChannelProfileMetadataFragmentSelections through a Channel type condition.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = ChannelModelFragmentSelections.__root
    ).build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).alias("channelMetadata").selections(
      selections = __channel
    ).build(),
    CompiledField.Builder(
      name = "primaryColorHex",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Two fragments with the same User type condition are listed separately, so both fragments'
   * fields land in the one activeStreamResponse object.
   */
  private val __user1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = ActiveStreamResponseModelFragmentSelections.__root
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = AdPropertiesFragmentSelections.__root
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("channelId")
      ).build()
    )).selections(
      selections = __user
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).alias("activeStreamResponse").condition(listOf(
      CompiledCondition(
        "includeActiveStream",
        false
      )
    )).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("channelId")
      ).build()
    )).selections(
      selections = __user1
    ).build()
  )
}
