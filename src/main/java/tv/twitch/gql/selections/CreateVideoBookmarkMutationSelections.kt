/*
 * Describes the createVideoBookmark mutation's read-back: only an optional error object with an
 * optional code. No success flag or bookmark data is selected, so a response without an error
 * object carries nothing else through this selection.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.CreateVideoBookmarkError
import tv.twitch.gql.type.CreateVideoBookmarkErrorCode
import tv.twitch.gql.type.CreateVideoBookmarkPayload

object CreateVideoBookmarkMutationSelections {
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = CreateVideoBookmarkErrorCode.type
    ).build()
  )

  private val __createVideoBookmark: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "error",
      type = CreateVideoBookmarkError.type
    ).selections(__error).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createVideoBookmark",
      type = CreateVideoBookmarkPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder("input", CompiledVariable("input")).build()
    )).selections(__createVideoBookmark).build()
  )
}
