/*
 * Converts the consent model part of a GraphQL response between JSON and typed objects, in both
 * directions. ConsentModelFragment is the entry point: its fromJson reads the top-level fields by
 * index and hands nested objects to the adapters for vendorConsentStatus, gdprUserPreferences and
 * dmaUserPreferences. Those adapters in turn call the adapters for status lists, TC data and
 * purpose or feature entries. Polymorphic objects read __typename first, then rewind the buffered
 * reader and parse the matching inline or shared fragment from the start of the same object; their
 * toJson writes __typename followed by the fragment's fields into that same object. Required
 * fields are enforced with assertions after each read loop.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.type.ConsentStatus
import tv.twitch.gql.type.VendorName
import tv.twitch.gql.type.adapter.ConsentStatus_ResponseAdapter
import tv.twitch.gql.type.adapter.VendorName_ResponseAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import tv.twitch.gql.type.ConsentFeature
import tv.twitch.gql.type.ConsentPurpose
import tv.twitch.gql.type.ConsentSpecialFeature
import tv.twitch.gql.type.ConsentSpecialPurpose
import tv.twitch.gql.type.CookieVendorType
import tv.twitch.gql.type.PrivacyLawName
import tv.twitch.gql.type.adapter.ConsentFeature_ResponseAdapter
import tv.twitch.gql.type.adapter.ConsentPurpose_ResponseAdapter
import tv.twitch.gql.type.adapter.ConsentSpecialFeature_ResponseAdapter
import tv.twitch.gql.type.adapter.ConsentSpecialPurpose_ResponseAdapter
import tv.twitch.gql.type.adapter.CookieVendorType_ResponseAdapter
import tv.twitch.gql.type.adapter.PrivacyLawName_ResponseAdapter

/**
 * Holds one adapter object per type in the consent model. They keep only constant name lists, and
 * fromJson keeps all working values in locals.
 */
object ConsentModelFragmentImpl_ResponseAdapter {
/**
 * Adapter for one element of the specialPurpose list in GdprUserPreferences. That list wraps it
 * with obj(true), which buffers the element so that the rewind in fromJson can return to the start
 * of the object.
 */
public object SpecialPurpose :
    Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.SpecialPurpose> {
  /**
   * Only "__typename" is read here; the fields of the IAB information fragment are read afterwards
   * from the same object.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.SpecialPurpose {
    // Nothing checks __typename before the fragment is parsed, so a missing __typename shows up
    // only after the fragment adapter has already run.
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding returns the reader to the start of the object so the fragment adapter can read the
    // fields skipped above.
    reader.rewind()
    val iabInformationModelFragment =
        IabInformationModelFragmentImpl_ResponseAdapter.IabInformationModelFragment.fromJson(reader,
        customScalarAdapters)

    // A missing "__typename" fails with a NullPointerException from the non-null assertion.
    return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.SpecialPurpose(
      __typename = __typename!!,
      iabInformationModelFragment = iabInformationModelFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.SpecialPurpose,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment adapter writes its fields into the same object after "__typename", with no
    // wrapping name.
    IabInformationModelFragmentImpl_ResponseAdapter.IabInformationModelFragment.toJson(writer,
        customScalarAdapters, value.iabInformationModelFragment)
  }
}

/**
 * Adapter for each element of the status list in OnCCPAVendorConsent. It is applied through
 * obj().list(), so every element is a nested object that must carry all four fields.
 */
public object Status :
    Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Status> {
  /**
   * The position in this list is the index selectName returns, so the branches below must follow
   * the same order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("consentStatus", "hasUserSetConsent",
      "isVisible", "name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Status {
    var consentStatus: ConsentStatus? = null
    var hasUserSetConsent: Boolean? = null
    var isVisible: Boolean? = null
    var name: VendorName? = null
    // Names not in the list make selectName return an index outside 0..3, which ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> consentStatus =
            ConsentStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
        1 -> hasUserSetConsent = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> isVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> name = VendorName_ResponseAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All four fields are non-null, so any one missing from the response throws a
    // NullPointerException here.
    return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Status(
      consentStatus = consentStatus!!,
      hasUserSetConsent = hasUserSetConsent!!,
      isVisible = isVisible!!,
      name = name!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Status,
  ) {
    // The fields are written in the same order as RESPONSE_NAMES, and each name must come right
    // before its value.
    writer.name("consentStatus")
    ConsentStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.consentStatus)
    writer.name("hasUserSetConsent")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasUserSetConsent)
    writer.name("isVisible")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isVisible)
    writer.name("name")
    VendorName_ResponseAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}

/**
 * Adapter for each element of the status list in OnROWVendorConsent. It has the same four fields
 * and the same parsing as Status but builds a separate type. An element lacking isVisible throws
 * at construction even if the other three were read.
 */
public object Status1 :
    Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Status1> {
  /**
   * The position in this list is the index selectName returns, so the branches below must follow
   * the same order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("consentStatus", "hasUserSetConsent",
      "isVisible", "name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Status1 {
    var consentStatus: ConsentStatus? = null
    var hasUserSetConsent: Boolean? = null
    var isVisible: Boolean? = null
    var name: VendorName? = null
    // Names not in the list make selectName return an index outside 0..3, which ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> consentStatus =
            ConsentStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
        1 -> hasUserSetConsent = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> isVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> name = VendorName_ResponseAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All four fields are non-null, so any one missing from the response throws a
    // NullPointerException here.
    return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Status1(
      consentStatus = consentStatus!!,
      hasUserSetConsent = hasUserSetConsent!!,
      isVisible = isVisible!!,
      name = name!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Status1,
  ) {
    // The fields are written in the same order as RESPONSE_NAMES, and each name must come right
    // before its value.
    writer.name("consentStatus")
    ConsentStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.consentStatus)
    writer.name("hasUserSetConsent")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasUserSetConsent)
    writer.name("isVisible")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isVisible)
    writer.name("name")
    VendorName_ResponseAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}

/**
 * Adapter for each element of the status list in OnGDPRVendorConsent, which wraps it with
 * obj(true) so the element is buffered and can be rewound. Unlike Status and Status1, its fields
 * come from whichever inline fragment matches __typename.
 */
public object Status2 :
    Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Status2> {
  /**
   * Only "__typename" is read first, because it decides which inline fragments to parse.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Status2 {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without "__typename" neither fragment can be chosen, so a missing one throws instead of
    // yielding an empty object.
    val __typename0 = __typename ?: throw IllegalStateException("__typename was not found")

    var onTCFCookieVendor: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnTCFCookieVendor? = null
    // Each fragment is parsed only when the concrete type matches. For any other type both
    // fragments stay null.
    if(possibleTypes("TCFCookieVendor").evaluate(customScalarAdapters.adapterContext.variables(), __typename0,
        customScalarAdapters.adapterContext, null)) {
      // Each fragment adapter needs the object from its start, so the reader is rewound before
      // every read.
      reader.rewind()
      onTCFCookieVendor =
          OnTCFCookieVendor.fromJson(reader, customScalarAdapters)
    }

    var onNonTCFCookieVendor: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnNonTCFCookieVendor? = null
    // This check runs independently of the first one. Each possibleTypes set names a single,
    // different type, so at most one fragment is set for a given __typename. For example,
    // "NonTCFCookieVendor" fails the first check and passes this one, leaving onTCFCookieVendor
    // null and onNonTCFCookieVendor set.
    if(possibleTypes("NonTCFCookieVendor").evaluate(customScalarAdapters.adapterContext.variables(),
        __typename0, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onNonTCFCookieVendor =
          OnNonTCFCookieVendor.fromJson(reader, customScalarAdapters)
    }

    // __typename0 is already non-null here. A type that matches neither check yields a Status2
    // with both fragments null instead of failing.
    return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Status2(
      __typename = __typename0,
      onTCFCookieVendor = onTCFCookieVendor,
      onNonTCFCookieVendor = onNonTCFCookieVendor
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Status2,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Only the fragment that was set gets written, and its fields go into the same object as
    // "__typename".
    value.onTCFCookieVendor?.let {
      OnTCFCookieVendor.toJson(writer, customScalarAdapters, it) }
    value.onNonTCFCookieVendor?.let {
      OnNonTCFCookieVendor.toJson(writer, customScalarAdapters, it) }
  }
}

/**
 * Adapter for the tcData object of GdprUserPreferences. It is reached through obj() without
 * nullable(), so that value has to be a JSON object, and its fields are read in a single pass with
 * no rewind.
 */
public object TcData :
    Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.TcData> {
  /**
   * The index of each name in this list is what selectName returns and what the branches below
   * match on.
   */
  private val RESPONSE_NAMES: List<String> = listOf("tcString", "tcfPolicyVersion", "cmpID",
      "cmpVersion", "ifGDPRApplies", "isServiceSpecific", "hasNonStandardStacks",
      "publisherCountryCode", "hasPurposeOneTreatment", "purpose", "vendor", "specialFeatureOptins")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.TcData {
    var tcString: String? = null
    var tcfPolicyVersion: Int? = null
    var cmpID: String? = null
    var cmpVersion: Int? = null
    var ifGDPRApplies: Boolean? = null
    var isServiceSpecific: Boolean? = null
    var hasNonStandardStacks: Boolean? = null
    var publisherCountryCode: String? = null
    var hasPurposeOneTreatment: Boolean? = null
    var purpose: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Purpose? = null
    var vendor: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Vendor? = null
    var specialFeatureOptins: String? = null
    // Any index outside 0..11 ends the loop, including names not in the list and the end of the
    // object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> tcString = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> tcfPolicyVersion = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> cmpID = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> cmpVersion = IntAdapter.fromJson(reader, customScalarAdapters)
        // ifGDPRApplies and specialFeatureOptins use nullable adapters, so a JSON null is kept as
        // null and not rejected.
        4 -> ifGDPRApplies = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> isServiceSpecific = BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> hasNonStandardStacks = BooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> publisherCountryCode = StringAdapter.fromJson(reader, customScalarAdapters)
        8 -> hasPurposeOneTreatment = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // obj() reads purpose and vendor as nested JSON objects with their own field names.
        9 -> purpose = Purpose.obj()
            .fromJson(reader, customScalarAdapters)
        10 -> vendor = Vendor.obj()
            .fromJson(reader, customScalarAdapters)
        11 -> specialFeatureOptins =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field except ifGDPRApplies and specialFeatureOptins is asserted non-null, so a
    // response missing any of them throws a NullPointerException. The two nullable fields stay
    // null when they are absent.
    return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.TcData(
      tcString = tcString!!,
      tcfPolicyVersion = tcfPolicyVersion!!,
      cmpID = cmpID!!,
      cmpVersion = cmpVersion!!,
      ifGDPRApplies = ifGDPRApplies,
      isServiceSpecific = isServiceSpecific!!,
      hasNonStandardStacks = hasNonStandardStacks!!,
      publisherCountryCode = publisherCountryCode!!,
      hasPurposeOneTreatment = hasPurposeOneTreatment!!,
      purpose = purpose!!,
      vendor = vendor!!,
      specialFeatureOptins = specialFeatureOptins
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.TcData,
  ) {
    // Fields are written in RESPONSE_NAMES order; each name call must come right before the value
    // it labels.
    writer.name("tcString")
    StringAdapter.toJson(writer, customScalarAdapters, value.tcString)
    writer.name("tcfPolicyVersion")
    IntAdapter.toJson(writer, customScalarAdapters, value.tcfPolicyVersion)
    writer.name("cmpID")
    StringAdapter.toJson(writer, customScalarAdapters, value.cmpID)
    writer.name("cmpVersion")
    IntAdapter.toJson(writer, customScalarAdapters, value.cmpVersion)
    writer.name("ifGDPRApplies")
    // A null ifGDPRApplies is written as an explicit JSON null, so the key is always present in
    // the output.
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.ifGDPRApplies)
    writer.name("isServiceSpecific")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isServiceSpecific)
    writer.name("hasNonStandardStacks")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNonStandardStacks)
    writer.name("publisherCountryCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.publisherCountryCode)
    writer.name("hasPurposeOneTreatment")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPurposeOneTreatment)
    writer.name("purpose")
    // purpose and vendor are written as nested objects, matching how fromJson reads them with
    // obj().
    Purpose.obj()
        .toJson(writer, customScalarAdapters, value.purpose)
    writer.name("vendor")
    Vendor.obj()
        .toJson(writer, customScalarAdapters, value.vendor)
    writer.name("specialFeatureOptins")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.specialFeatureOptins)
  }
}

/**
 * Adapter for the vendor object inside TcData. It has the same two keys and the same parsing as
 * Purpose but produces a distinct type.
 */
public object Vendor :
    Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Vendor> {
  /**
   * Both fields are nullable, so an absent or null value becomes null and never makes parsing
   * fail.
   */
  private val RESPONSE_NAMES: List<String> = listOf("consents", "legitimateInterests")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Vendor {
    var consents: String? = null
    var legitimateInterests: String? = null
    while (true) {
      // An index outside 0..1 stops the loop, so only these two names are read.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> consents = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> legitimateInterests =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Vendor(
      consents = consents,
      legitimateInterests = legitimateInterests
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Vendor,
  ) {
    // Both keys are always written, with JSON null when a value is missing.
    writer.name("consents")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.consents)
    writer.name("legitimateInterests")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.legitimateInterests)
  }
}

  /**
   * Reads the fields of a vendor whose __typename matches NonTCFCookieVendor. Status2 calls it
   * only after a rewind, so it reads from the first key of the element object.
   */
  object OnNonTCFCookieVendor : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnNonTCFCookieVendor> {
    /**
     * The index of each name picks its branch; for example, "policyURL" is index 5 and is read
     * with StringAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("consentStatus", "cookieVendorType", "hasUserSetConsent", "isVisible", "name", "policyURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnNonTCFCookieVendor {
      var _consentStatus: ConsentStatus? = null
      var _cookieVendorType: CookieVendorType? = null
      var _hasUserSetConsent: Boolean? = null
      var _isVisible: Boolean? = null
      var _name: VendorName? = null
      var _policyURL: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _consentStatus = ConsentStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _cookieVendorType = CookieVendorType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _hasUserSetConsent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _isVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _name = VendorName_ResponseAdapter.fromJson(reader, customScalarAdapters)
          5 -> _policyURL = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every field is asserted non-null, so a matching vendor lacking, for example, policyURL
      // throws a NullPointerException, and the whole Status2 read fails with it.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnNonTCFCookieVendor(
        consentStatus = _consentStatus!!,
        cookieVendorType = _cookieVendorType!!,
        hasUserSetConsent = _hasUserSetConsent!!,
        isVisible = _isVisible!!,
        name = _name!!,
        policyURL = _policyURL!!
      )
    }

    /**
     * Writes the six keys without opening an object of its own, because Status2.toJson has already
     * written __typename into the object that these fields share.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnNonTCFCookieVendor
    ) {
      writer.name("consentStatus")
      ConsentStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.consentStatus)
      writer.name("cookieVendorType")
      CookieVendorType_ResponseAdapter.toJson(writer, customScalarAdapters, value.cookieVendorType)
      writer.name("hasUserSetConsent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasUserSetConsent)
      writer.name("isVisible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isVisible)
      writer.name("name")
      VendorName_ResponseAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("policyURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.policyURL)
    }
  }

  /**
   * Reads the fields of a vendor whose __typename matches TCFCookieVendor. Compared with the
   * non-TCF form, it adds five lists of enum values and a required cookieMaxAgeSeconds.
   */
  object OnTCFCookieVendor : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnTCFCookieVendor> {
    val RESPONSE_NAMES: List<String> = listOf("consentStatus", "cookieVendorType", "features", "hasUserSetConsent", "isVisible", "name", "policyURL", "purposes", "flexiblePurposes", "specialFeatures", "specialPurposes", "cookieMaxAgeSeconds")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnTCFCookieVendor {
      var _consentStatus: ConsentStatus? = null
      var _cookieVendorType: CookieVendorType? = null
      var _features: List<ConsentFeature>? = null
      var _hasUserSetConsent: Boolean? = null
      var _isVisible: Boolean? = null
      var _name: VendorName? = null
      var _policyURL: String? = null
      var _purposes: List<ConsentPurpose>? = null
      var _flexiblePurposes: List<ConsentPurpose>? = null
      var _specialFeatures: List<ConsentSpecialFeature>? = null
      var _specialPurposes: List<ConsentSpecialPurpose>? = null
      var _cookieMaxAgeSeconds: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _consentStatus = ConsentStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _cookieVendorType = CookieVendorType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // The list fields use list().nullable(): a JSON null becomes null, while any other value
          // must be an array whose elements each go through the enum adapter.
          2 -> _features = ConsentFeature_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          3 -> _hasUserSetConsent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _isVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _name = VendorName_ResponseAdapter.fromJson(reader, customScalarAdapters)
          6 -> _policyURL = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _purposes = ConsentPurpose_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          8 -> _flexiblePurposes = ConsentPurpose_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          9 -> _specialFeatures = ConsentSpecialFeature_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          10 -> _specialPurposes = ConsentSpecialPurpose_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          11 -> _cookieMaxAgeSeconds = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Seven fields are required and asserted here, while the five lists stay null when absent or
      // null. For example, an empty purposes array gives an empty list, but a response without the
      // purposes key gives null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnTCFCookieVendor(
        consentStatus = _consentStatus!!,
        cookieVendorType = _cookieVendorType!!,
        features = _features,
        hasUserSetConsent = _hasUserSetConsent!!,
        isVisible = _isVisible!!,
        name = _name!!,
        policyURL = _policyURL!!,
        purposes = _purposes,
        flexiblePurposes = _flexiblePurposes,
        specialFeatures = _specialFeatures,
        specialPurposes = _specialPurposes,
        cookieMaxAgeSeconds = _cookieMaxAgeSeconds!!
      )
    }

    /**
     * Writes the keys in RESPONSE_NAMES order. Null lists are written as JSON null, so every key
     * appears in the output.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnTCFCookieVendor
    ) {
      writer.name("consentStatus")
      ConsentStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.consentStatus)
      writer.name("cookieVendorType")
      CookieVendorType_ResponseAdapter.toJson(writer, customScalarAdapters, value.cookieVendorType)
      writer.name("features")
      ConsentFeature_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.features)
      writer.name("hasUserSetConsent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasUserSetConsent)
      writer.name("isVisible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isVisible)
      writer.name("name")
      VendorName_ResponseAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("policyURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.policyURL)
      writer.name("purposes")
      ConsentPurpose_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.purposes)
      writer.name("flexiblePurposes")
      ConsentPurpose_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.flexiblePurposes)
      writer.name("specialFeatures")
      ConsentSpecialFeature_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.specialFeatures)
      writer.name("specialPurposes")
      ConsentSpecialPurpose_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.specialPurposes)
      writer.name("cookieMaxAgeSeconds")
      IntAdapter.toJson(writer, customScalarAdapters, value.cookieMaxAgeSeconds)
    }
  }

  /**
   * Reads the purpose object inside TcData. Both strings are optional, so even an empty object
   * produces a Purpose holding two nulls.
   */
  object Purpose : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Purpose> {
    val RESPONSE_NAMES: List<String> = listOf("consents", "legitimateInterests")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Purpose {
      var _consents: String? = null
      var _legitimateInterests: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _consents = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _legitimateInterests = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Purpose(
        consents = _consents,
        legitimateInterests = _legitimateInterests
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Purpose
    ) {
      writer.name("consents")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.consents)
      writer.name("legitimateInterests")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.legitimateInterests)
    }
  }

  /**
   * Entry adapter for the whole consent model. No other adapter here calls it, and it drives every
   * nested read.
   */
  object ConsentModelFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment> {
    /**
     * These ten names map to indices 0..9, which pick the when branches in fromJson; for example,
     * "gdprUserPreferences" is 7.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "isDeniedUnderage", "privacyLawName", "shouldShowDismissButton", "shouldShowNotification", "shouldShowSettingsPage", "vendorConsentStatus", "gdprUserPreferences", "dmaUserPreferences", "shouldSkipDmaBanner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment {
      var _id: String? = null
      var _isDeniedUnderage: Boolean? = null
      var _privacyLawName: PrivacyLawName? = null
      var _shouldShowDismissButton: Boolean? = null
      var _shouldShowNotification: Boolean? = null
      var _shouldShowSettingsPage: Boolean? = null
      var _vendorConsentStatus: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.VendorConsentStatus? = null
      var _gdprUserPreferences: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.GdprUserPreferences? = null
      var _dmaUserPreferences: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.DmaUserPreferences? = null
      var _shouldSkipDmaBanner: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isDeniedUnderage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _privacyLawName = PrivacyLawName_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _shouldShowDismissButton = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _shouldShowNotification = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _shouldShowSettingsPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // vendorConsentStatus uses obj(true), which buffers the nested object so that
          // VendorConsentStatus can read __typename and then rewind to parse its inline fragments.
          6 -> _vendorConsentStatus = VendorConsentStatus.obj(true).fromJson(reader, customScalarAdapters)
          // The two preference objects may be JSON null and then stay null. vendorConsentStatus
          // has no nullable() wrapper, so it must be an object.
          7 -> _gdprUserPreferences = GdprUserPreferences.obj().nullable().fromJson(reader, customScalarAdapters)
          8 -> _dmaUserPreferences = DmaUserPreferences.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> _shouldSkipDmaBanner = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Eight fields are asserted non-null. gdprUserPreferences and dmaUserPreferences are the
      // only fields allowed to be null or absent.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment(
        id = _id!!,
        isDeniedUnderage = _isDeniedUnderage!!,
        privacyLawName = _privacyLawName!!,
        shouldShowDismissButton = _shouldShowDismissButton!!,
        shouldShowNotification = _shouldShowNotification!!,
        shouldShowSettingsPage = _shouldShowSettingsPage!!,
        vendorConsentStatus = _vendorConsentStatus!!,
        gdprUserPreferences = _gdprUserPreferences,
        dmaUserPreferences = _dmaUserPreferences,
        shouldSkipDmaBanner = _shouldSkipDmaBanner!!
      )
    }

    /**
     * Writes all ten keys in RESPONSE_NAMES order, passing vendorConsentStatus through the same
     * obj(true) wrapper used for reading.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isDeniedUnderage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isDeniedUnderage)
      writer.name("privacyLawName")
      PrivacyLawName_ResponseAdapter.toJson(writer, customScalarAdapters, value.privacyLawName)
      writer.name("shouldShowDismissButton")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldShowDismissButton)
      writer.name("shouldShowNotification")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldShowNotification)
      writer.name("shouldShowSettingsPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldShowSettingsPage)
      writer.name("vendorConsentStatus")
      VendorConsentStatus.obj(true).toJson(writer, customScalarAdapters, value.vendorConsentStatus)
      writer.name("gdprUserPreferences")
      GdprUserPreferences.obj().nullable().toJson(writer, customScalarAdapters, value.gdprUserPreferences)
      writer.name("dmaUserPreferences")
      DmaUserPreferences.obj().nullable().toJson(writer, customScalarAdapters, value.dmaUserPreferences)
      writer.name("shouldSkipDmaBanner")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldSkipDmaBanner)
    }
  }

  /**
   * Polymorphic adapter that chooses which of three inline fragments to parse from __typename. The
   * rewinds below depend on the obj(true) wrapper that ConsentModelFragment applies.
   */
  object VendorConsentStatus : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.VendorConsentStatus> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.VendorConsentStatus {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // check throws an IllegalStateException with this message when __typename is absent, before
      // any fragment is tried. Past this point ___typename is non-null, so the !! at construction
      // cannot throw.
      check(___typename != null) { "__typename was not found" }

      var _onCCPAVendorConsent: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnCCPAVendorConsent? = null
      // The three checks are evaluated separately against the same typename, using the variables
      // from the adapter context. Each set holds one name, so at most one fragment is parsed. For
      // example, "ROWVendorConsent" skips this block, rewinds once in the next block, and leaves
      // the CCPA and GDPR fields null.
      if (possibleTypes("CCPAVendorConsent").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onCCPAVendorConsent = OnCCPAVendorConsent.fromJson(reader, customScalarAdapters)
      }

      var _onROWVendorConsent: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnROWVendorConsent? = null
      if (possibleTypes("ROWVendorConsent").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onROWVendorConsent = OnROWVendorConsent.fromJson(reader, customScalarAdapters)
      }

      var _onGDPRVendorConsent: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnGDPRVendorConsent? = null
      if (possibleTypes("GDPRVendorConsent").evaluate(customScalarAdapters.adapterContext.variables(), ___typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onGDPRVendorConsent = OnGDPRVendorConsent.fromJson(reader, customScalarAdapters)
      }

      // A __typename that matches none of the three types still produces a result, with all three
      // fragments null.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.VendorConsentStatus(
        __typename = ___typename!!,
        onCCPAVendorConsent = _onCCPAVendorConsent,
        onROWVendorConsent = _onROWVendorConsent,
        onGDPRVendorConsent = _onGDPRVendorConsent
      )
    }

    /**
     * Writes __typename, then the fields of whichever fragment is non-null into the same object.
     * If none is set, only __typename is written.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.VendorConsentStatus
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onCCPAVendorConsent != null) {
        OnCCPAVendorConsent.toJson(writer, customScalarAdapters, value.onCCPAVendorConsent)
      }
      if (value.onROWVendorConsent != null) {
        OnROWVendorConsent.toJson(writer, customScalarAdapters, value.onROWVendorConsent)
      }
      if (value.onGDPRVendorConsent != null) {
        OnGDPRVendorConsent.toJson(writer, customScalarAdapters, value.onGDPRVendorConsent)
      }
    }
  }

  /**
   * Fields of a CCPA-type vendor consent. Its status list elements are parsed by Status through
   * obj().list(), so each element must be an object.
   */
  object OnCCPAVendorConsent : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnCCPAVendorConsent> {
    val RESPONSE_NAMES: List<String> = listOf("status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnCCPAVendorConsent {
      var _status: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Status>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _status = Status.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing status key throws a NullPointerException here, which then fails the enclosing
      // VendorConsentStatus read. An empty array is accepted and gives an empty list.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnCCPAVendorConsent(
        status = _status!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnCCPAVendorConsent
    ) {
      writer.name("status")
      // Writes status as a JSON array with one nested object per element.
      Status.obj().list().toJson(writer, customScalarAdapters, value.status)
    }
  }

  /**
   * Same shape as OnCCPAVendorConsent, but the list elements go to Status1.
   */
  object OnROWVendorConsent : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnROWVendorConsent> {
    val RESPONSE_NAMES: List<String> = listOf("status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnROWVendorConsent {
      var _status: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Status1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _status = Status1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnROWVendorConsent(
        status = _status!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnROWVendorConsent
    ) {
      writer.name("status")
      Status1.obj().list().toJson(writer, customScalarAdapters, value.status)
    }
  }

  /**
   * Fields of a GDPR-type vendor consent. Its elements use Status2, which chooses inline fragments
   * by their __typename.
   */
  object OnGDPRVendorConsent : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnGDPRVendorConsent> {
    val RESPONSE_NAMES: List<String> = listOf("status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnGDPRVendorConsent {
      var _status: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Status2>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each list element so that Status2 can read __typename and rewind
          // within it. toJson uses the same wrapper, so reading and writing agree.
          0 -> _status = Status2.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnGDPRVendorConsent(
        status = _status!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.OnGDPRVendorConsent
    ) {
      writer.name("status")
      Status2.obj(true).list().toJson(writer, customScalarAdapters, value.status)
    }
  }

  /**
   * Reads the GDPR preference object: a required tcData object, four required lists of typed
   * entries and one optional boolean.
   */
  object GdprUserPreferences : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.GdprUserPreferences> {
    val RESPONSE_NAMES: List<String> = listOf("tcData", "purpose", "specialPurpose", "features", "specialFeatureOptIns", "hasUserSetPurposeConsent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.GdprUserPreferences {
      var _tcData: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.TcData? = null
      var _purpose: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Purpose1>? = null
      var _specialPurpose: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.SpecialPurpose>? = null
      var _features: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Feature>? = null
      var _specialFeatureOptIns: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.SpecialFeatureOptIn>? = null
      var _hasUserSetPurposeConsent: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // tcData uses plain obj() because TcData reads its fields in a single pass, whereas the
          // four list element adapters all rewind and are therefore wrapped with obj(true).
          0 -> _tcData = TcData.obj().fromJson(reader, customScalarAdapters)
          1 -> _purpose = Purpose1.obj(true).list().fromJson(reader, customScalarAdapters)
          2 -> _specialPurpose = SpecialPurpose.obj(true).list().fromJson(reader, customScalarAdapters)
          3 -> _features = Feature.obj(true).list().fromJson(reader, customScalarAdapters)
          4 -> _specialFeatureOptIns = SpecialFeatureOptIn.obj(true).list().fromJson(reader, customScalarAdapters)
          // hasUserSetPurposeConsent is the only optional field here; a JSON null or a missing key
          // leaves it null.
          5 -> _hasUserSetPurposeConsent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // tcData and all four lists are asserted. An empty JSON array is accepted and yields an
      // empty list, while a missing key throws a NullPointerException.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.GdprUserPreferences(
        tcData = _tcData!!,
        purpose = _purpose!!,
        specialPurpose = _specialPurpose!!,
        features = _features!!,
        specialFeatureOptIns = _specialFeatureOptIns!!,
        hasUserSetPurposeConsent = _hasUserSetPurposeConsent
      )
    }

    /**
     * Writes the keys in the same order, and with the same wrappers, that fromJson uses to read
     * them.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.GdprUserPreferences
    ) {
      writer.name("tcData")
      TcData.obj().toJson(writer, customScalarAdapters, value.tcData)
      writer.name("purpose")
      Purpose1.obj(true).list().toJson(writer, customScalarAdapters, value.purpose)
      writer.name("specialPurpose")
      SpecialPurpose.obj(true).list().toJson(writer, customScalarAdapters, value.specialPurpose)
      writer.name("features")
      Feature.obj(true).list().toJson(writer, customScalarAdapters, value.features)
      writer.name("specialFeatureOptIns")
      SpecialFeatureOptIn.obj(true).list().toJson(writer, customScalarAdapters, value.specialFeatureOptIns)
      writer.name("hasUserSetPurposeConsent")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasUserSetPurposeConsent)
    }
  }

  /**
   * List element adapter for purpose in GdprUserPreferences. It reads __typename, then parses the
   * whole element again with the shared purpose-or-feature fragment adapter.
   */
  object Purpose1 : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Purpose1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Purpose1 {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Unlike SpecialPurpose, which asserts only at construction, this check fails with an
      // IllegalStateException before the fragment adapter runs.
      check(___typename != null) { "__typename was not found" }

      // This rewind relies on the obj(true) wrapper that GdprUserPreferences applies to this list.
      reader.rewind()
      val _purposeOrFeatureConsentStatusModelFragment = PurposeOrFeatureConsentStatusModelFragmentImpl_ResponseAdapter.PurposeOrFeatureConsentStatusModelFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Purpose1(
        __typename = ___typename!!,
        purposeOrFeatureConsentStatusModelFragment = _purposeOrFeatureConsentStatusModelFragment
      )
    }

    /**
     * The fragment's fields are written straight after __typename into the same element object,
     * mirroring how fromJson reads both from one object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Purpose1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PurposeOrFeatureConsentStatusModelFragmentImpl_ResponseAdapter.PurposeOrFeatureConsentStatusModelFragment.toJson(writer, customScalarAdapters, value.purposeOrFeatureConsentStatusModelFragment)
    }
  }

  /**
   * List element adapter for features. It follows the same flow as Purpose1, but its shared
   * fragment is the IAB information fragment, as with SpecialPurpose.
   */
  object Feature : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Feature> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Feature {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) { "__typename was not found" }

      reader.rewind()
      // The fragment adapter reads from the rewound start of the element, so its keys are found
      // whether they come before or after __typename in the JSON.
      val _iabInformationModelFragment = IabInformationModelFragmentImpl_ResponseAdapter.IabInformationModelFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Feature(
        __typename = ___typename!!,
        iabInformationModelFragment = _iabInformationModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.Feature
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      IabInformationModelFragmentImpl_ResponseAdapter.IabInformationModelFragment.toJson(writer, customScalarAdapters, value.iabInformationModelFragment)
    }
  }

  /**
   * List element adapter for specialFeatureOptIns. It uses the same shared fragment and the same
   * check-then-rewind flow as Purpose1.
   */
  object SpecialFeatureOptIn : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.SpecialFeatureOptIn> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.SpecialFeatureOptIn {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) { "__typename was not found" }

      reader.rewind()
      val _purposeOrFeatureConsentStatusModelFragment = PurposeOrFeatureConsentStatusModelFragmentImpl_ResponseAdapter.PurposeOrFeatureConsentStatusModelFragment.fromJson(reader, customScalarAdapters)

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.SpecialFeatureOptIn(
        __typename = ___typename!!,
        purposeOrFeatureConsentStatusModelFragment = _purposeOrFeatureConsentStatusModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.SpecialFeatureOptIn
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PurposeOrFeatureConsentStatusModelFragmentImpl_ResponseAdapter.PurposeOrFeatureConsentStatusModelFragment.toJson(writer, customScalarAdapters, value.purposeOrFeatureConsentStatusModelFragment)
    }
  }

  /**
   * Reads the DMA preference object, whose single boolean is required, so a missing hasDmaOptIn
   * throws a NullPointerException at construction. The whole object may still be JSON null through
   * the nullable() wrapper in ConsentModelFragment.
   */
  object DmaUserPreferences : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.DmaUserPreferences> {
    val RESPONSE_NAMES: List<String> = listOf("hasDmaOptIn")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.DmaUserPreferences {
      var _hasDmaOptIn: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasDmaOptIn = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.DmaUserPreferences(
        hasDmaOptIn = _hasDmaOptIn!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment.DmaUserPreferences
    ) {
      writer.name("hasDmaOptIn")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasDmaOptIn)
    }
  }
}
