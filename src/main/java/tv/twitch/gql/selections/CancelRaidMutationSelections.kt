/*
 * Describes for Apollo which fields the cancelRaid mutation reads back: the payload's nullable
 * error and, inside it, a required code. Inner selection lists feed outer ones, ending in __root.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.CancelRaidError
import tv.twitch.gql.type.CancelRaidErrorCode
import tv.twitch.gql.type.CancelRaidPayload

public object CancelRaidMutationSelections {
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "code",
        type = CancelRaidErrorCode.type.notNull()).build()
  )


  /**
   * Object properties initialise top to bottom, so __error must stay above this list or it would
   * be captured as null.
   */
  private val __cancelRaid: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "error", type = CancelRaidError.type)
        .selections(__error)
        .build()
  )


  /**
   * The input object's sourceID is bound to the variable channelId, not to a variable named input.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "cancelRaid", type = CancelRaidPayload.type)
        .arguments(listOf(
          CompiledArgument.Builder("input", mapOf<String, Any>("sourceID" to
              CompiledVariable("channelId"))).build()
        ))
        .selections(__cancelRaid)
        .build()
  )
}
