/*
 * Defines a GraphQL query with no parameters that asks the server for the caller's request country
 * code and EEA flag. The Apollo runtime identifies and sends it through id(), document() and
 * name(), and decodes the JSON response through adapter() into a Data that holds one RequestInfo.
 * rootField() carries the compiled selection tree rooted at the Query type.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.OmnibusEligibilityQuery_ResponseAdapter
import tv.twitch.gql.selections.OmnibusEligibilityQuerySelections

class OmnibusEligibilityQuery() : Query<OmnibusEligibilityQuery.Data> {
  override fun id(): String = "ac233f982007669ef10941acda744419bdddd7ec1bf431cb4f4fa5d258b59179"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "OmnibusEligibilityQuery"

  /**
   * The operation declares no variables, so nothing is written to the JSON writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = OmnibusEligibilityQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
    .selections(OmnibusEligibilityQuerySelections.__root)
    .build()

  /**
   * The class has no constructor parameters, so equality depends only on the exact runtime class,
   * and any two instances of this class compare equal.
   */
  override fun equals(other: Any?) = other != null && other::class.java == OmnibusEligibilityQuery::class.java

  /**
   * Every instance hashes to the same class-based value, which matches equals.
   */
  override fun hashCode() = OmnibusEligibilityQuery::class.hashCode()

  class Data(
    val requestInfo: RequestInfo,
  ) : Query.Data {
    override fun toString(): String = "Data(requestInfo=$requestInfo)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (requestInfo != other.requestInfo) return false
      return true
    }

    override fun hashCode(): Int {
      return requestInfo.hashCode()
    }
  }

  /**
   * Both fields are non-null, so every decoded response must supply both a countryCode and an
   * isFromEEA value.
   */
  class RequestInfo(
    val countryCode: String,
    val isFromEEA: Boolean,
  ) {
    override fun toString(): String = "RequestInfo(countryCode=$countryCode, isFromEEA=$isFromEEA)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RequestInfo) return false
      if (countryCode != other.countryCode) return false
      if (isFromEEA != other.isFromEEA) return false
      return true
    }

    override fun hashCode(): Int {
      var __result = countryCode.hashCode()
      __result = 31 * __result + isFromEEA.hashCode()
      return __result
    }
  }

  companion object {
    val OPERATION_DOCUMENT: String = """
    query OmnibusEligibilityQuery { requestInfo { countryCode isFromEEA } }
    """.trimIndent()
  }
}
