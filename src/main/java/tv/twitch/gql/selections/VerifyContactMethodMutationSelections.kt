/*
 * Describes, as Apollo compiled selections, the verifyContactMethod mutation's response: a
 * nullable payload whose one field, isSuccess, is a required boolean. The mutation's input comes
 * from the operation variable input.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.VerifyContactMethodPayload

public object VerifyContactMethodMutationSelections {
  /**
   * Declared before __root so that it is already initialized when __root's builder reads it.
   */
  private val __verifyContactMethod: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isSuccess",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "verifyContactMethod",
      type = VerifyContactMethodPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    )).selections(__verifyContactMethod).build()
  )
}
