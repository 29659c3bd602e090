/*
 * A GraphQL query that fetches the eligibility of one drop instance by its id. The result holds
 * the instance id, the status, the claim seconds remaining, the drop's id, and the campaign id,
 * which is reached through dropType. serializeVariables sends dropInstanceId through the variables
 * adapter. adapter() parses the reply into Data, then DropEligibility, then Drop and DropType,
 * then Campaign. As a data class, equality and hashing follow dropInstanceId.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.DropEligibilityQuery_ResponseAdapter
import tv.twitch.gql.adapter.DropEligibilityQuery_VariablesAdapter
import tv.twitch.gql.selections.DropEligibilityQuerySelections
import tv.twitch.gql.type.DropInstanceEligibilityStatus

/**
 * dropInstanceId is a Kotlin String but is declared as ID! in the operation text.
 */
data class DropEligibilityQuery(
  val dropInstanceId: String,
) : Query<DropEligibilityQuery.Data> {
  override fun id(): String = "f5d2fbd18203c4ed4d41ca9235120377a322a602722108c5b2ea25f80e065d5a"

  override fun name(): String = "DropEligibilityQuery"

  override fun adapter(): Adapter<Data> = DropEligibilityQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The generated adapter writes this instance's dropInstanceId as the $dropInstanceId variable.
    DropEligibilityQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type).selections(DropEligibilityQuerySelections.__root).build()

  /**
   * Only dropEligibility is nullable here, so a single null check at this level gives access to
   * all the non-null fields below.
   */
  data class Data(
    val dropEligibility: DropEligibility?,
  ) : Query.Data

  /**
   * claimSecondsRemaining is an Int count of seconds, and status is the generated enum type.
   */
  data class DropEligibility(
    val dropInstanceID: String,
    val status: DropInstanceEligibilityStatus,
    val claimSecondsRemaining: Int,
    val drop: Drop,
    val dropType: DropType,
  )

  data class Drop(
    val id: String,
  )

  /**
   * The campaign is nested under dropType rather than drop, which mirrors the nesting in the
   * operation text.
   */
  data class DropType(
    val campaign: Campaign,
  )

  data class Campaign(
    val id: String,
  )

  companion object {
    /**
     * The variable $dropInstanceId is bound to the argument dropInstanceID. The two differ in
     * casing, so any rename must keep both sides in step.
     */
    val OPERATION_DOCUMENT: String
      get() = "query DropEligibilityQuery(${'$'}dropInstanceId: ID!) { dropEligibility(dropInstanceID: ${'$'}dropInstanceId) { dropInstanceID status claimSecondsRemaining drop { id } dropType { campaign { id } } } }"
  }
}
