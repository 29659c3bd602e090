/*
 * Describes the GraphQL Boolean scalar and maps it to the Kotlin class kotlin.Boolean.
 */
package com.amazon.gaming.gql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Built-in Boolean
 */
class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType(name = "Boolean", className =
        "kotlin.Boolean")
  }
}
