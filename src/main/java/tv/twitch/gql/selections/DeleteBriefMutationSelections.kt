/*
 * Declares the compiled selection set for a mutation that calls deleteStory and reads back only
 * the nullable isSuccessful flag from the payload.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.DeleteStoryPayload
import tv.twitch.gql.type.GraphQLBoolean

object DeleteBriefMutationSelections {
  private val __deleteStory: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isSuccessful",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * The input object mixes the briefId variable, supplied at execution, with the fixed enum
   * literal STORY for anchorType. __deleteStory sits above because object properties initialize in
   * declaration order, so it would still be null here if declared later.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteStory",
      type = DeleteStoryPayload.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = mapOf("id" to CompiledVariable("briefId"),
        "anchorType" to "STORY")
      ).build()
    ))
    
    .selections(__deleteStory)
    .build()
  )
}
