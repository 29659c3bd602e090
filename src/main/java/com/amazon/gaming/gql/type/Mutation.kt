/*
 * Exposes one ObjectType descriptor naming the GraphQL root type Mutation.
 */
package com.amazon.gaming.gql.type

import com.apollographql.apollo3.api.ObjectType

class Mutation {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Mutation").build()
  }
}
