/*
 * Lays out the fields read back from the createClip mutation, which passes its whole input as one
 * variable named input. The payload has two optional branches: the created clip, whose fields come
 * from the shared clip model fragment, and an error that holds only a code. Inner lists come first
 * because the object's properties initialize from top to bottom.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ClipModelFragmentSelections
import tv.twitch.gql.type.Clip
import tv.twitch.gql.type.CreateClipError
import tv.twitch.gql.type.CreateClipErrorCode
import tv.twitch.gql.type.CreateClipPayload
import tv.twitch.gql.type.GraphQLString

object CreateClipMutationSelections {
  private val __clip: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder(
      typeCondition = "Clip",
      possibleTypes = listOf("Clip")
  ).selections(ClipModelFragmentSelections.__root).build())

  private val __error: List<CompiledSelection> = listOf(
      CompiledField.Builder("code", CreateClipErrorCode.type).build()
  )

  /**
   * Both clip and error are declared nullable, so a response may carry either one, both or
   * neither.
   */
  private val __createClip: List<CompiledSelection> = listOf(
      CompiledField.Builder("clip", Clip.type).selections(__clip).build(),
      CompiledField.Builder("error", CreateClipError.type).selections(__error).build()
  )

  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder("createClip", CreateClipPayload.type)
      .arguments(listOf(
          CompiledArgument.Builder(
          "input", CompiledVariable("input")
      ).build()
      )
      )
      .selections(__createClip)
      .build()
  )
}
