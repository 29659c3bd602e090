/*
 * Describes the available emote sets query: given an id variable, it reads
 * user.channel.self.availableEmoteSets, and each emote set's fields come from the shared emote set
 * fragment. Each of the four private lists holds one level of that path. They are declared deepest
 * first, since every parent list embeds its child's value when the object initializes.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.ChannelSelfEdge
import tv.twitch.gql.type.EmoteSet
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object AvailableEmoteSetsQuerySelections {
  private val __availableEmoteSets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "EmoteSet",
      possibleTypes = listOf("EmoteSet")
    ).selections(
      tv.twitch.gql.fragment.selections.EmoteSetFragmentSelections.__root
    ).build()
  )

  /**
   * availableEmoteSets is a nullable list of non-null sets. user, channel and self are all
   * nullable, so an empty or missing result can come from any level of the path.
   */
  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "availableEmoteSets",
      type = EmoteSet.type.notNull().list()
    ).selections(
      __availableEmoteSets
    ).build()
  )

  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "self",
      type = ChannelSelfEdge.type
    ).selections(
      __self
    ).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).selections(
      __channel
    ).build()
  )

  /**
   * The id argument is bound to the operation variable id and selects which user the whole path
   * starts from.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("id")
      ).build()
    )
    ).selections(
      __user
    ).build()
  )
}
