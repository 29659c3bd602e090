/*
 * Describes a GraphQL query with no variables that reads countryCode and ipAddress under
 * requestInfo. Apollo sends the fixed document, writes no variables, and parses the reply into
 * Data through the response adapter.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.VaesAdTagRequestInfoQuery_ResponseAdapter
import tv.twitch.gql.selections.VaesAdTagRequestInfoQuerySelections

class VaesAdTagRequestInfoQuery : Query<VaesAdTagRequestInfoQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "VaesAdTagRequestInfoQuery"

  public override fun id(): String = "716d7f356768adb242ab70394b53ccbe72e1151763e45960babf7ef7f10c1565"

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(selections = VaesAdTagRequestInfoQuerySelections.__root)
    .build()

  public override fun adapter(): Adapter<Data> = VaesAdTagRequestInfoQuery_ResponseAdapter.Data.obj()

  /**
   * This is empty because the operation declares no variables, so nothing is written to the JSON
   * writer.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  public companion object {
    public val OPERATION_DOCUMENT: String
      get() = "query VaesAdTagRequestInfoQuery { requestInfo { countryCode ipAddress } }"
  }

  /**
   * The class has no properties, so every instance equals any other VaesAdTagRequestInfoQuery.
   * hashCode returns only the class hash, which keeps equal instances hashing alike.
   */
  public override fun equals(other: Any?): Boolean = other != null && this::class == other::class

  public override fun hashCode(): Int {
    val _hash = this::class.hashCode()
    return _hash
  }

  public data class Data(
    public val requestInfo: RequestInfo,
  ) : Query.Data

  /**
   * countryCode is non-null, but ipAddress may be null, so callers cannot rely on ipAddress even
   * when countryCode is present.
   */
  public data class RequestInfo(
    public val countryCode: String,
    public val ipAddress: String?,
  )
}
