package tv.twitch.android.settings.cookieconsent

/**
 * Model for a cookie consent section header
 */
class CookieSectionHeaderModel(
    val sectionHeader: CookieConsentItem.SectionHeader,
    val titleText: String,
    val descriptionText: String?,
    val hasLearnMoreButton: Boolean,
    val hasCheckbox: Boolean,
    val isChecked: Boolean,
    /**
     * Whether content items follow this header; decides between top-only and all-round corners.
     */
    val hasVendors: Boolean
)
