/*
 * Exposes one ObjectType descriptor naming the GraphQL object type SignupForPrimePayload.
 */
package com.amazon.gaming.gql.type

import com.apollographql.apollo3.api.ObjectType

class SignupForPrimePayload {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "SignupForPrimePayload").build()
  }
}
