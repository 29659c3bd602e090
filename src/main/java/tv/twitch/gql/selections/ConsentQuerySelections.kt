/*
 * Describes the response shape of a consent query: __root calls consent with one argument and
 * reads the nullable result through ConsentModelFragmentSelections, gated on __typename.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ConsentModelFragmentSelections
import tv.twitch.gql.type.Consent
import tv.twitch.gql.type.GraphQLString

object ConsentQuerySelections {
    private val __consent = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build(),
      CompiledFragment.Builder(
        typeCondition = "Consent",
        possibleTypes = listOf("Consent")
      ).selections(ConsentModelFragmentSelections.__root).build()
    )

    /**
     * The consentSessionID argument is bound to the operation variable named user, not to one
     * named after the argument, so the variables supplied with the query need a user entry.
     */
    val __root = listOf<CompiledSelection>(
      CompiledField.Builder(
        name = "consent",
        type = Consent.type
      ).arguments(listOf(
        CompiledArgument.Builder(
          name = "consentSessionID",
          value = CompiledVariable("user")
        ).build()
      )).selections(__consent).build()
    )
}
