/*
 * Builds the selection tree for the linkTwitchAccount mutation. Its root field takes one input
 * object argument. It returns a nullable currentUser, which reuses the shared fragment selections,
 * and a nullable error carrying a code.
 */
package com.amazon.gaming.gql.selections

import com.amazon.gaming.gql.fragment.selections.AmazonCurrentUserFragmentSelections
import com.amazon.gaming.gql.type.CurrentUser
import com.amazon.gaming.gql.type.GraphQLString
import com.amazon.gaming.gql.type.LinkTwitchAccountError
import com.amazon.gaming.gql.type.LinkTwitchAccountErrorCode
import com.amazon.gaming.gql.type.LinkTwitchAccountPayload
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

object LinkTwitchAccountMutationSelections {
  /**
   * Same shape as the current-user query's selection: a non-null __typename plus the CurrentUser
   * fragment.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CurrentUser",
      possibleTypes = listOf("CurrentUser")
    ).selections(
      selections = AmazonCurrentUserFragmentSelections.__root
    ).build()
  )

  /**
   * When error is present, its code is non-null.
   */
  private val __error: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = LinkTwitchAccountErrorCode.type.notNull()
    ).build()
  )

  /**
   * Both currentUser and error are nullable, so a result may carry either, both or neither.
   */
  private val __linkTwitchAccount: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = CurrentUser.type
    ).selections(
      selections = __currentUser
    ).build(),
    CompiledField.Builder(
      name = "error",
      type = LinkTwitchAccountError.type
    ).selections(
      selections = __error
    ).build()
  )

  /**
   * The input argument is an object whose oAuthToken entry is bound to the operation variable
   * named oAuthToken, so the token value is supplied when the mutation runs, not fixed here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "linkTwitchAccount",
      type = LinkTwitchAccountPayload.type
    ).arguments(
      arguments = listOf(
        CompiledArgument.Builder(
          name = "input",
          value = mapOf<String, Any?>("oAuthToken" to CompiledVariable("oAuthToken"))
        ).build()
      )
    ).selections(
      selections = __linkTwitchAccount
    ).build()
  )
}
