/*
 * Defines the events that feed the cookie-consent presenter's state: consent loaded, row and
 * header checkbox toggles, details, accordion and link clicks, and a save. Most carry the item or
 * accordion involved, so data-class equality compares events by that payload.
 */
package tv.twitch.android.settings.cookieconsent

import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.models.privacy.UserDataConsent

sealed class CookieConsentStateUpdateEvent : StateUpdateEvent {
    data class CurrentConsentRetrieved(val userDataConsent: UserDataConsent) : CookieConsentStateUpdateEvent()
    data class DetailsClicked(val cookieConsentItem: CookieConsentItem) : CookieConsentStateUpdateEvent()
    data class ContentChecked(val cookieConsentItem: CookieConsentItem) : CookieConsentStateUpdateEvent()
    /**
     * Only a section header can raise this event, unlike ContentChecked, which accepts any item.
     */
    data class MasterChecked(val cookieConsentItem: CookieConsentItem.SectionHeader) : CookieConsentStateUpdateEvent()
    data class AccordionClicked(val accordionInfo: CookieConsentViewDelegate.AccordionInfo) : CookieConsentStateUpdateEvent()
    object ChangeSaved : CookieConsentStateUpdateEvent()
    class LinkClicked protected constructor() : CookieConsentStateUpdateEvent() {
        var link: String? = null
            private set

        /**
         * Equality depends only on link, which matches how the data-class events compare.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LinkClicked) return false
            return link == other.link
        }

        override fun hashCode(): Int = link!!.hashCode()

        override fun toString(): String = "LinkClicked(link=$link)"
    }
}
