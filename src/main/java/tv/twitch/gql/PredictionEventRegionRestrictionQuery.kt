/*
 * Describes a GraphQL query that looks up a prediction event by id and reads the restriction under
 * its self field. The id passed to the constructor is the only variable, and serializeVariables
 * hands this object to the variables adapter. adapter() supplies the response parser that fills
 * the nested Data, PredictionEvent and Self classes, each of which may hold null.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.PredictionEventRegionRestrictionQuery_ResponseAdapter
import tv.twitch.gql.adapter.PredictionEventRegionRestrictionQuery_VariablesAdapter
import tv.twitch.gql.selections.PredictionEventRegionRestrictionQuerySelections
import tv.twitch.gql.type.UserPredictionEventRestriction

class PredictionEventRegionRestrictionQuery(
    val id: String,
) : Query<PredictionEventRegionRestrictionQuery.Data> {
  override fun adapter(): Adapter<Data> = PredictionEventRegionRestrictionQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Equality rests on id alone, which matches hashCode, so two queries for the same event compare
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PredictionEventRegionRestrictionQuery) return false
    if (id != other.id) return false
    return true
  }

  override fun hashCode(): Int = id.hashCode()

  override fun id(): String = "9ca930a978f1075cd9ec82bdb06a01fb109f6a50a882f98f15756904db4f719c"

  override fun name(): String = "PredictionEventRegionRestrictionQuery"

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    ).selections(PredictionEventRegionRestrictionQuerySelections.__root)
    .build()
  }

  /**
   * Writes the id variable as JSON through the variables adapter; the document declares it as ID!,
   * so the server requires it.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      PredictionEventRegionRestrictionQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun toString(): String = "PredictionEventRegionRestrictionQuery(id=$id)"

  data class Data(
    val predictionEvent: PredictionEvent?,
  ) : Query.Data

  data class PredictionEvent(
    val self: Self?,
  )

  data class Self(
    val restriction: UserPredictionEventRestriction?,
  )

  companion object {
    /**
     * ${'$'} yields a literal dollar sign, so $id reaches the server as a GraphQL variable instead
     * of being read as a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String = "query PredictionEventRegionRestrictionQuery(${'$'}id: ID!) { predictionEvent(id: ${'$'}id) { self { restriction } } }"
  }
}
