/*
 * Builds the selection tree for a query that finds a clip by slug, taken from the clipSlugId
 * variable, and reads its broadcaster twice. The first copy gives channel model fields, the
 * channel profile metadata aliased as channelMetadata, and primaryColorHex. The second copy is
 * aliased activeStreamResponse, gives active stream and ad properties fields, and is kept only
 * when the includeActiveStream variable is true.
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
import tv.twitch.gql.type.Clip
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

object ProfileFromClipIdQuerySelections {
  /**
   * __typename lets the parser check for Channel before it reads the profile metadata fragment.
   */
  private val __channelMetadata: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf("Channel")
    ).selections(ChannelProfileMetadataFragmentSelections.__root).build()
  )

  /**
   * The channel field's alias means its result sits under channelMetadata in the response, not
   * under channel.
   */
  private val __broadcaster: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    ).selections(ChannelModelFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).alias("channelMetadata").selections(__channelMetadata).build(),
    CompiledField.Builder(
      name = "primaryColorHex",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Both fragments target User, so the active stream and ad properties fields come from the same
   * broadcaster object.
   */
  private val __activeStreamResponse: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    ).selections(ActiveStreamResponseModelFragmentSelections.__root).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    ).selections(AdPropertiesFragmentSelections.__root).build()
  )

  /**
   * Without the alias, the two broadcaster selections would share one response key. The condition
   * is not inverted, so it includes the second copy only when includeActiveStream is true and
   * drops it otherwise.
   */
  private val __clip: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "broadcaster",
      type = User.type
    ).selections(__broadcaster).build(),
    CompiledField.Builder(
      name = "broadcaster",
      type = User.type
    ).alias("activeStreamResponse").condition(listOf(CompiledCondition("includeActiveStream", false))).selections(__activeStreamResponse).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "clip",
      type = Clip.type
    ).arguments(listOf(
      CompiledArgument.Builder("slug", CompiledVariable("clipSlugId")).build()
    )).selections(__clip).build()
  )
}
