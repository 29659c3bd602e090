/*
 * Describes for Apollo the response shape of the unlinkAmazonConnection mutation: one root field
 * whose payload yields only the nullable Boolean isSuccess.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.UnlinkAmazonConnectionPayload

public object UnlinkAmazonConnectionMutationSelections {
  private val __unlinkAmazonConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isSuccess",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * The whole input argument is passed through from the operation variable input, so its fields
   * are set by the caller. The leaf list above is initialized before this root uses it.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unlinkAmazonConnection",
      type = UnlinkAmazonConnectionPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__unlinkAmazonConnection)
    .build()
  )
}
