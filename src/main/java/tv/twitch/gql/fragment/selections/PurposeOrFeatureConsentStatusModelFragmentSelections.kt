/*
 * Selects consent state for a purpose or feature: a non-null consent status enum, a non-null flag
 * for whether the user set it, and a non-null IAB information object. That object's fields come
 * from the IAB information model fragment, spread through a nested list that __root reads.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ConsentStatus
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.IABSpecifiedInformation

public object PurposeOrFeatureConsentStatusModelFragmentSelections {
  /**
   * __typename sits next to the fragment so the object can be matched against
   * IABSpecifiedInformation before that fragment's fields apply.
   */
  private val __iabInformation: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "IABSpecifiedInformation",
      possibleTypes = listOf("IABSpecifiedInformation")
    ).selections(IabInformationModelFragmentSelections.__root).build(),
  )

  public val __root: kotlin.collections.List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "iabInformation",
      type = IABSpecifiedInformation.type.notNull()
    ).selections(__iabInformation).build(),
    CompiledField.Builder(
      name = "consentStatus",
      type = ConsentStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasUserSetConsent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
  )
}
