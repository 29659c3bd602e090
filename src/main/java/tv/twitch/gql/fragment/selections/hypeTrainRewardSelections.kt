/*
 * Compiled selections for a hype train reward, which may be an emote reward or a badge reward.
 * __root selects __typename, id and type unconditionally, then one inline fragment per concrete
 * type. The runtime compares the returned __typename with each fragment's possibleTypes and
 * applies only the matching branch.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.Badge
import tv.twitch.gql.type.Emote
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.HypeTrainRewardType

public object hypeTrainRewardSelections {
  /**
   * Emote id and token are both nullable, as is the emote field itself in
   * __onHypeTrainEmoteReward.
   */
  private val __emote: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "token",
      type = GraphQLString.type
    ).build()
  )

  private val __onHypeTrainEmoteReward: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "emote",
      type = Emote.type
    ).selections(
      selections = __emote
    ).build()
  )

  /**
   * imageURL is selected with the fixed argument size set to DOUBLE. The argument is stored with
   * the field, so a request for a different size would be a separate selection. id and setID are
   * non-null.
   */
  private val __badge: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "setID",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "imageURL",
      type = GraphQLString.type.notNull()
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          name = "size",
          value = "DOUBLE"
        ).build()
      )
    ).build()
  )

  private val __onHypeTrainBadgeReward: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "badge",
      type = Badge.type
    ).selections(
      selections = __badge
    ).build()
  )

  /**
   * Example: a reward whose __typename is HypeTrainBadgeReward gets id and type, plus badge with
   * id, setID and imageURL. The emote fragment's fields are not applied to it.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = HypeTrainRewardType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "HypeTrainEmoteReward",
      possibleTypes = listOf("HypeTrainEmoteReward")
    ).selections(
      selections = __onHypeTrainEmoteReward
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "HypeTrainBadgeReward",
      possibleTypes = listOf("HypeTrainBadgeReward")
    ).selections(
      selections = __onHypeTrainBadgeReward
    ).build()
  )
}
