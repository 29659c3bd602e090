/*
 * Declares the Cursor custom scalar, which the descriptor maps to kotlin.String.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.CustomScalarType

class Cursor {
    companion object {
        val type: CustomScalarType = CustomScalarType(name = "Cursor", className = "kotlin.String")
    }
}
