/*
 * Exposes one ObjectType descriptor naming the GraphQL object type SignupForPrimeError.
 */
package com.amazon.gaming.gql.type

import com.apollographql.apollo3.api.ObjectType

class SignupForPrimeError {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "SignupForPrimeError").build()
  }
}
