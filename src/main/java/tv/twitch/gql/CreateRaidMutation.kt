/*
 * Describes the GraphQL mutation that starts a raid. It pairs the query text with generated
 * adapters that an Apollo Kotlin client uses to write the single input variable and to read the
 * reply. Decoding follows the selections in rootField() into Data, where createRaid may be null
 * and its error and notices are each optional.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CreateRaidMutation_ResponseAdapter
import tv.twitch.gql.adapter.CreateRaidMutation_VariablesAdapter
import tv.twitch.gql.selections.CreateRaidMutationSelections
import tv.twitch.gql.type.CreateRaidErrorCode
import tv.twitch.gql.type.CreateRaidInput

data class CreateRaidMutation(
  val input: CreateRaidInput,
) : Mutation<CreateRaidMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "CreateRaidMutation"

  override fun id(): String = "412f0fd1876b9fe3426cd726b00b4e4fff9ea3e027e03407de89b6dd0c8674e7"

  override fun adapter(): Adapter<Data> = CreateRaidMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Mutation.type
  ).selections(CreateRaidMutationSelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = CreateRaidMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val createRaid: CreateRaid?,
  ) : Mutation.Data

  /**
   * error carries a CreateRaidErrorCode and notices carries two Boolean flags. Both are nullable,
   * so a caller has to check each before using it.
   */
  data class CreateRaid(
    val error: Error?,
    val notices: Notices?,
  )

  data class Error(
    val code: CreateRaidErrorCode,
  )

  data class Notices(
    val isMature: Boolean,
    val hasRestrictedChat: Boolean,
  )

  companion object {
    /**
     * The operation name in this text matches what name() returns. The fields it selects are the
     * ones the response adapter reads into CreateRaid, Error and Notices.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CreateRaidMutation(\$input: CreateRaidInput!) { createRaid(input: \$input) { error { code } notices { isMature hasRestrictedChat } } }"
  }
}
