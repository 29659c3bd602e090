/*
 * Defines one GraphQL mutation for Apollo Kotlin. It sends a
 * ContributeCommunityPointsCommunityGoalInput as the single $input variable and reads back only an
 * optional error code. Apollo calls serializeVariables to write the input through the variables
 * adapter and sends the document text from the companion object. It then decodes the reply with
 * the response adapter into Data. rootField ties the expected response shape to the Mutation root
 * type and the generated selections.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CommunityGoalMutation_ResponseAdapter
import tv.twitch.gql.adapter.CommunityGoalMutation_VariablesAdapter
import tv.twitch.gql.selections.CommunityGoalMutationSelections
import tv.twitch.gql.type.ContributeCommunityPointsCommunityGoalErrorCode
import tv.twitch.gql.type.ContributeCommunityPointsCommunityGoalInput

class CommunityGoalMutation(
  val input: ContributeCommunityPointsCommunityGoalInput
) : Mutation<CommunityGoalMutation.Data> {
  override fun id(): String = "f06745e47d3ecf3418a9300d0803f01a81111d8ab3c7b3255e0346ba26a64be6"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "CommunityGoalMutation"

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Mutation.type
    ).selections(CommunityGoalMutationSelections.__root).build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CommunityGoalMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CommunityGoalMutation_ResponseAdapter.Data.obj()

  data class Data(
    val contributeCommunityPointsCommunityGoal: ContributeCommunityPointsCommunityGoal?
  ) : Mutation.Data

  data class ContributeCommunityPointsCommunityGoal(
    val error: Error?
  )

  /**
   * Error holds the only field this mutation selects; a null error field on the parent object
   * means the response carried no error object.
   */
  data class Error(
    val code: ContributeCommunityPointsCommunityGoalErrorCode
  )

  companion object {
    /**
     * This is a getter, so the string is built on each access; ${'$'} produces a literal dollar
     * sign, which makes $input a GraphQL variable and not Kotlin string interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CommunityGoalMutation(${'$'}input: ContributeCommunityPointsCommunityGoalInput!) { contributeCommunityPointsCommunityGoal(input: ${'$'}input) { error { code } } }"
  }
}
