/*
 * Maps the built-in GraphQL Int scalar to kotlin.Int for generated code.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLInt {
	companion object {
		val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
	}
}
