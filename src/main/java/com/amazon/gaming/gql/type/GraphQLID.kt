/*
 * Describes the GraphQL ID scalar and maps it to kotlin.String, so IDs are handled as plain
 * strings.
 */
package com.amazon.gaming.gql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Built-in ID
 */
class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType(name = "ID", className = "kotlin.String")
  }
}
