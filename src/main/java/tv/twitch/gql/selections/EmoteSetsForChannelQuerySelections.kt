/*
 * Describes a query that lists emote sets for a user looked up through the channelID variable. It
 * reads two sources of sets under that user: the channel's localEmoteSets and the emoteGroups of
 * each subscription product. Both are read through the same EmoteSetFragmentSelections fragment.
 * __localEmoteSets and __emoteGroups are identical lists kept separate for each field.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.EmoteSetFragmentSelections
import tv.twitch.gql.type.Channel
import tv.twitch.gql.type.EmoteSet
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SubscriptionProduct
import tv.twitch.gql.type.User

object EmoteSetsForChannelQuerySelections {
  /**
   * __typename is read with the fragment so each set's type can be matched against possibleTypes.
   */
  private val __localEmoteSets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "EmoteSet",
      possibleTypes = listOf("EmoteSet")
    ).selections(EmoteSetFragmentSelections.__root).build()
  )

  /**
   * localEmoteSets is [EmoteSet], so both the list and its individual entries may be null.
   */
  private val __channel: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "localEmoteSets",
      type = EmoteSet.type.list()
    ).selections(__localEmoteSets).build()
  )

  private val __emoteGroups: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "EmoteSet",
      possibleTypes = listOf("EmoteSet")
    ).selections(EmoteSetFragmentSelections.__root).build()
  )

  private val __subscriptionProducts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "emoteGroups",
      type = EmoteSet.type.list()
    ).selections(__emoteGroups).build()
  )

  /**
   * subscriptionProducts is also a nullable list with nullable entries, and each product's
   * emoteGroups has the same shape. channel and subscriptionProducts are read independently.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "channel",
      type = Channel.type
    ).selections(__channel).build(),
    CompiledField.Builder(
      name = "subscriptionProducts",
      type = SubscriptionProduct.type.list()
    ).selections(__subscriptionProducts).build()
  )

  /**
   * The channelID variable is passed as the id argument of the user field, not of a channel field.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder("id", CompiledVariable("channelID")).build()
    )).selections(__user).build()
  )
}
