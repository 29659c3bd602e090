/*
 * Defines an Apollo GraphQL query that fetches a consent record for the session ID passed in
 * `user`, along with the typed result that record decodes into. Apollo calls serializeVariables to
 * write the variables and sends OPERATION_DOCUMENT, or the operation id, to the server. It decodes
 * the JSON reply through adapter() into Data, and rootField gives the same selection tree for
 * cache use. The consent fields themselves are read by the shared ConsentModelFragment adapter, so
 * this file only wraps them.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter

import tv.twitch.gql.adapter.ConsentQuery_ResponseAdapter
import tv.twitch.gql.adapter.ConsentQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment
import tv.twitch.gql.selections.ConsentQuerySelections
import com.apollographql.apollo3.api.obj

/**
 * `user` is bound to the consentSessionID argument, not to a user lookup; the document declares it
 * as ID!, so it has no default and must always be supplied.
 */
public data class ConsentQuery(
  public val user: String,
) : Query<ConsentQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "ConsentQuery"

  /**
   * The operation id is a fixed string, so it has to change together with OPERATION_DOCUMENT or
   * the two will describe different operations.
   */
  public override fun id(): String = "0680767eb41a8c599146df80dbe4765dabb8acdced2b6210fb1718419336a30c"

  public override fun adapter(): Adapter<Data> = ConsentQuery_ResponseAdapter.Data.obj()

  /**
   * The generated variables adapter writes `user` under the key that matches `$user` in the
   * document.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ConsentQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The selections must mirror OPERATION_DOCUMENT field for field, or cache reads and writes will
   * look for fields that the response never carried.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data", tv.twitch.gql.type.Query.type)
      .selections(ConsentQuerySelections.__root)
      .build()

  /**
   * `consent` is nullable, so a missing consent record decodes to null instead of failing.
   */
  public data class Data(
    public val consent: Consent?,
  ) : Query.Data

  /**
   * `__typename` is kept because the fragment is spread on this object, and the fragment adapter
   * reads the same JSON object to fill consentModelFragment.
   */
  public data class Consent(
    public val __typename: String,
    public val consentModelFragment: ConsentModelFragment,
  )

  public companion object {
    /**
     * The getter rebuilds the string on each access, and `${'$'}` emits a literal dollar sign so
     * Kotlin does not treat `$user` as interpolation; the fragment definitions follow the
     * operation because its spreads refer to them.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query ConsentQuery(${'$'}user: ID!) { consent(consentSessionID: ${'$'}user) { __typename ...ConsentModelFragment } }  fragment IabInformationModelFragment on IABSpecifiedInformation { id name description illustrations }  fragment PurposeOrFeatureConsentStatusModelFragment on PurposeOrFeatureConsentStatus { iabInformation { __typename ...IabInformationModelFragment } consentStatus hasUserSetConsent }  fragment ConsentModelFragment on Consent { id isDeniedUnderage privacyLawName shouldShowDismissButton shouldShowNotification shouldShowSettingsPage vendorConsentStatus { __typename ... on CCPAVendorConsent { status { consentStatus hasUserSetConsent isVisible name } } ... on ROWVendorConsent { status { consentStatus hasUserSetConsent isVisible name } } ... on GDPRVendorConsent { status { __typename ... on TCFCookieVendor { consentStatus cookieVendorType features hasUserSetConsent isVisible name policyURL purposes flexiblePurposes specialFeatures specialPurposes cookieMaxAgeSeconds } ... on NonTCFCookieVendor { consentStatus cookieVendorType hasUserSetConsent isVisible name policyURL } } } } gdprUserPreferences { tcData { tcString tcfPolicyVersion cmpID cmpVersion ifGDPRApplies isServiceSpecific hasNonStandardStacks publisherCountryCode hasPurposeOneTreatment purpose { consents legitimateInterests } vendor { consents legitimateInterests } specialFeatureOptins } purpose { __typename ...PurposeOrFeatureConsentStatusModelFragment } specialPurpose { __typename ...IabInformationModelFragment } features { __typename ...IabInformationModelFragment } specialFeatureOptIns { __typename ...PurposeOrFeatureConsentStatusModelFragment } hasUserSetPurposeConsent } dmaUserPreferences { hasDmaOptIn } shouldSkipDmaBanner }"
  }
}
