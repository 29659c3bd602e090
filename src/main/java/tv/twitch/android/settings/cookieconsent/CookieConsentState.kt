package tv.twitch.android.settings.cookieconsent

import tv.twitch.android.models.privacy.VendorConsentSetting

/**
 * A null status counts as having no checkbox, so toggling it gives NO_CHECKBOX and never a checked
 * state.
 */
fun CheckboxStatus?.toggle(): CheckboxStatus =
    when (this) {
        CheckboxStatus.NO_CHECKBOX, null -> CheckboxStatus.NO_CHECKBOX
        CheckboxStatus.CHECKED -> CheckboxStatus.UNCHECKED
        CheckboxStatus.UNCHECKED -> CheckboxStatus.CHECKED
    }

internal fun Map<CookieConsentItem, CheckboxStatus>.getFilteredMapBySection(
    section: CookieConsentViewDelegate.CookieSection,
    filterByType: Boolean = false,
    headersOnly: Boolean = false,
    isTcf: Boolean? = true,
): Map<CookieConsentItem, CheckboxStatus> {
    val filteredMap: MutableMap<CookieConsentItem, CheckboxStatus> = mutableMapOf()
    for ((key, value) in entries) {
        when {
            // When both flags are set every entry is skipped and the result is always an empty
            // map.
            filterByType && headersOnly -> {
                continue
            }

            filterByType -> {
                if (key.section != section) continue
                // True keeps only TCF vendors and false only non-TCF vendors; null keeps every
                // vendor and purpose in the section.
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

            // Headers-only mode applies only when filterByType is false, which the earlier
            // branches guarantee.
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
