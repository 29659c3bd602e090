/*
 * Describes for Apollo the response of the unlockChosenModifiedSubscriberEmote mutation. It has
 * the same balance and error shape as the chosen-emote unlock above, but a different root field
 * and payload type.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.CommunityPointsUnlockEmoteError
import tv.twitch.gql.type.CommunityPointsUnlockEmoteErrorCode
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.UnlockChosenModifiedSubscriberEmotePayload

public object UnlockModifiedSubscriberEmoteMutationSelections {
  /**
   * The code is non-null inside a nullable error, so a response can carry error as null, while any
   * error that is returned must include a code.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = CommunityPointsUnlockEmoteErrorCode.type.notNull()
    ).build()
  )

  private val __unlockChosenModifiedSubscriberEmote: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "balance",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "error",
      type = CommunityPointsUnlockEmoteError.type
    )
    .selections(__error)
    .build()
  )

  /**
   * The root field is unlockChosenModifiedSubscriberEmote rather than the object's own name. Its
   * whole input argument is taken from the variable input.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unlockChosenModifiedSubscriberEmote",
      type = UnlockChosenModifiedSubscriberEmotePayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__unlockChosenModifiedSubscriberEmote)
    .build()
  )
}
