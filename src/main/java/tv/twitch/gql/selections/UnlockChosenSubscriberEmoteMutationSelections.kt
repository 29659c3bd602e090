/*
 * Describes for Apollo the fields the unlockChosenSubscriberEmote mutation returns: a nullable Int
 * balance and a nullable error object. The error list feeds the payload list, which feeds the
 * root, matching the top-down order in which the object's properties are initialized.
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
import tv.twitch.gql.type.UnlockChosenSubscriberEmotePayload

public object UnlockChosenSubscriberEmoteMutationSelections {
  /**
   * code is declared non-null. A returned error must carry a code, while error itself and balance
   * may be null.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = CommunityPointsUnlockEmoteErrorCode.type.notNull()
    ).build()
  )

  private val __unlockChosenSubscriberEmote: List<CompiledSelection> = listOf(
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
   * The whole input argument comes from the operation variable input.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unlockChosenSubscriberEmote",
      type = UnlockChosenSubscriberEmotePayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__unlockChosenSubscriberEmote)
    .build()
  )
}
