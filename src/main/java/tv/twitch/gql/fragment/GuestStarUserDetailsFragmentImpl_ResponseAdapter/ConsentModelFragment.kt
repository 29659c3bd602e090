/*
 * Holds a consent-settings result as a tree of immutable objects: a root record with flags, a
 * privacy law name and a vendor consent status, plus two optional preference branches. Each class
 * keeps structural equality by hand: equals checks identity, then type, then each field in
 * declaration order, and stops at the first difference. hashCode folds the same fields in the same
 * order with the 31-multiplier rule and counts a null as 0. toString prints every field, so nested
 * objects and lists render through their own toString. No state is shared and no call order is
 * needed, since all fields are val and objects are built once through their constructors.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.ConsentFeature
import tv.twitch.gql.type.ConsentPurpose
import tv.twitch.gql.type.ConsentSpecialFeature
import tv.twitch.gql.type.ConsentSpecialPurpose
import tv.twitch.gql.type.ConsentStatus
import tv.twitch.gql.type.CookieVendorType
import tv.twitch.gql.type.PrivacyLawName
import tv.twitch.gql.type.VendorName

/**
 * Root record. It implements Apollo's Executable.Data marker so it can serve as the data type of
 * an executable. It is a plain class rather than a data class, so there is no copy() or
 * componentN(); equality, hashing and printing come only from the three overrides below. When
 * adding a field, add it to equals, hashCode and toString together. A field that is hashed but not
 * compared breaks the rule that equal objects must have equal hashes.
 */
class ConsentModelFragment(
  val id: String,
  val isDeniedUnderage: Boolean,
  val privacyLawName: PrivacyLawName,
  val shouldShowDismissButton: Boolean,
  val shouldShowNotification: Boolean,
  val shouldShowSettingsPage: Boolean,
  val vendorConsentStatus: VendorConsentStatus,
  val gdprUserPreferences: GdprUserPreferences?,
  val dmaUserPreferences: DmaUserPreferences?,
  val shouldSkipDmaBanner: Boolean,
) : Executable.Data {
  /**
   * The identity check returns early for the same instance, and the is-check rejects null and
   * every other class. The field checks then end at the first mismatch, so cheap String and
   * Boolean comparisons run before the nested vendorConsentStatus and preference trees.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ConsentModelFragment) return false
    if (id != other.id) return false
    if (isDeniedUnderage != other.isDeniedUnderage) return false
    if (privacyLawName != other.privacyLawName) return false
    if (shouldShowDismissButton != other.shouldShowDismissButton) return false
    if (shouldShowNotification != other.shouldShowNotification) return false
    if (shouldShowSettingsPage != other.shouldShowSettingsPage) return false
    if (vendorConsentStatus != other.vendorConsentStatus) return false
    if (gdprUserPreferences != other.gdprUserPreferences) return false
    if (dmaUserPreferences != other.dmaUserPreferences) return false
    if (shouldSkipDmaBanner != other.shouldSkipDmaBanner) return false

    return true
  }

  /**
   * Each step computes 31 * previous + field hash, and Int overflow wraps silently, so the result
   * may be negative. For two objects that differ only in shouldSkipDmaBanner, only the last step
   * differs: true adds 1231 and false adds 1237, so the hashes differ by 6.
   */
  override fun hashCode(): Int {
    var __result = id.hashCode()
    __result = 31 * __result + isDeniedUnderage.hashCode()
    __result = 31 * __result + privacyLawName.hashCode()
    __result = 31 * __result + shouldShowDismissButton.hashCode()
    __result = 31 * __result + shouldShowNotification.hashCode()
    __result = 31 * __result + shouldShowSettingsPage.hashCode()
    __result = 31 * __result + vendorConsentStatus.hashCode()
    // A null preference branch adds 0 here and equals treats it as unequal to any present branch.
    // A root with no preferences therefore never equals one that has preferences, whatever their
    // contents.
    __result = 31 * __result + (gdprUserPreferences?.hashCode() ?: 0)
    __result = 31 * __result + (dmaUserPreferences?.hashCode() ?: 0)
    __result = 31 * __result + shouldSkipDmaBanner.hashCode()
    return __result
  }

  /**
   * Kotlin string templates print a null branch as the word null. Nested objects show through
   * their own toString, so the whole tree appears on one line.
   */
  override fun toString(): String =
      """ConsentModelFragment(id=$id, isDeniedUnderage=$isDeniedUnderage, privacyLawName=$privacyLawName, shouldShowDismissButton=$shouldShowDismissButton, shouldShowNotification=$shouldShowNotification, shouldShowSettingsPage=$shouldShowSettingsPage, vendorConsentStatus=$vendorConsentStatus, gdprUserPreferences=$gdprUserPreferences, dmaUserPreferences=$dmaUserPreferences, shouldSkipDmaBanner=$shouldSkipDmaBanner)"""

  /**
   * __typename carries the GraphQL type name, beside three nullable on* branches. Nothing here
   * checks how many branches are set or whether they match __typename. equals and hashCode compare
   * the name and all three branches as they stand.
   */
  class VendorConsentStatus(
    val __typename: String,
    val onCCPAVendorConsent: OnCCPAVendorConsent?,
    val onROWVendorConsent: OnROWVendorConsent?,
    val onGDPRVendorConsent: OnGDPRVendorConsent?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is VendorConsentStatus) return false
      if (__typename != other.__typename) return false
      if (onCCPAVendorConsent != other.onCCPAVendorConsent) return false
      if (onROWVendorConsent != other.onROWVendorConsent) return false
      if (onGDPRVendorConsent != other.onGDPRVendorConsent) return false

      return true
    }

    /**
     * Null branches add 0. An object with only its CCPA branch set and one with only its GDPR
     * branch set can still differ in hash, because each branch is folded at a different step of
     * the 31-multiplier chain.
     */
    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + (onCCPAVendorConsent?.hashCode() ?: 0)
      __result = 31 * __result + (onROWVendorConsent?.hashCode() ?: 0)
      __result = 31 * __result + (onGDPRVendorConsent?.hashCode() ?: 0)
      return __result
    }

    override fun toString(): String =
        """VendorConsentStatus(__typename=$__typename, onCCPAVendorConsent=$onCCPAVendorConsent, onROWVendorConsent=$onROWVendorConsent, onGDPRVendorConsent=$onGDPRVendorConsent)"""
  }

  /**
   * Wraps a list of Status entries. The list is compared and hashed through List's own equals and
   * hashCode, so element order matters.
   */
  class OnCCPAVendorConsent(
    val status: List<Status>,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnCCPAVendorConsent) return false
      // List equality is element by element and order-sensitive. The lists [a, b] and [b, a] make
      // two OnCCPAVendorConsent objects unequal even when their entries match.
      if (status != other.status) return false

      return true
    }

    override fun hashCode(): Int {
      // An empty list hashes to 1 under the List contract, not 0. An OnCCPAVendorConsent with no
      // entries therefore hashes to 1.
      var __result = status.hashCode()
      return __result
    }

    override fun toString(): String =
        """OnCCPAVendorConsent(status=$status)"""
  }

  /**
   * One vendor entry inside OnCCPAVendorConsent. Status1 has the same four fields, but each equals
   * uses its own is-check, so a Status never equals a Status1 with identical values.
   */
  class Status(
    val consentStatus: ConsentStatus,
    val hasUserSetConsent: Boolean,
    val isVisible: Boolean,
    val name: VendorName,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Status) return false
      if (consentStatus != other.consentStatus) return false
      if (hasUserSetConsent != other.hasUserSetConsent) return false
      if (isVisible != other.isVisible) return false
      if (name != other.name) return false

      return true
    }

    /**
     * A Boolean hashes to 1231 for true and 1237 for false. Example: with consentStatus hash c,
     * hasUserSetConsent true, isVisible false and name hash n, the result is
     * 31*(31*(31*c+1231)+1237)+n, with Int wrap-around.
     */
    override fun hashCode(): Int {
      var __result = consentStatus.hashCode()
      __result = 31 * __result + hasUserSetConsent.hashCode()
      __result = 31 * __result + isVisible.hashCode()
      __result = 31 * __result + name.hashCode()
      return __result
    }

    override fun toString(): String =
        """Status(consentStatus=$consentStatus, hasUserSetConsent=$hasUserSetConsent, isVisible=$isVisible, name=$name)"""
  }

  /**
   * Same shape as OnCCPAVendorConsent but it holds Status1 entries. The two types are never equal
   * to each other, even with matching lists.
   */
  class OnROWVendorConsent(
    val status: List<Status1>,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnROWVendorConsent) return false
      if (status != other.status) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = status.hashCode()
      return __result
    }

    override fun toString(): String =
        """OnROWVendorConsent(status=$status)"""
  }

  /**
   * Entry type for OnROWVendorConsent. Its fields, equality and hashing mirror Status exactly, but
   * the classes are not interchangeable in a collection or comparison.
   */
  class Status1(
    val consentStatus: ConsentStatus,
    val hasUserSetConsent: Boolean,
    val isVisible: Boolean,
    val name: VendorName,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Status1) return false
      if (consentStatus != other.consentStatus) return false
      if (hasUserSetConsent != other.hasUserSetConsent) return false
      if (isVisible != other.isVisible) return false
      if (name != other.name) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = consentStatus.hashCode()
      __result = 31 * __result + hasUserSetConsent.hashCode()
      __result = 31 * __result + isVisible.hashCode()
      __result = 31 * __result + name.hashCode()
      return __result
    }

    override fun toString(): String =
        """Status1(consentStatus=$consentStatus, hasUserSetConsent=$hasUserSetConsent, isVisible=$isVisible, name=$name)"""
  }

  /**
   * Unlike the other two branches, its list holds Status2 wrappers, and each wrapper can carry the
   * richer cookie-vendor records.
   */
  class OnGDPRVendorConsent(
    val status: List<Status2>,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnGDPRVendorConsent) return false
      if (status != other.status) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = status.hashCode()
      return __result
    }

    override fun toString(): String =
        """OnGDPRVendorConsent(status=$status)"""
  }

  /**
   * A second typename-plus-branches wrapper. Either cookie-vendor branch may be null. equals
   * compares __typename and both branches, so two wrappers with equal branches still differ if
   * their type names differ.
   */
  class Status2(
    val __typename: String,
    val onTCFCookieVendor: OnTCFCookieVendor?,
    val onNonTCFCookieVendor: OnNonTCFCookieVendor?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Status2) return false
      if (__typename != other.__typename) return false
      if (onTCFCookieVendor != other.onTCFCookieVendor) return false
      if (onNonTCFCookieVendor != other.onNonTCFCookieVendor) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + (onTCFCookieVendor?.hashCode() ?: 0)
      __result = 31 * __result + (onNonTCFCookieVendor?.hashCode() ?: 0)
      return __result
    }

    override fun toString(): String =
        """Status2(__typename=$__typename, onTCFCookieVendor=$onTCFCookieVendor, onNonTCFCookieVendor=$onNonTCFCookieVendor)"""
  }

  /**
   * The fullest vendor record. Its five list fields are nullable, and a null list is distinct from
   * an empty one under both equals and hashCode. cookieMaxAgeSeconds is a plain Int with no range
   * check here.
   */
  class OnTCFCookieVendor(
    val consentStatus: ConsentStatus,
    val cookieVendorType: CookieVendorType,
    val features: List<ConsentFeature>?,
    val hasUserSetConsent: Boolean,
    val isVisible: Boolean,
    val name: VendorName,
    val policyURL: String,
    val purposes: List<ConsentPurpose>?,
    val flexiblePurposes: List<ConsentPurpose>?,
    val specialFeatures: List<ConsentSpecialFeature>?,
    val specialPurposes: List<ConsentSpecialPurpose>?,
    val cookieMaxAgeSeconds: Int,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnTCFCookieVendor) return false
      if (consentStatus != other.consentStatus) return false
      if (cookieVendorType != other.cookieVendorType) return false
      // A null features list equals only another null. Compared with emptyList() it returns false,
      // so consumers that treat both as "none" must normalise before comparing.
      if (features != other.features) return false
      if (hasUserSetConsent != other.hasUserSetConsent) return false
      if (isVisible != other.isVisible) return false
      if (name != other.name) return false
      if (policyURL != other.policyURL) return false
      if (purposes != other.purposes) return false
      if (flexiblePurposes != other.flexiblePurposes) return false
      if (specialFeatures != other.specialFeatures) return false
      if (specialPurposes != other.specialPurposes) return false
      if (cookieMaxAgeSeconds != other.cookieMaxAgeSeconds) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = consentStatus.hashCode()
      __result = 31 * __result + cookieVendorType.hashCode()
      // Null adds 0 while an empty list adds 1. This keeps the hash consistent with the
      // null-versus-empty rule in equals.
      __result = 31 * __result + (features?.hashCode() ?: 0)
      __result = 31 * __result + hasUserSetConsent.hashCode()
      __result = 31 * __result + isVisible.hashCode()
      __result = 31 * __result + name.hashCode()
      __result = 31 * __result + policyURL.hashCode()
      __result = 31 * __result + (purposes?.hashCode() ?: 0)
      __result = 31 * __result + (flexiblePurposes?.hashCode() ?: 0)
      __result = 31 * __result + (specialFeatures?.hashCode() ?: 0)
      __result = 31 * __result + (specialPurposes?.hashCode() ?: 0)
      // An Int contributes its own value as its hash, so cookieMaxAgeSeconds is added directly.
      // Example: with a running value of 10 and cookieMaxAgeSeconds 3600, this step gives 310 +
      // 3600 = 3910.
      __result = 31 * __result + cookieMaxAgeSeconds
      return __result
    }

    override fun toString(): String =
        """OnTCFCookieVendor(consentStatus=$consentStatus, cookieVendorType=$cookieVendorType, features=$features, hasUserSetConsent=$hasUserSetConsent, isVisible=$isVisible, name=$name, policyURL=$policyURL, purposes=$purposes, flexiblePurposes=$flexiblePurposes, specialFeatures=$specialFeatures, specialPurposes=$specialPurposes, cookieMaxAgeSeconds=$cookieMaxAgeSeconds)"""
  }

  /**
   * Shares its first six field names with OnTCFCookieVendor but has no purpose, feature or max-age
   * fields. The two never compare equal because each equals checks its own class.
   */
  class OnNonTCFCookieVendor(
    val consentStatus: ConsentStatus,
    val cookieVendorType: CookieVendorType,
    val hasUserSetConsent: Boolean,
    val isVisible: Boolean,
    val name: VendorName,
    val policyURL: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNonTCFCookieVendor) return false
      if (consentStatus != other.consentStatus) return false
      if (cookieVendorType != other.cookieVendorType) return false
      if (hasUserSetConsent != other.hasUserSetConsent) return false
      if (isVisible != other.isVisible) return false
      if (name != other.name) return false
      if (policyURL != other.policyURL) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = consentStatus.hashCode()
      __result = 31 * __result + cookieVendorType.hashCode()
      __result = 31 * __result + hasUserSetConsent.hashCode()
      __result = 31 * __result + isVisible.hashCode()
      __result = 31 * __result + name.hashCode()
      __result = 31 * __result + policyURL.hashCode()
      return __result
    }

    override fun toString(): String =
        """OnNonTCFCookieVendor(consentStatus=$consentStatus, cookieVendorType=$cookieVendorType, hasUserSetConsent=$hasUserSetConsent, isVisible=$isVisible, name=$name, policyURL=$policyURL)"""
  }

  /**
   * Groups the parsed tcData with four non-null lists. Each list is compared in order, element by
   * element. hasUserSetPurposeConsent is the only nullable field here.
   */
  class GdprUserPreferences(
    val tcData: TcData,
    val purpose: List<Purpose1>,
    val specialPurpose: List<SpecialPurpose>,
    val features: List<Feature>,
    val specialFeatureOptIns: List<SpecialFeatureOptIn>,
    val hasUserSetPurposeConsent: Boolean?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GdprUserPreferences) return false
      if (tcData != other.tcData) return false
      if (purpose != other.purpose) return false
      if (specialPurpose != other.specialPurpose) return false
      if (features != other.features) return false
      if (specialFeatureOptIns != other.specialFeatureOptIns) return false
      // hasUserSetPurposeConsent has three states: null, true and false. null equals only null, so
      // "unknown" and "not set" stay distinct.
      if (hasUserSetPurposeConsent != other.hasUserSetPurposeConsent) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = tcData.hashCode()
      __result = 31 * __result + purpose.hashCode()
      __result = 31 * __result + specialPurpose.hashCode()
      __result = 31 * __result + features.hashCode()
      __result = 31 * __result + specialFeatureOptIns.hashCode()
      // The three states hash apart: null adds 0, true adds 1231 and false adds 1237.
      __result = 31 * __result + (hasUserSetPurposeConsent?.hashCode() ?: 0)
      return __result
    }

    override fun toString(): String =
        """GdprUserPreferences(tcData=$tcData, purpose=$purpose, specialPurpose=$specialPurpose, features=$features, specialFeatureOptIns=$specialFeatureOptIns, hasUserSetPurposeConsent=$hasUserSetPurposeConsent)"""
  }

  /**
   * Holds tcString unparsed beside several scalar fields. This class neither parses nor checks
   * tcString against the other fields, so they can disagree without any error here.
   */
  class TcData(
    val tcString: String,
    val tcfPolicyVersion: Int,
    val cmpID: String,
    val cmpVersion: Int,
    val ifGDPRApplies: Boolean?,
    val isServiceSpecific: Boolean,
    val hasNonStandardStacks: Boolean,
    val publisherCountryCode: String,
    val hasPurposeOneTreatment: Boolean,
    val purpose: Purpose,
    val vendor: Vendor,
    val specialFeatureOptins: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TcData) return false
      if (tcString != other.tcString) return false
      if (tcfPolicyVersion != other.tcfPolicyVersion) return false
      if (cmpID != other.cmpID) return false
      if (cmpVersion != other.cmpVersion) return false
      // ifGDPRApplies is a nullable Boolean. A null value differs from false in both equals and
      // hashCode.
      if (ifGDPRApplies != other.ifGDPRApplies) return false
      if (isServiceSpecific != other.isServiceSpecific) return false
      if (hasNonStandardStacks != other.hasNonStandardStacks) return false
      if (publisherCountryCode != other.publisherCountryCode) return false
      if (hasPurposeOneTreatment != other.hasPurposeOneTreatment) return false
      if (purpose != other.purpose) return false
      if (vendor != other.vendor) return false
      if (specialFeatureOptins != other.specialFeatureOptins) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = tcString.hashCode()
      // tcfPolicyVersion and, two steps later, cmpVersion are Ints, so their raw values enter the
      // hash directly, like cookieMaxAgeSeconds.
      __result = 31 * __result + tcfPolicyVersion
      __result = 31 * __result + cmpID.hashCode()
      __result = 31 * __result + cmpVersion
      __result = 31 * __result + (ifGDPRApplies?.hashCode() ?: 0)
      __result = 31 * __result + isServiceSpecific.hashCode()
      __result = 31 * __result + hasNonStandardStacks.hashCode()
      __result = 31 * __result + publisherCountryCode.hashCode()
      __result = 31 * __result + hasPurposeOneTreatment.hashCode()
      __result = 31 * __result + purpose.hashCode()
      __result = 31 * __result + vendor.hashCode()
      __result = 31 * __result + (specialFeatureOptins?.hashCode() ?: 0)
      return __result
    }

    override fun toString(): String =
        """TcData(tcString=$tcString, tcfPolicyVersion=$tcfPolicyVersion, cmpID=$cmpID, cmpVersion=$cmpVersion, ifGDPRApplies=$ifGDPRApplies, isServiceSpecific=$isServiceSpecific, hasNonStandardStacks=$hasNonStandardStacks, publisherCountryCode=$publisherCountryCode, hasPurposeOneTreatment=$hasPurposeOneTreatment, purpose=$purpose, vendor=$vendor, specialFeatureOptins=$specialFeatureOptins)"""
  }

  /**
   * Two nullable strings. Vendor and Purpose have identical fields, but a Vendor never equals a
   * Purpose because each equals checks its own class.
   */
  class Vendor(
    val consents: String?,
    val legitimateInterests: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Vendor) return false
      if (consents != other.consents) return false
      if (legitimateInterests != other.legitimateInterests) return false

      return true
    }

    override fun hashCode(): Int {
      // The chain starts from the first field's hash or 0. Vendor("a", null) hashes to 97*31+0 =
      // 3007 and Vendor(null, null) hashes to 0.
      var __result = consents?.hashCode() ?: 0
      __result = 31 * __result + (legitimateInterests?.hashCode() ?: 0)
      return __result
    }

    override fun toString(): String =
        """Vendor(consents=$consents, legitimateInterests=$legitimateInterests)"""
  }

  /**
   * Same layout and hashing as Vendor, used for TcData.purpose. Two Purpose objects with both
   * fields null are equal and hash to 0.
   */
  class Purpose(
    val consents: String?,
    val legitimateInterests: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Purpose) return false
      if (consents != other.consents) return false
      if (legitimateInterests != other.legitimateInterests) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = consents?.hashCode() ?: 0
      __result = 31 * __result + (legitimateInterests?.hashCode() ?: 0)
      return __result
    }

    override fun toString(): String =
        """Purpose(consents=$consents, legitimateInterests=$legitimateInterests)"""
  }

  /**
   * Pairs __typename with a nested status fragment that is compared through its own equals. The
   * condition below is split across two lines, but it is the same field comparison as the others.
   */
  class Purpose1(
    val __typename: String,
    val purposeOrFeatureConsentStatusModelFragment: PurposeOrFeatureConsentStatusModelFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Purpose1) return false
      if (__typename != other.__typename) return false
      if (purposeOrFeatureConsentStatusModelFragment !=
          other.purposeOrFeatureConsentStatusModelFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + purposeOrFeatureConsentStatusModelFragment.hashCode()
      return __result
    }

    override fun toString(): String =
        """Purpose1(__typename=$__typename, purposeOrFeatureConsentStatusModelFragment=$purposeOrFeatureConsentStatusModelFragment)"""
  }

  /**
   * Typename plus an information fragment. Feature has the same two fields, yet SpecialPurpose and
   * Feature instances never compare equal to each other.
   */
  class SpecialPurpose(
    val __typename: String,
    val iabInformationModelFragment: IabInformationModelFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SpecialPurpose) return false
      if (__typename != other.__typename) return false
      if (iabInformationModelFragment != other.iabInformationModelFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + iabInformationModelFragment.hashCode()
      return __result
    }

    override fun toString(): String =
        """SpecialPurpose(__typename=$__typename, iabInformationModelFragment=$iabInformationModelFragment)"""
  }

  /**
   * Entry type of GdprUserPreferences.features. Equality and hashing match SpecialPurpose field
   * for field, and the class check alone keeps them apart.
   */
  class Feature(
    val __typename: String,
    val iabInformationModelFragment: IabInformationModelFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Feature) return false
      if (__typename != other.__typename) return false
      if (iabInformationModelFragment != other.iabInformationModelFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + iabInformationModelFragment.hashCode()
      return __result
    }

    override fun toString(): String =
        """Feature(__typename=$__typename, iabInformationModelFragment=$iabInformationModelFragment)"""
  }

  /**
   * Same shape as Purpose1, wrapping the same status fragment type. The distinct class still makes
   * it unequal to a Purpose1 with identical values.
   */
  class SpecialFeatureOptIn(
    val __typename: String,
    val purposeOrFeatureConsentStatusModelFragment: PurposeOrFeatureConsentStatusModelFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SpecialFeatureOptIn) return false
      if (__typename != other.__typename) return false
      if (purposeOrFeatureConsentStatusModelFragment !=
          other.purposeOrFeatureConsentStatusModelFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + purposeOrFeatureConsentStatusModelFragment.hashCode()
      return __result
    }

    override fun toString(): String =
        """SpecialFeatureOptIn(__typename=$__typename, purposeOrFeatureConsentStatusModelFragment=$purposeOrFeatureConsentStatusModelFragment)"""
  }

  /**
   * Single required Boolean, so equality reduces to comparing hasDmaOptIn. On the root, its
   * absence is shown by the whole object being null, not by a null field.
   */
  class DmaUserPreferences(
    val hasDmaOptIn: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DmaUserPreferences) return false
      if (hasDmaOptIn != other.hasDmaOptIn) return false

      return true
    }

    override fun hashCode(): Int {
      // The hash is just the Boolean hash: DmaUserPreferences(true) gives 1231 and
      // DmaUserPreferences(false) gives 1237.
      var __result = hasDmaOptIn.hashCode()
      return __result
    }

    override fun toString(): String =
        """DmaUserPreferences(hasDmaOptIn=$hasDmaOptIn)"""
  }
}
