/*
 * Describes the response shape of the updateConsent mutation. Unlike the other mutations, its
 * input argument is built as an object from five separate operation variables, so callers supply
 * userId, privacyLawName, vendorStatus, gdprUserPreferences and dmaUserPreferences rather than one
 * variable named input. The nullable consent field selects __typename together with the
 * ConsentModelFragmentSelections fields, and those apply only to the Consent type.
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
import tv.twitch.gql.type.UpdateConsentPayload

/**
 * The input field consentSessionID takes its value from the variable userId, so renaming either
 * name on one side alone breaks the binding. As in the other files, each child list is declared
 * above the parent that embeds it, because initializers run in declaration order.
 */
public object UpdateConsentMutationSelections {
    /**
     * __typename
     */
    private val consent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "Consent",
        possibleTypes = listOf("Consent")
    ).selections(
        selections = ConsentModelFragmentSelections.__root
    ).build()
    )

    /**
     * consent
     */
    private val updateConsent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "consent",
        type = Consent.type
    ).selections(
        selections = consent
    ).build()
    )

    /**
     * updateConsent
     */
    public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "updateConsent",
        type = UpdateConsentPayload.type
    ).arguments(
        listOf(
            CompiledArgument.Builder(
                name = "input",
                value = mapOf(
                    "consentSessionID" to CompiledVariable("userId"),
                    "privacyLawName" to CompiledVariable("privacyLawName"),
                    "vendorStatus" to CompiledVariable("vendorStatus"),
                    "gdprUserPreferences" to CompiledVariable("gdprUserPreferences"),
                    "dmaUserPreferences" to CompiledVariable("dmaUserPreferences")
                )
            ).build()
        )
    ).selections(
        selections = updateConsent
    ).build()
    )
}
