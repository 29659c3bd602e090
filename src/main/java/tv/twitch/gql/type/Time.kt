/*
 * Maps the custom GraphQL scalar Time onto a plain Kotlin String.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.CustomScalarType

class Time {
  companion object {
    val type: CustomScalarType = CustomScalarType("Time", "kotlin.String")
  }
}
