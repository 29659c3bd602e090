/*
 * Builds the selection tree for the current-user query: a nullable currentUser field whose
 * contents come from the shared fragment selections.
 */
package com.amazon.gaming.gql.selections

import com.amazon.gaming.gql.fragment.selections.AmazonCurrentUserFragmentSelections
import com.amazon.gaming.gql.type.CurrentUser
import com.amazon.gaming.gql.type.GraphQLString
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object AmazonCurrentUserQuerySelections {
  /**
   * __typename is requested as non-null alongside a fragment that applies only when the object's
   * type is CurrentUser, the single possible type listed.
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

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = CurrentUser.type
    ).selections(
      selections = __currentUser
    ).build()
  )
}
