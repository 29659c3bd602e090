package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.SetUserResidenceMutation_ResponseAdapter
import tv.twitch.gql.adapter.SetUserResidenceMutation_VariablesAdapter
import tv.twitch.gql.selections.SetUserResidenceMutationSelections
import tv.twitch.gql.type.SetUserResidenceInput

/**
 * Apollo operation that sets the user's residence from a single required SetUserResidenceInput and
 * reads back the stored postal code.
 */
data class SetUserResidenceMutation(
  val input: SetUserResidenceInput,
) : Mutation<SetUserResidenceMutation.Data> {
  /**
   * Persisted-query id sent in place of the document text; it must change whenever
   * OPERATION_DOCUMENT changes, or the server resolves a different query.
   */
  override fun id(): String = "9bdcd6bbe5a4569daecbcb03f2ed6060414dfaef65e7fce8269c6e29667a2b64"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "SetUserResidenceMutation"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SetUserResidenceMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SetUserResidenceMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = tv.twitch.gql.type.Mutation.type
      ).selections(SetUserResidenceMutationSelections.__root).build()

  /**
   * Every level is nullable, so a missing user or residence leaves postalCode null rather than
   * failing the parse.
   */
  data class Data(
    val setUserResidence: SetUserResidence?,
  ) : Mutation.Data

  data class SetUserResidence(
    val user: User?,
  )

  data class User(
    val residence: Residence?,
  )

  data class Residence(
    val postalCode: String?,
  )

  companion object {
    /**
     * The dollar signs are escaped so Kotlin keeps them as GraphQL variable markers instead of
     * string templates.
     */
    val OPERATION_DOCUMENT: String = "mutation SetUserResidenceMutation(\$input: SetUserResidenceInput!) { setUserResidence(input: \$input) { user { residence { postalCode } } } }"
  }
}
