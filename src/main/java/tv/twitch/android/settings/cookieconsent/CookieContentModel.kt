package tv.twitch.android.settings.cookieconsent

/**
 * Holds one content row: its item, title, checkbox state, and whether it is last.
 */
class CookieContentModel(
    val cookieConsentVendor: CookieConsentItem,
    val titleText: String,
    val hasCheckbox: Boolean,
    val isChecked: Boolean,
    val isLastContentItem: Boolean
)
