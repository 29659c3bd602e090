/*
 * Describes a query with one scalar field, dsaWebviewURL, a required string obtained by passing
 * the dsaWebViewInput variable as the dsaWebviewInput argument. The two names differ in the case
 * of "View", and each must match exactly.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLString

object DsaWebViewURLQuerySelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "dsaWebviewURL",
      type = GraphQLString.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder("dsaWebviewInput", CompiledVariable("dsaWebViewInput")).build()
    )).build()
  )
}
