/*
 * Builds the selection tree for a profile query that selects user twice by login, both times from
 * the channelName variable. The first copy reads channel model fields, the channel profile
 * metadata under the alias channelMetadata, and primaryColorHex. The second copy is aliased
 * activeStreamResponse, reads active stream and ad properties fields, and is kept only when
 * includeActiveStream is true.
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

object ProfileFromChannelNameQuerySelections {
  /**
   * __typename lets the parser confirm the Channel type before reading the profile metadata
   * fragment's fields.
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
   * Because of its alias, the channel field is returned under the key channelMetadata, so the
   * response parser must read that key and not channel.
   */
  private val __user: List<CompiledSelection> = listOf(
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
   * Two fragments on User are applied to the same object, so the active stream and ad properties
   * fields arrive side by side.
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
   * The alias activeStreamResponse keeps the second user result under its own key. Without it,
   * both selections of the same field with the same argument would share the key user. The
   * condition is not inverted, so it acts as an include on includeActiveStream, and when that
   * variable is false the key is left out.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder("login", CompiledVariable("channelName")).build()
    )).selections(__user).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).alias("activeStreamResponse").condition(listOf(CompiledCondition("includeActiveStream", false))).arguments(listOf(
      CompiledArgument.Builder("login", CompiledVariable("channelName")).build()
    )).selections(__activeStreamResponse).build()
  )
}
