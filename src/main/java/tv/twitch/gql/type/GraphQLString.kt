/*
 * Maps the built-in GraphQL String scalar to kotlin.String for generated code.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLString {
	companion object {
		val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
	}
}
