/*
 * Describes a query with no arguments that reads whether the current user's email can be updated.
 * The client takes id, document and name to identify it, sends no variables, and parses the nested
 * currentUser, accountHealth, isEmailUpdateable response through adapter. Because the class has no
 * fields, equals and hashCode are overridden so that all instances count as the same operation.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.CanUpdateEmailQuery_ResponseAdapter
import tv.twitch.gql.selections.CanUpdateEmailQuerySelections

/**
 * Check if a user is able to update their email.
 */
class CanUpdateEmailQuery : Query<CanUpdateEmailQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The document declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = CanUpdateEmailQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(name = "data", type = tv.twitch.gql.type.Query.type)
        .selections(CanUpdateEmailQuerySelections.__root)
        .build()
  }

  /**
   * Every instance is equal to every other, matching a query with no state.
   */
  override fun equals(other: Any?): Boolean {
    return other != null && other is CanUpdateEmailQuery
  }

  /**
   * Hashing the class object gives every instance the same hash code, which is consistent with
   * equals.
   */
  override fun hashCode(): Int = CanUpdateEmailQuery::class.hashCode()

  /**
   * currentUser and accountHealth are both nullable, so reaching isEmailUpdateable takes two null
   * checks.
   */
  data class Data(
    val currentUser: CurrentUser?,
  ) : Query.Data

  data class CurrentUser(
    val accountHealth: AccountHealth?,
  )

  data class AccountHealth(
    val isEmailUpdateable: Boolean,
  )

  companion object {
    const val OPERATION_ID: String = "85726a06dcf3d94a6021acd208407c7ad909ed5444de45d3dbcca284e7359c5e"

    const val OPERATION_NAME: String = "CanUpdateEmailQuery"

    val OPERATION_DOCUMENT: String
      get() = "query CanUpdateEmailQuery { currentUser { accountHealth { isEmailUpdateable } } }"
  }
}
