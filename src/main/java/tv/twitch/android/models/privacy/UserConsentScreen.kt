/*
 * Names the three consent screens: default, banner and modal.
 */
package tv.twitch.android.models.privacy

enum class UserConsentScreen {
    DEFAULT,
    CONSENT_BANNER,
    CONSENT_MODAL,
}
