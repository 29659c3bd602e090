/*
 * Describes what an emote card reads. It looks up the emote by the emoteId variable and reads the
 * emote's basic fields, the subscription tiers that include it along with their emotes, its
 * owner's channel data and stream type, and its bits badge unlock state. From a user field taken
 * with no argument, it also reads hasPrime. __root holds these two independent top-level fields.
 * The nested lists are declared leaf-first because each parent list refers to the ones above it
 * during Kotlin's top-down initialization.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ChannelModelWithoutStreamModelFragmentSelections
import tv.twitch.gql.type.Emote
import tv.twitch.gql.type.EmoteAssetType
import tv.twitch.gql.type.EmoteBitsBadgeTierSummary
import tv.twitch.gql.type.EmoteBitsBadgeTierSummarySelfEdge
import tv.twitch.gql.type.EmoteType
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.Stream
import tv.twitch.gql.type.SubscriptionSummary
import tv.twitch.gql.type.SubscriptionSummaryTier
import tv.twitch.gql.type.User

object EmoteCardQuerySelections {
  /**
   * Each emote within a subscription tier reads only id, token and assetType, all of them
   * nullable.
   */
  private val __emotes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "token",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "assetType",
      type = EmoteAssetType.type
    ).build()
  )

  /**
   * Each summary has a required id and tier. Its emotes list is [Emote!], so the list may be null
   * but contains no null entries.
   */
  private val __subscriptionSummaries: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tier",
      type = SubscriptionSummaryTier.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "emotes",
      type = Emote.type.notNull().list()
    ).selections(__emotes).build()
  )

  /**
   * The owner's stream is read only for its nullable type string.
   */
  private val __stream: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type
    ).build()
  )

  /**
   * owner combines a fragment limited to User with a plain stream field. The fragment's fields are
   * read only when __typename is "User", while stream is selected whenever owner is present.
   */
  private val __owner: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf(
        "User"
      )
    ).selections(ChannelModelWithoutStreamModelFragmentSelections.__root).build(),
    CompiledField.Builder(
      name = "stream",
      type = Stream.type
    ).selections(__stream).build()
  )

  /**
   * When the self edge is present, isUnlocked and numberOfBitsUntilUnlock are both required.
   */
  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isUnlocked",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "numberOfBitsUntilUnlock",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * threshold is required even though the summary object itself may be null. self is a nullable
   * edge.
   */
  private val __bitsBadgeTierSummary: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "threshold",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "self",
      type = EmoteBitsBadgeTierSummarySelfEdge.type
    ).selections(__self).build()
  )

  /**
   * Every scalar on the emote itself is nullable, so a found emote can still lack id, type, setID,
   * token or assetType. subscriptionSummaries is [SubscriptionSummary!], so it may be null but
   * holds no null entries.
   */
  private val __emote: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = EmoteType.type
    ).build(),
    CompiledField.Builder(
      name = "setID",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "token",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "assetType",
      type = EmoteAssetType.type
    ).build(),
    CompiledField.Builder(
      name = "subscriptionSummaries",
      type = SubscriptionSummary.type.notNull().list()
    ).selections(__subscriptionSummaries).build(),
    CompiledField.Builder(
      name = "owner",
      type = User.type
    ).selections(__owner).build(),
    CompiledField.Builder(
      name = "bitsBadgeTierSummary",
      type = EmoteBitsBadgeTierSummary.type
    ).selections(__bitsBadgeTierSummary).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasPrime",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * emote and user sit side by side at the root, so either may be null without affecting the
   * other. Only emote takes an argument.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "emote",
      type = Emote.type
    ).arguments(listOf(
      CompiledArgument.Builder("id", CompiledVariable("emoteId")).build()
    )).selections(__emote).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user).build()
  )
}
