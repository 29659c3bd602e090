/*
 * Describes for Apollo the response of the unlockRandomSubscriberEmote mutation: balance, an emote
 * object and an error with a non-null code. Unlike the other unlock mutations, the emote branch
 * spreads a shared fragment, so its fields are defined in CommunityPointsEmoteFragmentSelections
 * rather than here.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.fragment.selections.CommunityPointsEmoteFragmentSelections
import tv.twitch.gql.type.CommunityPointsEmote
import tv.twitch.gql.type.CommunityPointsUnlockEmoteError
import tv.twitch.gql.type.CommunityPointsUnlockEmoteErrorCode
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.UnlockRandomSubscriberEmotePayload

public object UnlockRandomSubscriberEmoteMutationSelections {
  /**
   * __typename is requested next to the fragment so the returned type can be matched against
   * possibleTypes. With only CommunityPointsEmote listed, the fragment's fields apply only when
   * the server reports that exact type.
   */
  private val __emote: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CommunityPointsEmote",
      possibleTypes = listOf("CommunityPointsEmote")
    )
    .selections(CommunityPointsEmoteFragmentSelections.__root)
    .build()
  )

  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = CommunityPointsUnlockEmoteErrorCode.type.notNull()
    ).build()
  )

  /**
   * All three fields are nullable. The lists they point to are declared above so they are
   * initialized before this one.
   */
  private val __unlockRandomSubscriberEmote: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "balance",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "emote",
      type = CommunityPointsEmote.type
    )
    .selections(__emote)
    .build(),
    CompiledField.Builder(
      name = "error",
      type = CommunityPointsUnlockEmoteError.type
    )
    .selections(__error)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unlockRandomSubscriberEmote",
      type = UnlockRandomSubscriberEmotePayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__unlockRandomSubscriberEmote)
    .build()
  )
}
