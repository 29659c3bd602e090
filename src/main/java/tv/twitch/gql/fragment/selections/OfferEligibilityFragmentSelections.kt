/*
 * Selects an offer's platform and its eligibility, both required. Inside eligibility, isEligible
 * is a required boolean while reasonCode is a nullable enum, so a reason may be absent.
 * __eligibility is declared first so it already exists when __root is built.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.OfferEligibility
import tv.twitch.gql.type.OfferIneligibilityReasonCode
import tv.twitch.gql.type.OfferPlatform

public object OfferEligibilityFragmentSelections {
  private val __eligibility: List<CompiledSelection> = listOf(
    CompiledField.Builder("isEligible", GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder("reasonCode", OfferIneligibilityReasonCode.type).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("platform", OfferPlatform.type.notNull()).build(),
    CompiledField.Builder("eligibility", OfferEligibility.type.notNull())
        .selections(__eligibility)
        .build()
  )
}
