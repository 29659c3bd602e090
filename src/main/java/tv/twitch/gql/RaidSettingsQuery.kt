/*
 * Describes a parameterless GraphQL query that reads the current user's incoming-raid policy, for
 * the Apollo runtime to run. The runtime takes the query text from document() and writes no
 * variables. The response adapter turns the reply into the nested Data, CurrentUser and
 * RaidSettings classes, and rootField() supplies the selection tree rooted at the Query type.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.RaidSettingsQuery_ResponseAdapter.Data as RaidSettingsQueryDataAdapter
import tv.twitch.gql.selections.RaidSettingsQuerySelections
import tv.twitch.gql.type.IncomingRaidsPolicy

class RaidSettingsQuery() : Query<RaidSettingsQuery.Data> {
  override fun id(): String = "6733cc84ff3317356724b097f2d522a90f759ee30e89dc0dc1417ac727efc310"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "RaidSettingsQuery"

  /**
   * Left empty because the query declares no variables, so nothing is written to the JSON writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> {
    return RaidSettingsQueryDataAdapter.obj()
  }

  override fun rootField(): CompiledField {
    return CompiledField.Builder(name = "data", type = tv.twitch.gql.type.Query.type)
      .selections(selections = RaidSettingsQuerySelections.__root)
      .build()
  }

  /**
   * With no properties to compare, every instance equals any other instance of this class, and
   * hashCode returns the class hash so equal instances hash alike.
   */
  override fun equals(other: Any?): Boolean {
    return other != null && other::class == RaidSettingsQuery::class
  }

  override fun hashCode(): Int {
    return RaidSettingsQuery::class.hashCode()
  }


  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query RaidSettingsQuery { currentUser { raidSettings { incomingRaidsPolicy } } }"
  }

  data class Data(
    val currentUser: CurrentUser?
  ): Query.Data

  data class CurrentUser(
    val raidSettings: RaidSettings?
  )

  data class RaidSettings(
    val incomingRaidsPolicy: IncomingRaidsPolicy
  )
}
