/*
 * Maps the built-in GraphQL ID scalar to kotlin.String for generated code.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLID {
	companion object {
		val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
	}
}
