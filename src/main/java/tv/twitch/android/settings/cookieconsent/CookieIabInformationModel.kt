/*
 * Holds an IAB detail item plus the title and link text shown for it.
 */
package tv.twitch.android.settings.cookieconsent

data class CookieIabInformationModel(
    val iabDetail: CookieConsentItem.IabDetail,
    val titleText: String,
    val learnMoreText: String
)
