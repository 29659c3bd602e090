/*
 * Lists the fields read back from the createRaid mutation, which is sent with the input variable.
 * It returns no created object. The payload holds only an optional error, whose code is required,
 * and optional notices. The nested lists come before the payload list because the object
 * initializes its properties from top to bottom.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.CreateRaidError
import tv.twitch.gql.type.CreateRaidErrorCode
import tv.twitch.gql.type.CreateRaidNotices
import tv.twitch.gql.type.CreateRaidPayload
import tv.twitch.gql.type.GraphQLBoolean

object CreateRaidMutationSelections {
  private val __error: List<CompiledSelection> = listOf(
      CompiledField.Builder("code", CreateRaidErrorCode.type.notNull()).build()
  )

  /**
   * Both notice flags are declared non-null, so whenever notices is present, each flag holds true
   * or false.
   */
  private val __notices: List<CompiledSelection> = listOf(
      CompiledField.Builder("isMature", GraphQLBoolean.type.notNull()).build(),
      CompiledField.Builder("hasRestrictedChat", GraphQLBoolean.type.notNull()).build()
  )

  private val __createRaid: List<CompiledSelection> = listOf(
      CompiledField.Builder("error", CreateRaidError.type).selections(__error).build(),
      CompiledField.Builder("notices", CreateRaidNotices.type).selections(__notices).build()
  )

  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder("createRaid", CreateRaidPayload.type)
      .arguments(listOf(
          CompiledArgument.Builder(
          "input", CompiledVariable("input")
      ).build()
      )
      )
      .selections(__createRaid)
      .build()
  )
}
