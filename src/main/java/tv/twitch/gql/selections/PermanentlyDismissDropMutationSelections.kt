/*
 * Holds the selection tree of a mutation that calls setDropsCommunityHighlightToHidden and reads
 * back only the isHidden flag from its payload.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.SetDropsCommunityHighlightToHiddenPayload

object PermanentlyDismissDropMutationSelections {
  private val __setDropsCommunityHighlightToHidden: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isHidden",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * The input argument is an object literal whose campaignID and channelID fields each come from
   * the operation variable of the same name, so callers pass two variables rather than one input
   * object.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "setDropsCommunityHighlightToHidden",
      type = SetDropsCommunityHighlightToHiddenPayload.type
    ).arguments(listOf(
      CompiledArgument.Builder("input", mapOf<String, Any?>("campaignID" to CompiledVariable("campaignID"), "channelID" to CompiledVariable("channelID"))).build()
    )).selections(__setDropsCommunityHighlightToHidden).build()
  )
}
