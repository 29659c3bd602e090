/*
 * Describes the GraphQL Int scalar and maps it to the Kotlin class kotlin.Int.
 */
package com.amazon.gaming.gql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Built-in Int
 */
class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType(name = "Int", className = "kotlin.Int")
  }
}
