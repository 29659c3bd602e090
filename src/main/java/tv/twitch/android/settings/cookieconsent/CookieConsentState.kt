/*
 * Holds the presenter state for the cookie consent screen and turns it into view rows and saved
 * consent. initializeWithUserDataConsent walks the user's consent data into one map from
 * CookieConsentItem to CheckboxStatus, adding vendors and purposes before the section headers
 * whose status is derived from them, and uses that map as both original and current status. The
 * presenter then works on currentCheckboxStatus. createViewDelegateState lays the map out as
 * headers, accordions and rows, and the build methods write checkbox choices back into vendor,
 * GDPR and DMA preference objects. getFilteredMapBySection is the shared query selecting entries
 * by section and item type.
 */
package tv.twitch.android.settings.cookieconsent

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.models.privacy.CookieVendorType
import tv.twitch.android.models.privacy.DmaUserPreferences
import tv.twitch.android.models.privacy.GdprUserPreferences
import tv.twitch.android.models.privacy.IabSpecifiedInformation
import tv.twitch.android.models.privacy.PurposeOrFeatureConsentStatus
import tv.twitch.android.models.privacy.UserConsentScreen
import tv.twitch.android.models.privacy.UserConsentStatus
import tv.twitch.android.models.privacy.UserConsentStatus.Denied
import tv.twitch.android.models.privacy.UserConsentStatus.Given
import tv.twitch.android.models.privacy.UserConsentStatus.Unknown
import tv.twitch.android.models.privacy.UserDataConsent
import tv.twitch.android.models.privacy.UserVendorConsent
import tv.twitch.android.models.privacy.VendorConsentSetting
import tv.twitch.android.settings.cookieconsent.CheckboxStatus.CHECKED
import tv.twitch.android.settings.cookieconsent.CheckboxStatus.NO_CHECKBOX
import tv.twitch.android.settings.cookieconsent.CheckboxStatus.UNCHECKED
import tv.twitch.android.settings.cookieconsent.CookieConsentViewDelegate.AccordionChangeStatus
import tv.twitch.android.settings.cookieconsent.CookieConsentViewDelegate.AccordionInfo
import tv.twitch.android.settings.cookieconsent.CookieConsentViewDelegate.AccordionType
import tv.twitch.android.settings.cookieconsent.CookieConsentViewDelegate.CookieConsentViewItem
import tv.twitch.android.settings.cookieconsent.CookieConsentViewDelegate.CookieSection
import tv.twitch.android.settings.cookieconsent.CookieConsentViewDelegate.CookieSection.ADVERTISING
import tv.twitch.android.settings.cookieconsent.CookieConsentViewDelegate.CookieSection.ANALYTICS
import tv.twitch.android.settings.cookieconsent.CookieConsentViewDelegate.CookieSection.CROSS_USE
import tv.twitch.android.settings.cookieconsent.CookieConsentViewDelegate.CookieSection.FEATURES
import tv.twitch.android.settings.cookieconsent.CookieConsentViewDelegate.CookieSection.OPERATIONAL
import tv.twitch.android.settings.cookieconsent.CookieConsentViewDelegate.CookieSection.PURPOSES
import tv.twitch.android.settings.cookieconsent.CookieConsentViewDelegate.CookieSection.SPECIAL_FEATURES
import tv.twitch.android.settings.cookieconsent.CookieConsentViewDelegate.CookieSection.SPECIAL_PURPOSES

/**
 * Flips CHECKED and UNCHECKED. NO_CHECKBOX and a missing status (null) both stay NO_CHECKBOX, so a
 * row without a checkbox can't gain one by toggling.
 */
fun CheckboxStatus?.toggle(): CheckboxStatus =
    when (this) {
        CheckboxStatus.NO_CHECKBOX, null -> CheckboxStatus.NO_CHECKBOX
        CheckboxStatus.CHECKED -> CheckboxStatus.UNCHECKED
        CheckboxStatus.UNCHECKED -> CheckboxStatus.CHECKED
    }

/**
 * Returns a new map with the entries that match section and the mode chosen by the flags, keeping
 * the source iteration order. filterByType keeps only typed items of the section: isTcf true keeps
 * TCF vendors, false keeps non-TCF vendors, and null keeps vendors and purposes but drops headers
 * and accordions. headersOnly alone keeps only the section's SectionHeader. With neither flag,
 * every entry of the section is kept and isTcf is ignored.
 */
internal fun Map<CookieConsentItem, CheckboxStatus>.getFilteredMapBySection(
    section: CookieConsentViewDelegate.CookieSection,
    filterByType: Boolean = false,
    headersOnly: Boolean = false,
    isTcf: Boolean? = true,
): Map<CookieConsentItem, CheckboxStatus> {
    val filteredMap: MutableMap<CookieConsentItem, CheckboxStatus> = mutableMapOf()
    for ((key, value) in entries) {
        when {
            // With both flags set nothing matches, so this mode returns an empty map.
            filterByType && headersOnly -> {
                continue
            }

            filterByType -> {
                if (key.section != section) continue
                // isTcf is nullable, so true, false and null act as three distinct filters.
                if (isTcf == true) {
                    if (key !is CookieConsentItem.CookieConsentVendor || key.vendorSetting !is VendorConsentSetting.CookieVenderConsentSetting.TCFCookieVendorConsentSetting) continue
                } else if (isTcf == false) {
                    if (key !is CookieConsentItem.CookieConsentVendor || key.vendorSetting !is VendorConsentSetting.CookieVenderConsentSetting.NonTCFCookieVendorConsentSetting) continue
                } else {
                    // No TCF preference: keep both vendors and purposes
                    val shouldContinue = when (key) {
                        is CookieConsentItem.CookieConsentVendor -> false
                        is CookieConsentItem.Purpose -> false
                        else -> true
                    }
                    if (shouldContinue) continue
                }
            }

            headersOnly -> {
                if (key !is CookieConsentItem.SectionHeader) continue
                if (key.section != section) continue
            }

            else -> {
                if (key.section != section) continue
            }
        }

        filteredMap[key] = value
    }
    return filteredMap
}

/**
 * PreparingContent carries no data; Active holds the consent data and both checkbox maps.
 */
sealed class CookieConsentState : PresenterState {

    object PreparingContent : CookieConsentState()

    /**
     * originalCheckboxStatus is the snapshot taken at initialization and is read only for change
     * detection; currentCheckboxStatus carries the user's edits. The three expanded flags decide
     * which accordions show their rows. accordionChangeStatus is passed through to the view state
     * unchanged.
     */
    data class Active(
        private val userDataConsent: UserDataConsent,
        private val originalCheckboxStatus: Map<CookieConsentItem, CheckboxStatus>,
        val currentCheckboxStatus: Map<CookieConsentItem, CheckboxStatus>,
        val isAdvertisingThirdPartiesExpanded: Boolean,
        val isAnalyticsThirdPartiesExpanded: Boolean,
        val isPurposeConsentExpanded: Boolean,
        private val accordionChangeStatus: AccordionChangeStatus
    ) : CookieConsentState() {

        /**
         * Builds the flat row list in a fixed order. First comes a CROSS_USE header when the IAB
         * popup is off and DMA preferences exist, then the OPERATIONAL header. Next, for each of
         * ADVERTISING and ANALYTICS, come a header, an accordion and its rows. The purposes
         * accordion is last. The CROSS_USE condition mirrors the one under which
         * initializeWithUserDataConsent adds that header's status.
         */
        fun createViewDelegateState(isIabPopupEnabled: Boolean): CookieConsentViewDelegate.ViewState {

            val trackingSections = listOf(ADVERTISING, ANALYTICS)

            val viewDelegateList: MutableList<CookieConsentViewItem> = mutableListOf()

            if (!isIabPopupEnabled && userDataConsent.dmaUserPreferences != null) {
                viewDelegateList.add(
                    getItemHeaderFromSection(
                        CookieSection.CROSS_USE,
                    )
                )
            }

            viewDelegateList.add(
                getItemHeaderFromSection(
                    CookieSection.OPERATIONAL,
                )
            )

            for (section in trackingSections) {
                val vendorList = currentCheckboxStatus.getFilteredMapBySection(
                    section
                )
                // The unfiltered query counts any entry in the section, the header included. After
                // initialization, the master header exists only when the section has vendors.
                if (vendorList.isNotEmpty()) {
                    viewDelegateList.add(getItemHeaderFromSection(section))
                    val accordionType = when (section) {
                        ADVERTISING -> AccordionType.ADS_THIRD_PARTY_VENDORS
                        else -> AccordionType.ANALYTICS_THIRD_PARTY_VENDORS
                    }

                    val accordionListItems: MutableList<CookieConsentViewItem> = mutableListOf()
                    // TCF vendors go first, then non-TCF vendors. Both calls add nothing while the
                    // section's accordion is collapsed, so a collapsed vendor accordion reports a
                    // size of 0.
                    addIabDetailAndVendors(section, accordionListItems, true)
                    addIabDetailAndVendors(section, accordionListItems, false)
                    // index is the list size before the add, which is the position the accordion
                    // itself takes. Example: with no CROSS_USE header, OPERATIONAL sits at 0 and
                    // ADVERTISING's header at 1, so its accordion gets index 2 and its rows start
                    // at 3.
                    viewDelegateList.add(
                        getAccordion(
                            accordionType,
                            section,
                            viewDelegateList.size,
                            accordionListItems.size
                        )
                    )
                    viewDelegateList.addAll(accordionListItems)
                }
            }

            // Unlike the vendor accordions, the purpose rows are always built, so the accordion's
            // size counts them even when collapsed. Only their insertion depends on
            // isPurposeConsentExpanded.
            val purposeAccordionListItems: MutableList<CookieConsentViewItem> = mutableListOf()
            val purposeSections = listOf(
                PURPOSES,
                SPECIAL_PURPOSES,
                FEATURES,
                SPECIAL_FEATURES
            )
            purposeSections.forEach { section ->
                if (currentCheckboxStatus.getFilteredMapBySection(section).isNotEmpty()) {
                    purposeAccordionListItems.add(getItemHeaderFromSection(section))
                    purposeAccordionListItems.addAll(getPurposeItemsFromSection(section))
                }
            }

            // The purposes accordion is tagged with the PURPOSES section even though its rows span
            // all four purpose sections.
            if (purposeAccordionListItems.isNotEmpty()) {
                viewDelegateList.add(
                    getAccordion(
                        AccordionType.PURPOSE_CONSENTS,
                        PURPOSES,
                        viewDelegateList.size,
                        purposeAccordionListItems.size
                    )
                )
            }
            if (isPurposeConsentExpanded) {
                viewDelegateList.addAll(purposeAccordionListItems)
            }
            return CookieConsentViewDelegate.ViewState(viewDelegateList, accordionChangeStatus)
        }

        /**
         * Appends the vendor rows of one TCF group, but only when that section's accordion is
         * expanded. In ADVERTISING, a non-empty group is preceded by an IabDetail row marked
         * certified for the TCF group and uncertified for the other. ANALYTICS gets no IabDetail
         * rows.
         */
        private fun addIabDetailAndVendors(
            section: CookieSection,
            accordionListItems: MutableList<CookieConsentViewItem>,
            isIab: Boolean
        ) {
            if ((section == ADVERTISING && isAdvertisingThirdPartiesExpanded) || (section == ANALYTICS && isAnalyticsThirdPartiesExpanded)) {
                val vendorList = getVendorListFromSectionAndIabStatus(section, isIab)

                if (vendorList.isNotEmpty()) {
                    if (section == ADVERTISING) {
                        accordionListItems.add(
                            getIabDetailFromSection(isIab)
                        )
                    }
                    accordionListItems.addAll(vendorList)
                }
            }
        }

        /**
         * Maps each purpose section to a prefix that is stripped before sorting, so rows sort by
         * the number after it rather than as text. Example: keys p2 and p10 sort as 2 then 10,
         * where string order would put p10 first. A key whose remainder isn't a number yields
         * null, which sortedBy places first. Rows whose status is NO_CHECKBOX, as special purposes
         * and features get at initialization, show no checkbox.
         */
        private fun getPurposeItemsFromSection(
            section: CookieSection
        ): List<CookieConsentViewItem> =
            when (section) {
                PURPOSES -> "p"
                SPECIAL_PURPOSES -> "sp"
                FEATURES -> "f"
                SPECIAL_FEATURES -> "sf"
                else -> ""
            }.let { prefix ->
                currentCheckboxStatus.getFilteredMapBySection(
                    section,
                    filterByType = true,
                    isTcf = null
                ).map {
                    it.key to it.value
                }.map {
                    CookieConsentViewItem(
                        cookieConsentItem = it.first,
                        hasCheckbox = it.second != CheckboxStatus.NO_CHECKBOX,
                        isChecked = it.second == CheckboxStatus.CHECKED
                    )
                }.sortedBy { it.cookieConsentItem.key.removePrefix(prefix).toIntOrNull() }
            }

        /**
         * The filter keeps only CookieConsentVendor keys, which is what makes the cast in the
         * comparator hold. Rows are ordered by the declaration order of their TrackingVendor value
         * rather than by map order, and every vendor row has a checkbox.
         */
        private fun getVendorListFromSectionAndIabStatus(
            section: CookieSection,
            isIab: Boolean
        ): List<CookieConsentViewItem> = currentCheckboxStatus.getFilteredMapBySection(
            section,
            filterByType = true,
            isTcf = isIab
        ).toSortedMap(
            compareBy { (it as CookieConsentItem.CookieConsentVendor).trackingVendor.ordinal }
        ).map {
            CookieConsentViewItem(
                cookieConsentItem = it.key,
                hasCheckbox = true,
                isChecked = it.value == CheckboxStatus.CHECKED
            )
        }

        /**
         * Rebuilds the header key from the section and relies on data class equality to find its
         * status. When the map has no entry, as for OPERATIONAL, which initialization never adds,
         * the header shows without a checkbox.
         */
        private fun getItemHeaderFromSection(
            section: CookieSection
        ): CookieConsentViewItem {
            val headerKey = getCheckboxKeyFromSection(section)
            val headerItem = CookieConsentItem.SectionHeader(headerKey, section)
            val checkboxStatus = currentCheckboxStatus[headerItem]

            return CookieConsentViewItem(
                cookieConsentItem = headerItem,
                hasCheckbox = checkboxStatus != NO_CHECKBOX && checkboxStatus != null,
                isChecked = checkboxStatus == CHECKED
            )
        }

        private fun getIabDetailFromSection(
            isIab: Boolean
        ) = CookieConsentViewItem(
            cookieConsentItem = CookieConsentItem.IabDetail(isCertified = isIab),
            hasCheckbox = false,
            isChecked = false
        )

        /**
         * The row's key is the accordion type's name, so the three accordions have distinct keys.
         * The expanded flag is read from the field that matches the type.
         */
        private fun getAccordion(
            accordionType: AccordionType,
            section: CookieSection,
            index: Int,
            sectionSize: Int
        ): CookieConsentViewItem {
            val isAccordionExpanded = when (accordionType) {
                AccordionType.ADS_THIRD_PARTY_VENDORS -> isAdvertisingThirdPartiesExpanded
                AccordionType.ANALYTICS_THIRD_PARTY_VENDORS -> isAnalyticsThirdPartiesExpanded
                AccordionType.PURPOSE_CONSENTS -> isPurposeConsentExpanded
            }
            val cookieConsentItem = CookieConsentItem.Accordion(
                accordionType.name,
                section,
                AccordionInfo(
                    accordionType,
                    index,
                    sectionSize
                ),
                isAccordionExpanded
            )

            return CookieConsentViewItem(
                cookieConsentItem = cookieConsentItem,
                hasCheckbox = false,
                isChecked = false
            )
        }

        /**
         * Maps are compared by content, so toggling a checkbox and back counts as no change. Both
         * maps start as the same map, so right after initialization this returns true only when
         * the consent options ask to show the notification.
         */
        fun isConsentStatusChanged(): Boolean {
            return originalCheckboxStatus != currentCheckboxStatus || userDataConsent.consentOptions.shouldShowNotification
        }

        /**
         * Rebuilds consent for visible vendors only, keeping their order. Basic vendors are reset
         * to Unknown. A cookie vendor's entry is found by section and name; anything other than
         * CHECKED, including no matching entry, becomes Denied.
         */
        fun buildUserVendorConsent(): UserVendorConsent {
            val userVendorConsents =
                userDataConsent.userVendorConsent.vendorConsentSettings
                    .filter { it.isVisible }
                    .map {
                        when (it) {
                            is VendorConsentSetting.BasicVendorConsentSetting -> {
                                it.updateConsentStatus(Unknown)
                            }
                            is VendorConsentSetting.CookieVenderConsentSetting -> {
                                val section = getSectionFromVendorType(it.cookieVendorType)
                                val key = currentCheckboxStatus.keys.firstOrNull { key -> key.section == section && key.key == it.name.name }
                                it.updateConsentStatus(if (currentCheckboxStatus[key] == CHECKED) Given else Denied)
                            }
                        }
                    }

            return UserVendorConsent(userVendorConsents)
        }

        /**
         * If neither PURPOSES nor SPECIAL_FEATURES changed, only the consent screen is stamped.
         * Otherwise, purpose and special feature opt-in statuses are rewritten from the checkboxes
         * and hasUserSetPurposeConsent is set. Returns null when there are no GDPR preferences.
         */
        fun buildGdprUserPreferences(): GdprUserPreferences? {

            val isUnchangedList = listOf(PURPOSES, SPECIAL_FEATURES).map {
                // Without filterByType, isTcf has no effect here, so every entry of the section,
                // header included, is compared.
                val originalItems = originalCheckboxStatus.getFilteredMapBySection(it, isTcf = null)
                val currentItems = currentCheckboxStatus.getFilteredMapBySection(it, isTcf = null)
                originalItems == currentItems
            }

            return userDataConsent.gdprUserPreferences?.let { preferences ->
                if (isUnchangedList.all { it }) {
                    preferences.copy(
                        consentScreen = UserConsentScreen.CONSENT_MODAL
                    )
                } else {
                    preferences.copy(
                        purpose = updatePurposeConsentsFromCheckboxStatus(
                            preferences.purpose
                        ),
                        specialFeatureOptIns = updatePurposeConsentsFromCheckboxStatus(
                            preferences.specialFeatureOptIns
                        ),
                        hasUserSetPurposeConsent = true,
                        consentScreen = UserConsentScreen.CONSENT_MODAL
                    )
                }
            }
        }

        /**
         * Initialization puts only the header into CROSS_USE, so the first match is its checkbox.
         * If there is none, the lookup gives null and the opt-in becomes false. Returns null
         * without DMA preferences.
         */
        fun buildDmaUserPreferences(): DmaUserPreferences? {
            val key = currentCheckboxStatus.keys.firstOrNull { it.section == CROSS_USE }
            return userDataConsent.dmaUserPreferences?.copy(
                hasDmaOptIn = currentCheckboxStatus[key] == CHECKED
            )
        }

        /**
         * Matches a checkbox by IAB id alone, in any section, taking the first match. A status
         * with no CHECKED entry becomes Denied, and the input list's order and length are kept.
         */
        private fun updatePurposeConsentsFromCheckboxStatus(
            purposeConsentList: List<PurposeOrFeatureConsentStatus>
        ) = purposeConsentList.map { status ->
            val purposeConsentItem = currentCheckboxStatus.keys.firstOrNull { it.key == status.iabInformation.id }
            status.copy(
                consentStatus = if (currentCheckboxStatus[purposeConsentItem] == CHECKED) {
                    Given
                } else Denied
            )
        }

        /**
         * Scans every entry, headers and purposes included, not just vendors. NO_CHECKBOX entries
         * are skipped, and an empty map counts as all accepted.
         */
        fun areAllVendorsAccepted(): Boolean {
            currentCheckboxStatus.entries.forEach {
                when (it.value) {
                    UNCHECKED -> return false
                    CHECKED,
                    NO_CHECKBOX -> { }
                }
            }
            return true
        }

        /**
         * Any CHECKED entry, header or purpose included, returns false. An empty map counts as all
         * denied.
         */
        fun areAllVendorsDenied(): Boolean {
            currentCheckboxStatus.entries.forEach {
                when (it.value) {
                    CHECKED -> return false
                    UNCHECKED,
                    NO_CHECKBOX -> { }
                }
            }
            return true
        }
    }

    companion object {
        /**
         * Builds the starting state. Visible cookie vendors become checkboxes from their consent
         * status, then each master header is derived from entries already in the map, so each
         * addMasterCheckbox call must follow the items of its section. The same map becomes both
         * original and current status, and every accordion starts collapsed.
         */
        fun initializeWithUserDataConsent(userDataConsent: UserDataConsent, isIabPopupEnabled: Boolean): Active {
            val checkboxMap: MutableMap<CookieConsentItem, CheckboxStatus> = mutableMapOf()

            userDataConsent.userVendorConsent.vendorConsentSettings
                .filter { it.isVisible }
                .forEach {
                    when (it) {
                        is VendorConsentSetting.CookieVenderConsentSetting -> {
                            addVendorToCheckboxStatus(it, checkboxMap)
                        }
                        is VendorConsentSetting.BasicVendorConsentSetting -> {
                            // basic vendors get no checkbox
                        }
                    }
                }

            addMasterCheckbox(ADVERTISING, checkboxMap)
            addMasterCheckbox(ANALYTICS, checkboxMap)

            addAllPurposeItems(
                userDataConsent.gdprUserPreferences,
                checkboxMap
            )
            addMasterCheckbox(PURPOSES, checkboxMap)
            addMasterCheckbox(SPECIAL_FEATURES, checkboxMap)
            // The CROSS_USE header's status is the stored DMA opt-in rather than derived from item
            // rows, since that section has none.
            if (!isIabPopupEnabled) {
                userDataConsent.dmaUserPreferences?.let {
                    addHeaderCheckbox(CROSS_USE, it.hasDmaOptIn, checkboxMap)
                }
            }
            return Active(
                userDataConsent,
                checkboxMap,
                checkboxMap,
                isAdvertisingThirdPartiesExpanded = false,
                isAnalyticsThirdPartiesExpanded = false,
                isPurposeConsentExpanded = false,
                accordionChangeStatus = AccordionChangeStatus.NoChange,
            )
        }

        private fun addHeaderCheckbox(
            section: CookieSection,
            hasDmaOptIn: Boolean,
            existingCheckboxStatus: MutableMap<CookieConsentItem, CheckboxStatus>
        ) {
            existingCheckboxStatus[CookieConsentItem.SectionHeader(getCheckboxKeyFromSection(section), section)] =
                if (hasDmaOptIn) CHECKED else UNCHECKED
        }

        /**
         * These keys are shared by the header entries created here and the lookups in
         * getItemHeaderFromSection. Changing one breaks the match between a header row and its
         * status.
         */
        private fun getCheckboxKeyFromSection(section: CookieSection): String {
            return when (section) {
                CROSS_USE -> "cross_use_master_checkbox_key"
                OPERATIONAL -> "operational_master_checkbox_key"
                ADVERTISING -> "advertising_master_checkbox_key"
                ANALYTICS -> "analytics_master_checkbox_key"
                PURPOSES -> "purpose_master_checkbox_key"
                SPECIAL_PURPOSES -> "special_purpose_master_checkbox_key"
                FEATURES -> "feature_master_checkbox_key"
                SPECIAL_FEATURES -> "special_feature_master_checkbox_key"
            }
        }

        /**
         * Adds the section's header only when the section has vendor or purpose entries. A single
         * CHECKED entry among UNCHECKED ones makes the header CHECKED, and only a section whose
         * entries are all UNCHECKED gets an UNCHECKED header. Example: vendors CHECKED, UNCHECKED,
         * UNCHECKED give CHECKED.
         */
        private fun addMasterCheckbox(
            section: CookieSection,
            existingCheckboxStatus: MutableMap<CookieConsentItem, CheckboxStatus>
        ) {
            val checkboxList =
                existingCheckboxStatus.getFilteredMapBySection(section, filterByType = true, isTcf = null)
            if (checkboxList.isNotEmpty()) {
                val hasCheckbox = checkboxList.keys.any { existingCheckboxStatus[it] != null }
                val allUnchecked =
                    checkboxList.keys.all { existingCheckboxStatus[it] == UNCHECKED }
                existingCheckboxStatus[CookieConsentItem.SectionHeader(getCheckboxKeyFromSection(section), section)] =
                    when {
                        !hasCheckbox -> NO_CHECKBOX
                        allUnchecked -> UNCHECKED
                        else -> CHECKED
                    }
            }
        }

        /**
         * Given maps to CHECKED, while Denied and Unknown both map to UNCHECKED. The entry is
         * keyed by the vendor's name and the section its vendor type maps to.
         */
        private fun addVendorToCheckboxStatus(
            cookieConsentVendorSetting: VendorConsentSetting.CookieVenderConsentSetting,
            checkboxStatus: MutableMap<CookieConsentItem, CheckboxStatus>
        ) {
            checkboxStatus[
                buildCookieConsentVendor(
                    getSectionFromVendorType(cookieConsentVendorSetting.cookieVendorType),
                    cookieConsentVendorSetting
                )
            ] =
                if (cookieConsentVendorSetting.consentStatus == Given) CHECKED else UNCHECKED
        }

        private fun buildCookieConsentVendor(section: CookieSection, cookieConsentVendorSetting: VendorConsentSetting.CookieVenderConsentSetting) =
            CookieConsentItem.CookieConsentVendor(
                key = cookieConsentVendorSetting.name.name,
                section = section,
                trackingVendor = cookieConsentVendorSetting.name,
                vendorSetting = cookieConsentVendorSetting
            )

        /**
         * ESSENTIAL vendors land in OPERATIONAL. They are stored, but createViewDelegateState
         * builds no vendor rows for that section.
         */
        private fun getSectionFromVendorType(cookieVendorType: CookieVendorType): CookieSection {
            return when (cookieVendorType) {
                CookieVendorType.ESSENTIAL -> OPERATIONAL
                CookieVendorType.ADVERTISING -> ADVERTISING
                CookieVendorType.ANALYTICS -> ANALYTICS
            }
        }

        /**
         * Does nothing without GDPR preferences. Purposes and special feature opt-ins carry a
         * consent status; special purposes and features pass null and so get NO_CHECKBOX entries.
         */
        private fun addAllPurposeItems(
            gdprUserPreferences: GdprUserPreferences?,
            existingCheckboxStatus: MutableMap<CookieConsentItem, CheckboxStatus>
        ) {
            gdprUserPreferences?.let { prefs ->
                prefs.purpose.forEach {
                    addPurposeItemToCheckBoxStatus(
                        it.iabInformation,
                        it.consentStatus,
                        PURPOSES,
                        existingCheckboxStatus,
                    )
                }
                prefs.specialPurpose.forEach {
                    addPurposeItemToCheckBoxStatus(
                        it,
                        null,
                        SPECIAL_PURPOSES,
                        existingCheckboxStatus,
                    )
                }
                prefs.features.forEach {
                    addPurposeItemToCheckBoxStatus(
                        it,
                        null,
                        FEATURES,
                        existingCheckboxStatus,
                    )
                }
                prefs.specialFeatureOptIns.forEach {
                    addPurposeItemToCheckBoxStatus(
                        it.iabInformation,
                        it.consentStatus,
                        SPECIAL_FEATURES,
                        existingCheckboxStatus,
                    )
                }
            }
        }

        /**
         * Keys the row by its IAB id. The same id in another section yields a distinct item,
         * because the section is part of equality.
         */
        private fun addPurposeItemToCheckBoxStatus(
            iabSpecifiedInformation: IabSpecifiedInformation,
            consentStatus: UserConsentStatus?,
            cookieSection: CookieSection,
            existingCheckboxStatus: MutableMap<CookieConsentItem, CheckboxStatus>,
        ) {
            existingCheckboxStatus[CookieConsentItem.Purpose(iabSpecifiedInformation.id, cookieSection, iabSpecifiedInformation)] =
                when (consentStatus) {
                    Given -> CHECKED
                    Denied,
                    Unknown -> UNCHECKED
                    null -> NO_CHECKBOX
                }
        }
    }
}
