package tv.twitch.gql.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
	companion object {
		/**
		 * GraphQL Float is mapped to kotlin.Double.
		 */
		val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
	}
}
