/*
 * A GraphQL query with no variables that asks for the current user's participating-DJ role flag
 * and DJ eligibility flag. The Apollo runtime reads the query text from document(), the selection
 * tree from rootField(), and parses the response into the nested Data, CurrentUser, Roles and
 * DjEligibility classes through adapter(). With no variables, serializeVariables writes nothing
 * and equality depends only on the class.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.DjCalloutEligibilityQuery_ResponseAdapter
import tv.twitch.gql.selections.DjCalloutEligibilityQuerySelections

class DjCalloutEligibilityQuery : Query<DjCalloutEligibilityQuery.Data> {
  // Without variables, all instances of this query are equal
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * Every instance returns the same hash, which keeps hashCode consistent with the class-only
   * equals above.
   */
  override fun hashCode(): Int = this::class.hashCode()

  override fun id(): String = "c0cf00366c8636d2abe3a2611ffc43fa2d04be48f0d5a1710719f70fef473b6f"

  override fun name(): String = "DjCalloutEligibility"

  override fun adapter(): Adapter<Data> = DjCalloutEligibilityQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The body is empty because the operation text declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type).selections(DjCalloutEligibilityQuerySelections.__root).build()

  /**
   * currentUser is nullable, so callers must handle a response that carries no user before reading
   * roles or eligibility.
   */
  data class Data(
    val currentUser: CurrentUser?,
  ) : Query.Data

  data class CurrentUser(
    val roles: Roles?,
    val djEligibility: DjEligibility?,
  )

  data class Roles(
    val isParticipatingDJ: Boolean?,
  )

  /**
   * isEligible is non-nullable, unlike isParticipatingDJ, which matches the nullability of the
   * response parsing.
   */
  data class DjEligibility(
    val isEligible: Boolean,
  )

  companion object {
    /**
     * The getter returns the query text. Its field names mirror the properties of the data classes
     * above, so changing one without the other breaks parsing.
     */
    val OPERATION_DOCUMENT: String
      get() = "query DjCalloutEligibility { currentUser { roles { isParticipatingDJ } djEligibility { isEligible } } }"
  }
}
