/*
 * Asks the server for the ipAddress it reports under requestInfo, and takes no variables. The
 * class has no properties, so it is a plain class, and equals and hashCode are written by hand so
 * that every instance counts as the same query.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.NetworkIpQuery_ResponseAdapter
import tv.twitch.gql.selections.NetworkIpQuerySelections
import com.apollographql.apollo3.api.obj

class NetworkIpQuery : Query<NetworkIpQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "NetworkIpQuery"

  override fun id(): String = "856c94c17a136ad29dea65b91ea0fe937b1b28db326ff9801c332e8f0e0bf2db"

  /**
   * Only another instance of exactly this class is equal, and null or a subclass instance compares
   * unequal.
   */
  override fun equals(other: Any?): Boolean = other?.javaClass == this.javaClass

  /**
   * The class's own hash is shared by all instances, which keeps hashCode consistent with the
   * class-based equals.
   */
  override fun hashCode(): Int = NetworkIpQuery::class.hashCode()

  /**
   * The body is empty because the document declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = NetworkIpQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
  )
    .selections(NetworkIpQuerySelections.__root)
    .build()

  /**
   * requestInfo is typed as non-null, while the ipAddress inside it may be null.
   */
  data class Data(
    val requestInfo: RequestInfo
  ) : Query.Data

  data class RequestInfo(
    val ipAddress: String?
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query NetworkIpQuery { requestInfo { ipAddress } }"
  }
}
