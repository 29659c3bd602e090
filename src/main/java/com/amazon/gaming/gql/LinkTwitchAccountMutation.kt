/*
 * Describes a GraphQL mutation that links a Twitch account by sending an OAuth token, for use with
 * an Apollo Kotlin client. The client sends id, document and name to the server and calls
 * serializeVariables to write the token as the only variable. It then uses adapter to parse the
 * JSON reply into the nested Data, LinkTwitchAccount, CurrentUser and Error classes, following the
 * selection set that rootField describes.
 */
package com.amazon.gaming.gql

import com.amazon.gaming.gql.adapter.LinkTwitchAccountMutation_ResponseAdapter
import com.amazon.gaming.gql.adapter.LinkTwitchAccountMutation_VariablesAdapter
import com.amazon.gaming.gql.fragment.AmazonCurrentUserFragment
import com.amazon.gaming.gql.selections.LinkTwitchAccountMutationSelections
import com.amazon.gaming.gql.type.LinkTwitchAccountErrorCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class LinkTwitchAccountMutation(
  val oAuthToken: String
) : Mutation<LinkTwitchAccountMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.amazon.gaming.gql.type.Mutation.type).selections(LinkTwitchAccountMutationSelections.__root).build()

  /**
   * Writes oAuthToken as the $oAuthToken variable, which the document declares as a non-null
   * String.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      LinkTwitchAccountMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = LinkTwitchAccountMutation_ResponseAdapter.Data.obj()

  data class Data(
    val linkTwitchAccount: LinkTwitchAccount?
  ) : Mutation.Data

  /**
   * Both fields are nullable, so a reply may carry the user, an error code or neither; callers
   * must check each.
   */
  data class LinkTwitchAccount(
    val currentUser: CurrentUser?,
    val error: Error?
  )

  data class CurrentUser(
    val __typename: String,
    val amazonCurrentUserFragment: AmazonCurrentUserFragment
  )

  data class Error(
    val code: LinkTwitchAccountErrorCode
  )

  companion object {
    const val OPERATION_ID: String =
        "5e777857b09fbbea0e5bc0eea6f14f05eb968ce1f5eefada733d15bf76ffdff3"

    const val OPERATION_NAME: String = "LinkTwitchAccountMutation"

    /**
     * The getter rebuilds the string on each access; ${'$'} emits a literal dollar sign so the
     * variable reference is not read as a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation LinkTwitchAccountMutation(${'$'}oAuthToken: String!) { linkTwitchAccount(input: { oAuthToken: ${'$'}oAuthToken } ) { currentUser { __typename ...AmazonCurrentUserFragment } error { code } } }  fragment AmazonCurrentUserFragment on CurrentUser { id fullName isAmazonPrime isTwitchPrime primeSignupStatus mobileVerificationUrl }"
  }
}
