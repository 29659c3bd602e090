/*
 * Converts consent responses to app models, and app choices to mutation inputs. Reading goes from
 * parseConsentResponse or parseUpdateConsentResponse into parseConsentModel. That method checks
 * the privacy law first, then builds vendor settings by law type along with the optional GDPR and
 * DMA preferences. Writing, used by the consent API, goes through toPrivacyLawName,
 * toVendorConsentStatusInputs and the preference input builders, each dropping undecided statuses.
 * Schema-to-app enum mappings return null for unknown values so those entries are skipped, while
 * the app-to-schema mappings are exhaustive; the class holds no state.
 */
package tv.twitch.android.shared.ads.network

import com.apollographql.apollo3.api.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.models.privacy.ConsentOptions
import tv.twitch.android.models.privacy.DmaUserPreferences
import tv.twitch.android.models.privacy.GdprUserPreferences
import tv.twitch.android.models.privacy.IabSpecifiedInformation
import tv.twitch.android.models.privacy.PrivacyLaw
import tv.twitch.android.models.privacy.PurposeOrFeatureConsentStatus
import tv.twitch.android.models.privacy.TcData
import tv.twitch.android.models.privacy.TrackingVendor
import tv.twitch.android.models.privacy.UserConsentScreen
import tv.twitch.android.models.privacy.UserConsentStatus
import tv.twitch.android.models.privacy.UserDataConsent
import tv.twitch.android.models.privacy.UserVendorConsent
import tv.twitch.android.models.privacy.VendorConsentSetting
import tv.twitch.gql.ConsentQuery
import tv.twitch.gql.UpdateConsentMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ConsentModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.IabInformationModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PurposeOrFeatureConsentStatusModelFragment
import tv.twitch.gql.type.ConsentScreen
import tv.twitch.gql.type.ConsentStatus
import tv.twitch.gql.type.DMAUserPreferencesInput
import tv.twitch.gql.type.GDPRUserPreferencesInput
import tv.twitch.gql.type.PrivacyLawName
import tv.twitch.gql.type.PurposeOrFeatureConsentStatusInput
import tv.twitch.gql.type.VendorConsentStatusInput
import tv.twitch.gql.type.VendorName

/**
 * Maps the consent model of the consent query and mutation to the app's consent models, and the
 * app's consent choices back to the mutation's inputs. A response without a consent, or with a
 * privacy law the app does not know, parses to null (a parse error for the caller).
 */
class ConsentParser @Inject constructor() {

    /**
     * Query and mutation responses share one consent fragment, so both reads end in
     * parseConsentModel; a missing consent at any level returns null.
     */
    fun parseConsentResponse(data: ConsentQuery.Data): UserDataConsent? =
        data.consent?.consentModelFragment?.let { parseConsentModel(it) }

    /**
     * The mutation reply nests the consent one level deeper, under updateConsent.
     */
    fun parseUpdateConsentResponse(data: UpdateConsentMutation.Data): UserDataConsent? =
        data.updateConsent?.consent?.consentModelFragment?.let { parseConsentModel(it) }

    private fun parseConsentModel(model: ConsentModelFragment): UserDataConsent? {
        // The privacy law is checked before anything else, so an unknown law discards the whole
        // record, vendors and preferences included.
        val privacyLaw = model.privacyLawName.toPrivacyLaw() ?: return null
        // GDPR and DMA preferences stay null when the response lacks them, while the vendor list
        // is always built, possibly empty.
        return UserDataConsent(
            consentOptions = ConsentOptions(
                isDeniedUnderage = model.isDeniedUnderage,
                privacyLawName = privacyLaw,
                shouldShowNotification = model.shouldShowNotification,
                shouldShowSettingsPage = model.shouldShowSettingsPage,
                shouldShowDismissButton = model.shouldShowDismissButton,
                shouldSkipDmaBanner = model.shouldSkipDmaBanner
            ),
            userVendorConsent = UserVendorConsent(parseVendorConsentSettings(model.vendorConsentStatus)),
            gdprUserPreferences = model.gdprUserPreferences?.let { parseGdprUserPreferences(it) },
            dmaUserPreferences = model.dmaUserPreferences?.let { DmaUserPreferences(it.hasDmaOptIn) }
        )
    }

    /**
     * CCPA and ROW vendors carry only their status; GDPR vendors are cookie vendors, with the TCF
     * ones also listing their purposes and features. Vendors the app does not track are skipped.
     */
    private fun parseVendorConsentSettings(
        vendorConsentStatus: ConsentModelFragment.VendorConsentStatus
    ): List<VendorConsentSetting> {
        // A missing law-specific branch gives an empty list through orEmpty, so a record fills
        // only the branches its response carries.
        val ccpaSettings = vendorConsentStatus.onCCPAVendorConsent?.status.orEmpty().mapNotNull {
            basicSetting(it.isVisible, it.hasUserSetConsent, it.name, it.consentStatus)
        }
        // ROW vendors go through the same basic mapping as CCPA ones.
        val rowSettings = vendorConsentStatus.onROWVendorConsent?.status.orEmpty().mapNotNull {
            basicSetting(it.isVisible, it.hasUserSetConsent, it.name, it.consentStatus)
        }
        // The TCF mapping is tried first; when it yields null the non-TCF branch is tried, and a
        // status matching neither is dropped.
        val gdprSettings = vendorConsentStatus.onGDPRVendorConsent?.status.orEmpty().mapNotNull { status ->
            status.onTCFCookieVendor?.let { tcfCookieVendorSetting(it) }
                ?: status.onNonTCFCookieVendor?.let { nonTcfCookieVendorSetting(it) }
        }
        // The result lists CCPA settings first, then ROW, then GDPR, each in response order.
        return ccpaSettings + rowSettings + gdprSettings
    }

    private fun basicSetting(
        isVisible: Boolean,
        hasUserSetConsent: Boolean,
        name: VendorName,
        consentStatus: ConsentStatus
    ): VendorConsentSetting? {
        // A vendor whose schema name has no app counterpart returns null here and is removed by
        // the caller's mapNotNull.
        val trackingVendor = name.toTrackingVendor() ?: return null
        // Keeps visibility and whether the user set consent, and maps the status so that a status
        // the schema does not name becomes Unknown.
        return VendorConsentSetting.BasicVendorConsentSetting(
            isVisible = isVisible,
            hasUserSetConsent = hasUserSetConsent,
            name = trackingVendor,
            consentStatus = consentStatus.toUserConsentStatus()
        )
    }

    /**
     * Rejects the vendor when either its name or its cookie vendor type is unknown; the name is
     * checked first.
     */
    private fun tcfCookieVendorSetting(vendor: ConsentModelFragment.OnTCFCookieVendor): VendorConsentSetting? {
        val trackingVendor = vendor.name.toTrackingVendor() ?: return null
        // The schema's cookie vendor type is matched by name against the app enum, and an
        // unmatched type drops the vendor entirely rather than guessing a type.
        val cookieVendorType = vendor.cookieVendorType.rawValue.toEnumOrNull<tv.twitch.android.models.privacy.CookieVendorType>()
            ?: return null
        // Purposes, features and their special and flexible variants treat a null list as empty
        // and silently drop values the app enum lacks, so one unknown purpose does not discard the
        // vendor. The cookie age is truncated to whole days: 172799 seconds is one day, and 86399
        // seconds is zero.
        return VendorConsentSetting.CookieVenderConsentSetting.TCFCookieVendorConsentSetting(
            isVisible = vendor.isVisible,
            hasUserSetConsent = vendor.hasUserSetConsent,
            name = trackingVendor,
            consentStatus = vendor.consentStatus.toUserConsentStatus(),
            cookieVendorType = cookieVendorType,
            features = vendor.features.orEmpty().mapNotNull { it.rawValue.toEnumOrNull() },
            policyURL = vendor.policyURL,
            purposes = vendor.purposes.orEmpty().mapNotNull { it.rawValue.toEnumOrNull() },
            flexiblePurposes = vendor.flexiblePurposes.orEmpty().mapNotNull { it.rawValue.toEnumOrNull() },
            specialFeatures = vendor.specialFeatures.orEmpty().mapNotNull { it.rawValue.toEnumOrNull() },
            specialPurposes = vendor.specialPurposes.orEmpty().mapNotNull { it.rawValue.toEnumOrNull() },
            cookieMaxAgeDays = TimeUnit.SECONDS.toDays(vendor.cookieMaxAgeSeconds.toLong())
        )
    }

    /**
     * Applies the same name and cookie-type checks as the TCF case, but builds the setting without
     * purpose or feature lists.
     */
    private fun nonTcfCookieVendorSetting(vendor: ConsentModelFragment.OnNonTCFCookieVendor): VendorConsentSetting? {
        val trackingVendor = vendor.name.toTrackingVendor() ?: return null
        val cookieVendorType = vendor.cookieVendorType.rawValue.toEnumOrNull<tv.twitch.android.models.privacy.CookieVendorType>()
            ?: return null
        return VendorConsentSetting.CookieVenderConsentSetting.NonTCFCookieVendorConsentSetting(
            isVisible = vendor.isVisible,
            hasUserSetConsent = vendor.hasUserSetConsent,
            name = trackingVendor,
            consentStatus = vendor.consentStatus.toUserConsentStatus(),
            cookieVendorType = cookieVendorType,
            policyURL = vendor.policyURL
        )
    }

    /**
     * The response does not say from which screen the preferences were set, so parsed preferences
     * start as DEFAULT; the screens that submit them set their own.
     */
    private fun parseGdprUserPreferences(preferences: ConsentModelFragment.GdprUserPreferences): GdprUserPreferences {
        // The TC data fields are passed one to one, with the purpose and vendor consent values
        // handed over as they are.
        val tcData = preferences.tcData
        return GdprUserPreferences(
            tcData = TcData(
                tcString = tcData.tcString,
                tcfPolicyVersion = tcData.tcfPolicyVersion,
                cmpId = tcData.cmpID,
                cmpVersion = tcData.cmpVersion,
                ifGdprApplies = tcData.ifGDPRApplies,
                isServiceSpecific = tcData.isServiceSpecific,
                hasNonStandardStacks = tcData.hasNonStandardStacks,
                publisherCountryCode = tcData.publisherCountryCode,
                hasPurposeOneTreatment = tcData.hasPurposeOneTreatment,
                purposeConsents = tcData.purpose.consents,
                purposeLegitimateInterests = tcData.purpose.legitimateInterests,
                vendorConsents = tcData.vendor.consents,
                vendorLegitimateInterests = tcData.vendor.legitimateInterests,
                specialFeatureOptIns = tcData.specialFeatureOptins
            ),
            purpose = preferences.purpose.map { parsePurposeOrFeatureConsentStatus(it.purposeOrFeatureConsentStatusModelFragment) },
            specialPurpose = preferences.specialPurpose.map { parseIabInformation(it.iabInformationModelFragment) },
            features = preferences.features.map { parseIabInformation(it.iabInformationModelFragment) },
            specialFeatureOptIns = preferences.specialFeatureOptIns.map {
                // Purposes and special feature opt-ins keep their consent status, while special
                // purposes and features carry only their IAB information.
                parsePurposeOrFeatureConsentStatus(it.purposeOrFeatureConsentStatusModelFragment)
            },
            hasUserSetPurposeConsent = preferences.hasUserSetPurposeConsent,
            consentScreen = UserConsentScreen.DEFAULT
        )
    }

    /**
     * Shared by purposes and special feature opt-ins, so both parse the same IAB information,
     * status and user-set flag.
     */
    private fun parsePurposeOrFeatureConsentStatus(
        fragment: PurposeOrFeatureConsentStatusModelFragment
    ): PurposeOrFeatureConsentStatus = PurposeOrFeatureConsentStatus(
        iabInformation = parseIabInformation(fragment.iabInformation.iabInformationModelFragment),
        consentStatus = fragment.consentStatus.toUserConsentStatus(),
        hasUserSetConsent = fragment.hasUserSetConsent
    )

    /**
     * Copies the four descriptive fields one to one; it is used both directly and inside each
     * purpose status.
     */
    private fun parseIabInformation(fragment: IabInformationModelFragment): IabSpecifiedInformation =
        IabSpecifiedInformation(
            id = fragment.id,
            name = fragment.name,
            description = fragment.description,
            illustrations = fragment.illustrations
        )

    /**
     * Exhaustive over the app's laws, so adding a PrivacyLaw value fails to compile until it is
     * mapped here.
     */
    fun toPrivacyLawName(privacyLaw: PrivacyLaw): PrivacyLawName = when (privacyLaw) {
        PrivacyLaw.CCPA -> PrivacyLawName.CCPA
        PrivacyLaw.GDPR -> PrivacyLawName.GDPR
        PrivacyLaw.Row -> PrivacyLawName.ROW
    }

    /**
     * A status the user has not decided (Unknown) has no value in the schema, so such vendors are
     * not sent and keep what the server holds.
     */
    fun toVendorConsentStatusInputs(settings: List<VendorConsentSetting>): List<VendorConsentStatusInput> =
        settings.mapNotNull { setting ->
            setting.consentStatus.toConsentStatus()?.let { status ->
                VendorConsentStatusInput(consentStatus = status, name = setting.name.toVendorName())
            }
        }

    /**
     * The consent screen is always sent and language is always left absent, while a null
     * hasUserSetPurposeConsent is sent as false; purposes and special feature opt-ins with an
     * Unknown status are dropped.
     */
    fun toGdprUserPreferencesInput(preferences: GdprUserPreferences): GDPRUserPreferencesInput =
        GDPRUserPreferencesInput(
            consentScreen = Optional.Present(preferences.consentScreen.toConsentScreen()),
            hasUserSetPurposeConsent = preferences.hasUserSetPurposeConsent ?: false,
            language = Optional.Absent,
            purposeStatus = toPurposeOrFeatureConsentStatusInputs(preferences.purpose),
            specialFeatureOptInStatus = toPurposeOrFeatureConsentStatusInputs(preferences.specialFeatureOptIns)
        )

    /**
     * DMA preferences carry a single opt-in flag and map straight to the input.
     */
    fun toDmaUserPreferencesInput(preferences: DmaUserPreferences): DMAUserPreferencesInput =
        DMAUserPreferencesInput(hasDmaOptIn = preferences.hasDmaOptIn)

    /**
     * Each entry is identified by its IAB id; for example, [id 1 Given, id 2 Unknown] becomes a
     * single input for id 1.
     */
    private fun toPurposeOrFeatureConsentStatusInputs(
        list: List<PurposeOrFeatureConsentStatus>
    ): List<PurposeOrFeatureConsentStatusInput> = list.mapNotNull { status ->
        status.consentStatus.toConsentStatus()?.let {
            PurposeOrFeatureConsentStatusInput(consentStatus = it, id = status.iabInformation.id)
        }
    }

    /**
     * UNKNOWN__ is the value Apollo uses for names the client schema lacks; mapping it to null
     * makes parseConsentModel reject the record.
     */
    private fun PrivacyLawName.toPrivacyLaw(): PrivacyLaw? = when (this) {
        PrivacyLawName.CCPA -> PrivacyLaw.CCPA
        PrivacyLawName.GDPR -> PrivacyLaw.GDPR
        PrivacyLawName.ROW -> PrivacyLaw.Row
        PrivacyLawName.UNKNOWN__ -> null
    }

    /**
     * A status the client schema lacks is kept as Unknown rather than rejected, so the entry
     * survives parsing.
     */
    private fun ConsentStatus.toUserConsentStatus(): UserConsentStatus = when (this) {
        ConsentStatus.GIVEN -> UserConsentStatus.Given
        ConsentStatus.DENIED -> UserConsentStatus.Denied
        ConsentStatus.UNKNOWN__ -> UserConsentStatus.Unknown
    }

    /**
     * Inverse of the mapping above, except that Unknown has no schema value; every caller drops
     * entries that return null.
     */
    private fun UserConsentStatus.toConsentStatus(): ConsentStatus? = when (this) {
        UserConsentStatus.Given -> ConsentStatus.GIVEN
        UserConsentStatus.Denied -> ConsentStatus.DENIED
        UserConsentStatus.Unknown -> null
    }

    /**
     * Each app screen maps to the schema value of the same name.
     */
    private fun UserConsentScreen.toConsentScreen(): ConsentScreen = when (this) {
        UserConsentScreen.DEFAULT -> ConsentScreen.DEFAULT
        UserConsentScreen.CONSENT_BANNER -> ConsentScreen.CONSENT_BANNER
        UserConsentScreen.CONSENT_MODAL -> ConsentScreen.CONSENT_MODAL
    }

    /**
     * Schema vendors outside this list, including UNKNOWN__, return null, so parsing skips them.
     */
    private fun VendorName.toTrackingVendor(): TrackingVendor? = when (this) {
        VendorName.TWITCH_AMAZON -> TrackingVendor.TwitchAmazon
        VendorName.BRANCH -> TrackingVendor.Branch
        VendorName.COMSCORE -> TrackingVendor.ComScore
        VendorName.GOOGLE -> TrackingVendor.Google
        VendorName.NIELSEN -> TrackingVendor.Nielsen
        VendorName.SALESFORCE_DMP -> TrackingVendor.Salesforce
        VendorName.SIZMEK -> TrackingVendor.Sizmek
        VendorName.KANTAR -> TrackingVendor.Kantar
        VendorName.LUCID -> TrackingVendor.Lucid
        VendorName.AUDIENCE_PROJECT -> TrackingVendor.AudienceProject
        VendorName.SMARTME -> TrackingVendor.Smartme
        VendorName.INNOVID -> TrackingVendor.Innovid
        VendorName.DYNATA -> TrackingVendor.Dynata
        else -> null
    }

    /**
     * Exhaustive in this direction: every tracking vendor needs a schema name or this stops
     * compiling, while the schema may hold vendors the app does not track.
     */
    private fun TrackingVendor.toVendorName(): VendorName = when (this) {
        TrackingVendor.TwitchAmazon -> VendorName.TWITCH_AMAZON
        TrackingVendor.Branch -> VendorName.BRANCH
        TrackingVendor.ComScore -> VendorName.COMSCORE
        TrackingVendor.Google -> VendorName.GOOGLE
        TrackingVendor.Nielsen -> VendorName.NIELSEN
        TrackingVendor.Salesforce -> VendorName.SALESFORCE_DMP
        TrackingVendor.Sizmek -> VendorName.SIZMEK
        TrackingVendor.Kantar -> VendorName.KANTAR
        TrackingVendor.Lucid -> VendorName.LUCID
        TrackingVendor.AudienceProject -> VendorName.AUDIENCE_PROJECT
        TrackingVendor.Smartme -> VendorName.SMARTME
        TrackingVendor.Innovid -> VendorName.INNOVID
        TrackingVendor.Dynata -> VendorName.DYNATA
    }

    /**
     * The app's purpose, feature and vendor type enums use the schema's value names; values the app
     * does not know (including the schema's UNKNOWN__) are dropped.
     */
    private inline fun <reified T : Enum<T>> String.toEnumOrNull(): T? =
        enumValues<T>().firstOrNull { it.name == this }
}
