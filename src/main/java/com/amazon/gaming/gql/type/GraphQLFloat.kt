package com.amazon.gaming.gql.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * Built-in Float
 */
class GraphQLFloat {
  /**
   * Describes the GraphQL Float scalar, mapped here to kotlin.Double.
   */
  companion object {
    val type: CustomScalarType = CustomScalarType(name = "Float", className = "kotlin.Double")
  }
}
