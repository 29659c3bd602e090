/*
 * Lists the six scalar fields the current-user fragment requests, and both the current-user query
 * and the Twitch-link mutation selections reuse this list.
 */
package com.amazon.gaming.gql.fragment.selections

import com.amazon.gaming.gql.type.GraphQLBoolean
import com.amazon.gaming.gql.type.GraphQLID
import com.amazon.gaming.gql.type.GraphQLString
import com.amazon.gaming.gql.type.PrimeSignupStatus
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object AmazonCurrentUserFragmentSelections {
  /**
   * Only isAmazonPrime, isTwitchPrime and primeSignupStatus are wrapped in notNull(), matching the
   * three fields the response adapter reads with non-null adapters and forces with !!.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "fullName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "isAmazonPrime",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isTwitchPrime",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "primeSignupStatus",
      type = PrimeSignupStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mobileVerificationUrl",
      type = GraphQLString.type
    ).build()
  )
}
