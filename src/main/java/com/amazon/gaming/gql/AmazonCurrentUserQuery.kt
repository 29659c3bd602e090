/*
 * Describes the query that fetches the signed-in user, with no variables, and maps the reply into
 * Kotlin objects. The operation's id, name and document text come from the companion. rootField
 * ties the root Query type to the prebuilt selections. The response adapter parses the JSON into
 * Data, whose CurrentUser holds __typename and the fragment's fields. Equality depends on the
 * class alone, so any two instances compare equal and hash alike.
 */
package com.amazon.gaming.gql

import com.amazon.gaming.gql.adapter.AmazonCurrentUserQuery_ResponseAdapter
import com.amazon.gaming.gql.fragment.AmazonCurrentUserFragment
import com.amazon.gaming.gql.selections.AmazonCurrentUserQuerySelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Has no variables, so every instance describes the same request.
 */
class AmazonCurrentUserQuery : Query<AmazonCurrentUserQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.amazon.gaming.gql.type.Query.type).selections(AmazonCurrentUserQuerySelections.__root).build()

  /**
   * Writes nothing, because the operation declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
  }

  override fun adapter(): Adapter<Data> = AmazonCurrentUserQuery_ResponseAdapter.Data.obj()

  /**
   * currentUser is nullable, so a JSON null for it yields Data(currentUser = null) instead of
   * failing.
   */
  data class Data(
    val currentUser: CurrentUser?
  ) : Query.Data

  /**
   * __typename is read beside the fragment spread, and the fragment's fields sit in
   * amazonCurrentUserFragment, not directly on this class.
   */
  data class CurrentUser(
    val __typename: String,
    val amazonCurrentUserFragment: AmazonCurrentUserFragment
  )

  /**
   * With no fields to compare, equality rests on the class alone, which matches hashCode below.
   */
  override fun equals(other: Any?): Boolean = other != null &&
      other::class == AmazonCurrentUserQuery::class

  override fun hashCode(): Int = AmazonCurrentUserQuery::class.hashCode()

  companion object {
    const val OPERATION_ID: String =
        "32936e36327034e1fbd302c619e18535cc70aaf79dabd49abd2ac536f6875b07"

    const val OPERATION_NAME: String = "AmazonCurrentUserQuery"

    // The fragment definition follows the query in the same string; the query body only spreads
    // the fragment by name, so both must be sent together.
    val OPERATION_DOCUMENT: String
      get() = "query AmazonCurrentUserQuery { currentUser { __typename ...AmazonCurrentUserFragment } }  fragment AmazonCurrentUserFragment on CurrentUser { id fullName isAmazonPrime isTwitchPrime primeSignupStatus mobileVerificationUrl }"
  }
}
