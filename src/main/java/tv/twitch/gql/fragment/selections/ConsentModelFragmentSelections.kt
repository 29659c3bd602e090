/*
 * Describes, as Apollo compiled selections, the field tree that a consent-model fragment reads
 * from a GraphQL response, and __root is the only public entry point. Each private list is one
 * nesting level. A CompiledField with selections points at the list for its child object. A
 * CompiledFragment applies its list only when the object's __typename matches its type condition.
 * The tree splits three ways under vendorConsentStatus and two ways under each GDPR vendor, and
 * reuses two other fragment selection objects for purpose and IAB entries. Kotlin runs an object's
 * property initializers top to bottom, so every list sits above any list that references it.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.CCPACookieVendor
import tv.twitch.gql.type.ConsentFeature
import tv.twitch.gql.type.ConsentPurpose
import tv.twitch.gql.type.ConsentSignal
import tv.twitch.gql.type.ConsentSpecialFeature
import tv.twitch.gql.type.ConsentSpecialPurpose
import tv.twitch.gql.type.ConsentStatus
import tv.twitch.gql.type.CookieVendorType
import tv.twitch.gql.type.DMAUserPreferences
import tv.twitch.gql.type.GDPRCookieVendor
import tv.twitch.gql.type.GDPRUserPreferences
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.IABSpecifiedInformation
import tv.twitch.gql.type.PrivacyLawName
import tv.twitch.gql.type.PurposeOrFeatureConsentStatus
import tv.twitch.gql.type.ROWCookieVendor
import tv.twitch.gql.type.TCData
import tv.twitch.gql.type.VendorConsent
import tv.twitch.gql.type.VendorName

/**
 * Holds only immutable lists, built once when the object is first accessed.
 */
object ConsentModelFragmentSelections {
  /**
   * Scalar fields of one CCPA vendor entry; all four are notNull, matching `Type!` in the schema.
   */
  private val __status: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "consentStatus",
      type = ConsentStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasUserSetConsent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isVisible",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = VendorName.type.notNull()
    ).build()
  )

  /**
   * Applies only under the CCPAVendorConsent fragment. The chain notNull().list().notNull() spells
   * [CCPACookieVendor!]!, a required list whose items are also required, and each item is read
   * with __status.
   */
  private val __onCCPAVendorConsent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = CCPACookieVendor.type.notNull().list().notNull()
    ).selections(
      selections = __status
    ).build()
  )

  /**
   * Same four fields as __status but a separate list, used for ROW vendor entries, so editing one
   * does not change the other.
   */
  private val __status1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "consentStatus",
      type = ConsentStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasUserSetConsent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isVisible",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = VendorName.type.notNull()
    ).build()
  )

  /**
   * ROW counterpart of the CCPA branch, with [ROWCookieVendor!]! items read through __status1.
   */
  private val __onROWVendorConsent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = ROWCookieVendor.type.notNull().list().notNull()
    ).selections(
      selections = __status1
    ).build()
  )

  /**
   * Fields for a GDPR vendor whose __typename is TCFCookieVendor. The five consent lists end in
   * .list() with no final notNull(), so each may be null as a whole but not hold a null item; for
   * example, [ConsentPurpose!] allows purposes to be null but not [null]. cookieMaxAgeSeconds is a
   * required Int.
   */
  private val __onTCFCookieVendor: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "consentStatus",
      type = ConsentStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cookieVendorType",
      type = CookieVendorType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "features",
      type = ConsentFeature.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "hasUserSetConsent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isVisible",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = VendorName.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "policyURL",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "purposes",
      type = ConsentPurpose.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "flexiblePurposes",
      type = ConsentPurpose.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "specialFeatures",
      type = ConsentSpecialFeature.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "specialPurposes",
      type = ConsentSpecialPurpose.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "cookieMaxAgeSeconds",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * NonTCFCookieVendor fields: the same six base fields the TCF list has, without its purpose,
   * feature and cookie-age fields.
   */
  private val __onNonTCFCookieVendor: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "consentStatus",
      type = ConsentStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cookieVendorType",
      type = CookieVendorType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasUserSetConsent",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isVisible",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = VendorName.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "policyURL",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Each GDPR vendor item is polymorphic, so __typename is selected to choose a branch. Each
   * fragment's possibleTypes holds one name, so an item typed TCFCookieVendor gets the twelve TCF
   * fields, a NonTCFCookieVendor item gets six, and any other type gets only __typename.
   */
  private val __status2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TCFCookieVendor",
      possibleTypes = listOf("TCFCookieVendor")
    ).selections(
      selections = __onTCFCookieVendor
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "NonTCFCookieVendor",
      possibleTypes = listOf("NonTCFCookieVendor")
    ).selections(
      selections = __onNonTCFCookieVendor
    ).build()
  )

  /**
   * Items of this required list are read with __status2, which picks the TCF or non-TCF branch
   * separately for each item.
   */
  private val __onGDPRVendorConsent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "status",
      type = GDPRCookieVendor.type.notNull().list().notNull()
    ).selections(
      selections = __status2
    ).build()
  )

  /**
   * Selection for the VendorConsent object, where exactly one of the three fragments matches a
   * given __typename. For example, an object with __typename ROWVendorConsent yields __typename
   * plus status read through __status1, while the CCPA and GDPR fragments are skipped.
   */
  private val __vendorConsentStatus: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CCPAVendorConsent",
      possibleTypes = listOf("CCPAVendorConsent")
    ).selections(
      selections = __onCCPAVendorConsent
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ROWVendorConsent",
      possibleTypes = listOf("ROWVendorConsent")
    ).selections(
      selections = __onROWVendorConsent
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GDPRVendorConsent",
      possibleTypes = listOf("GDPRVendorConsent")
    ).selections(
      selections = __onGDPRVendorConsent
    ).build()
  )

  /**
   * Both strings are nullable. This list and __vendor are separate but identical, one for each
   * ConsentSignal field of tcData.
   */
  private val __purpose: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "consents",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "legitimateInterests",
      type = GraphQLString.type
    ).build()
  )

  private val __vendor: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "consents",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "legitimateInterests",
      type = GraphQLString.type
    ).build()
  )

  private val __tcData: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tcString",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tcfPolicyVersion",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cmpID",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cmpVersion",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "ifGDPRApplies",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isServiceSpecific",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasNonStandardStacks",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "publisherCountryCode",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasPurposeOneTreatment",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "purpose",
      type = ConsentSignal.type.notNull()
    ).selections(
      selections = __purpose
    ).build(),
    CompiledField.Builder(
      name = "vendor",
      type = ConsentSignal.type.notNull()
    ).selections(
      selections = __vendor
    ).build(),
    CompiledField.Builder(
      name = "specialFeatureOptins",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Delegates purpose entries to the shared PurposeOrFeatureConsentStatusModelFragmentSelections
   * tree. Reading its __root here starts that object's initialization if it has not run yet.
   */
  private val __purpose1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PurposeOrFeatureConsentStatus",
      possibleTypes = listOf("PurposeOrFeatureConsentStatus")
    ).selections(
      selections = PurposeOrFeatureConsentStatusModelFragmentSelections.__root
    ).build()
  )

  /**
   * Entries typed IABSpecifiedInformation get the fields of
   * IabInformationModelFragmentSelections.__root; __features1 below is an identical list used for
   * features.
   */
  private val __specialPurpose: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "IABSpecifiedInformation",
      possibleTypes = listOf("IABSpecifiedInformation")
    ).selections(
      selections = IabInformationModelFragmentSelections.__root
    ).build()
  )

  private val __features1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "IABSpecifiedInformation",
      possibleTypes = listOf("IABSpecifiedInformation")
    ).selections(
      selections = IabInformationModelFragmentSelections.__root
    ).build()
  )

  /**
   * Same shape as __purpose1, used for the specialFeatureOptIns list.
   */
  private val __specialFeatureOptIns: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PurposeOrFeatureConsentStatus",
      possibleTypes = listOf("PurposeOrFeatureConsentStatus")
    ).selections(
      selections = PurposeOrFeatureConsentStatusModelFragmentSelections.__root
    ).build()
  )

  /**
   * Fields of the nullable gdprUserPreferences object. tcData and the four lists are required, and
   * each list is [T!]! with every item read through its own fragment guarded by __typename.
   * hasUserSetPurposeConsent is the only nullable field.
   */
  private val __gdprUserPreferences: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "tcData",
      type = TCData.type.notNull()
    ).selections(
      selections = __tcData
    ).build(),
    CompiledField.Builder(
      name = "purpose",
      type = PurposeOrFeatureConsentStatus.type.notNull().list().notNull()
    ).selections(
      selections = __purpose1
    ).build(),
    CompiledField.Builder(
      name = "specialPurpose",
      type = IABSpecifiedInformation.type.notNull().list().notNull()
    ).selections(
      selections = __specialPurpose
    ).build(),
    CompiledField.Builder(
      name = "features",
      type = IABSpecifiedInformation.type.notNull().list().notNull()
    ).selections(
      selections = __features1
    ).build(),
    CompiledField.Builder(
      name = "specialFeatureOptIns",
      type = PurposeOrFeatureConsentStatus.type.notNull().list().notNull()
    ).selections(
      selections = __specialFeatureOptIns
    ).build(),
    CompiledField.Builder(
      name = "hasUserSetPurposeConsent",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * The DMA branch selects the single required flag hasDmaOptIn, although the object around it may
   * be null.
   */
  private val __dmaUserPreferences: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasDmaOptIn",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The only non-private member. Eight of its ten fields are required. gdprUserPreferences and
   * dmaUserPreferences are nullable, so a null value ends that branch without reading
   * __gdprUserPreferences or __dmaUserPreferences.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isDeniedUnderage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "privacyLawName",
      type = PrivacyLawName.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "shouldShowDismissButton",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "shouldShowNotification",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "shouldShowSettingsPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "vendorConsentStatus",
      type = VendorConsent.type.notNull()
    ).selections(
      selections = __vendorConsentStatus
    ).build(),
    CompiledField.Builder(
      name = "gdprUserPreferences",
      type = GDPRUserPreferences.type
    ).selections(
      selections = __gdprUserPreferences
    ).build(),
    CompiledField.Builder(
      name = "dmaUserPreferences",
      type = DMAUserPreferences.type
    ).selections(
      selections = __dmaUserPreferences
    ).build(),
    CompiledField.Builder(
      name = "shouldSkipDmaBanner",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
