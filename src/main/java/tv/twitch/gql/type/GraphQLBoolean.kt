/*
 * Maps the built-in GraphQL Boolean scalar to kotlin.Boolean for generated code.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLBoolean {
	companion object {
		val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
	}
}
