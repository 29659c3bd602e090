/*
 * Defines a GraphQL mutation that records a user's consent choices under one privacy law and reads
 * back the resulting consent model. The constructor properties become the operation's five
 * variables through serializeVariables and the generated variables adapter. Apollo sends
 * document() or id() and decodes the reply through adapter() into Data, UpdateConsent and Consent.
 * The detailed consent fields are not flattened into Consent; they live in the separately
 * generated ConsentModelFragment type.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.UpdateConsentMutation_ResponseAdapter
import tv.twitch.gql.adapter.UpdateConsentMutation_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment
import tv.twitch.gql.selections.UpdateConsentMutationSelections
import tv.twitch.gql.type.DMAUserPreferencesInput
import tv.twitch.gql.type.GDPRUserPreferencesInput
import tv.twitch.gql.type.PrivacyLawName
import tv.twitch.gql.type.VendorConsentStatusInput

/**
 * vendorStatus is required and is a list of non-null items, while the two preference inputs are
 * Optional. Leaving one Absent means it need not be sent, which matches their nullable
 * declarations in the document.
 */
data class UpdateConsentMutation(
  val userId: String,
  val privacyLawName: PrivacyLawName,
  val vendorStatus: List<VendorConsentStatusInput>,
  val gdprUserPreferences: Optional<GDPRUserPreferencesInput>,
  val dmaUserPreferences: Optional<DMAUserPreferencesInput>,
) : Mutation<UpdateConsentMutation.Data> {
  /**
   * Constant identifier for this operation, independent of the constructor values.
   */
  override fun id(): String = "93797b1c9d03a863471a4f5a82549fd709ae7e40c7f5c3bc1d102dd911a67e07"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "UpdateConsentMutation"

  /**
   * The tree is built from the generated selections for this operation, including the fragment
   * selections, and is rooted at the Mutation type.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name="data", type=tv.twitch.gql.type.Mutation.type)
    .selections(selections=UpdateConsentMutationSelections.__root)
    .build()

  override fun adapter(): Adapter<Data> = UpdateConsentMutation_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Hands over this instance, so every constructor property, including the Optional ones, is
    // read by the variables adapter.
    UpdateConsentMutation_VariablesAdapter.toJson(writer=writer,
        customScalarAdapters=customScalarAdapters, value=this)
  }

  /**
   * A null updateConsent or a null consent means the server returned no consent object; callers
   * must handle both levels.
   */
  data class Data(
    val updateConsent: UpdateConsent?,
  ) : Mutation.Data

  data class UpdateConsent(
    val consent: Consent?,
  )

  /**
   * __typename is kept alongside the fragment because the document spreads ConsentModelFragment on
   * Consent and selects __typename next to it. Every field of that fragment is reached through
   * consentModelFragment.
   */
  data class Consent(
    val __typename: String,
    val consentModelFragment: ConsentModelFragment,
  )

  companion object {
    /**
     * The operation is followed by the three fragment definitions it uses, so one string carries
     * everything the server needs to resolve the spreads. userId is sent as consentSessionID
     * inside an inline input object rather than as a top-level argument, so renaming the Kotlin
     * property does not change the server field.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation UpdateConsentMutation(\$userId: ID!, \$privacyLawName: PrivacyLawName!, \$vendorStatus: [VendorConsentStatusInput!]!, \$gdprUserPreferences: GDPRUserPreferencesInput, \$dmaUserPreferences: DMAUserPreferencesInput) { updateConsent(input: { consentSessionID: \$userId privacyLawName: \$privacyLawName vendorStatus: \$vendorStatus gdprUserPreferences: \$gdprUserPreferences dmaUserPreferences: \$dmaUserPreferences } ) { consent { __typename ...ConsentModelFragment } } }  fragment IabInformationModelFragment on IABSpecifiedInformation { id name description illustrations }  fragment PurposeOrFeatureConsentStatusModelFragment on PurposeOrFeatureConsentStatus { iabInformation { __typename ...IabInformationModelFragment } consentStatus hasUserSetConsent }  fragment ConsentModelFragment on Consent { id isDeniedUnderage privacyLawName shouldShowDismissButton shouldShowNotification shouldShowSettingsPage vendorConsentStatus { __typename ... on CCPAVendorConsent { status { consentStatus hasUserSetConsent isVisible name } } ... on ROWVendorConsent { status { consentStatus hasUserSetConsent isVisible name } } ... on GDPRVendorConsent { status { __typename ... on TCFCookieVendor { consentStatus cookieVendorType features hasUserSetConsent isVisible name policyURL purposes flexiblePurposes specialFeatures specialPurposes cookieMaxAgeSeconds } ... on NonTCFCookieVendor { consentStatus cookieVendorType hasUserSetConsent isVisible name policyURL } } } } gdprUserPreferences { tcData { tcString tcfPolicyVersion cmpID cmpVersion ifGDPRApplies isServiceSpecific hasNonStandardStacks publisherCountryCode hasPurposeOneTreatment purpose { consents legitimateInterests } vendor { consents legitimateInterests } specialFeatureOptins } purpose { __typename ...PurposeOrFeatureConsentStatusModelFragment } specialPurpose { __typename ...IabInformationModelFragment } features { __typename ...IabInformationModelFragment } specialFeatureOptIns { __typename ...PurposeOrFeatureConsentStatusModelFragment } hasUserSetPurposeConsent } dmaUserPreferences { hasDmaOptIn } shouldSkipDmaBanner }"
  }
}
