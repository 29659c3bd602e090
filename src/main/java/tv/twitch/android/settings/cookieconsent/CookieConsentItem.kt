/*
 * Models each row of the cookie consent screen as a parcelable sealed type identified by its key
 * and section. Data class equality over all fields lets rows serve as map keys for checkbox state,
 * and @Parcelize lets a row travel in a Bundle.
 */
package tv.twitch.android.settings.cookieconsent

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tv.twitch.android.models.privacy.IabSpecifiedInformation
import tv.twitch.android.models.privacy.TrackingVendor
import tv.twitch.android.models.privacy.VendorConsentSetting

sealed class CookieConsentItem : Parcelable {
    abstract val key: String
    abstract val section: CookieConsentViewDelegate.CookieSection

    @Parcelize
    data class SectionHeader(
        override val key: String,
        override val section: CookieConsentViewDelegate.CookieSection
    ) : CookieConsentItem()

    @Parcelize
    data class Purpose(
        override val key: String,
        override val section: CookieConsentViewDelegate.CookieSection,
        val iabInformation: IabSpecifiedInformation
    ) : CookieConsentItem()

    @Parcelize
    data class CookieConsentVendor(
        override val key: String,
        override val section: CookieConsentViewDelegate.CookieSection,
        val trackingVendor: TrackingVendor,
        val vendorSetting: VendorConsentSetting
    ) : CookieConsentItem()

    @Parcelize
    data class Accordion(
        override val key: String,
        override val section: CookieConsentViewDelegate.CookieSection,
        val accordionInfo: CookieConsentViewDelegate.AccordionInfo,
        val isExpanded: Boolean
    ) : CookieConsentItem()

    /**
     * The defaulted key and section let the state code build this row from isCertified alone. One
     * is added for the TCF vendor group and one for the non-TCF group.
     */
    @Parcelize
    data class IabDetail(
        override val key: String = "",
        override val section: CookieConsentViewDelegate.CookieSection = CookieConsentViewDelegate.CookieSection.ADVERTISING,
        val isCertified: Boolean
    ) : CookieConsentItem()
}
