/*
 * Defines a GraphQL mutation that shares a viewer milestone described by a
 * ShareViewerMilestoneInput. The reply carries either milestone details or an error code.
 * serializeVariables and adapter() delegate to generated adapters that write the input and parse
 * the reply into Data. rootField binds the generated selections to the Mutation root type. The
 * document embeds the ViewerMilestoneFragment definition, and the fragment's fields are parsed
 * into a separate fragment object rather than copied into Milestone.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ShareViewerMilestoneMutation_ResponseAdapter
import tv.twitch.gql.adapter.ShareViewerMilestoneMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ViewerMilestoneFragment
import tv.twitch.gql.selections.ShareViewerMilestoneMutationSelections
import tv.twitch.gql.type.ShareViewerMilestoneErrorCode
import tv.twitch.gql.type.ShareViewerMilestoneInput

data class ShareViewerMilestoneMutation(
  val input: ShareViewerMilestoneInput,
) : Mutation<ShareViewerMilestoneMutation.Data> {
  override fun id(): String = "54ae94ea5e6470d2c1ed9ffc3b6a9241baa87db2cb289f871b920674402ab89f"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ShareViewerMilestoneMutation"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes `input` as the `$input` variable, which the document declares non-null.
    ShareViewerMilestoneMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      ShareViewerMilestoneMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Mutation.type
      ).selections(ShareViewerMilestoneMutationSelections.__root).build()

  data class Data(
    val shareViewerMilestone: ShareViewerMilestone?,
  ) : Mutation.Data

  /**
   * milestone and error are both nullable, so callers have to check each of them rather than
   * assume exactly one is set.
   */
  data class ShareViewerMilestone(
    val milestone: Milestone?,
    val error: Error?,
  )

  /**
   * __typename is selected next to the fragment spread. The fragment's id, category, value,
   * achievementTimestamp and shareStatus are reached through viewerMilestoneFragment.
   */
  data class Milestone(
    val __typename: String,
    val viewerMilestoneFragment: ViewerMilestoneFragment,
  )

  /**
   * code is non-null in the schema, so an error object in the reply always carries a
   * ShareViewerMilestoneErrorCode.
   */
  data class Error(
    val code: ShareViewerMilestoneErrorCode,
  )

  companion object {
    /**
     * The fragment definition follows the operation in the same string, so both reach the server
     * together. Removing it would leave the `...ViewerMilestoneFragment` spread undefined.
     */
    val OPERATION_DOCUMENT: String = "mutation ShareViewerMilestoneMutation(\$input: ShareViewerMilestoneInput!) { shareViewerMilestone(input: \$input) { milestone { __typename ...ViewerMilestoneFragment } error { code } } }  fragment ViewerMilestoneFragment on ViewerMilestone { id category value achievementTimestamp shareStatus }"
  }
}
