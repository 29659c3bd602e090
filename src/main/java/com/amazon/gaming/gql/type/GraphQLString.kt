/*
 * Describes the GraphQL String scalar and maps it to the Kotlin class kotlin.String.
 */
package com.amazon.gaming.gql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Built-in String
 */
class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType(name = "String", className = "kotlin.String")
  }
}
