/*
 * Exposes one ObjectType descriptor naming the GraphQL root type Query.
 */
package com.amazon.gaming.gql.type

import com.apollographql.apollo3.api.ObjectType

class Query {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Query").build()
  }
}
