/*
 * Describes for Apollo which fields the cancelUnbanRequest mutation reads back: an optional error
 * object carrying a required UnbanRequestErrorCode. Lists nest from __error up to __root, which
 * callers use.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.CancelUnbanRequestPayload
import tv.twitch.gql.type.UnbanRequestError
import tv.twitch.gql.type.UnbanRequestErrorCode

public object CancelUnbanRequestMutationSelections {
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "code",
        type = UnbanRequestErrorCode.type.notNull()).build()
  )


  private val __cancelUnbanRequest: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "error", type = UnbanRequestError.type)
        .selections(__error)
        .build()
  )


  /**
   * Unlike an input built field by field, the whole input argument is bound to one variable named
   * input, so the caller passes the complete input value.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "cancelUnbanRequest", type = CancelUnbanRequestPayload.type)
        .arguments(listOf(
          CompiledArgument.Builder("input", CompiledVariable("input")).build()
        ))
        .selections(__cancelUnbanRequest)
        .build()
  )
}
